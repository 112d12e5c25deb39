/*
 * Holds typed references to the views of an admin list layout. bind walks the given root and finds
 * the add button, the empty/error view, the RecyclerView and two text views by id, then builds a
 * holder whose final fields callers read directly. There is no inflate helper, so the caller
 * inflates the layout and passes its root to bind. If a child cannot be found, construction fails
 * with a NullPointerException that names the first missing id.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.room.R;

public final class AdminListBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts whatever view it receives to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnAdd;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView rvAdmin;

  @NonNull
  public final AppCompatTextView tvAdminRight;

  @NonNull
  public final AppCompatTextView tvTitle;

  public AdminListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton btnAdd,
      @NonNull CommonEmptyErrorView emptyView, @NonNull RecyclerView rvAdmin,
      @NonNull AppCompatTextView tvAdminRight, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.emptyView = emptyView;
    this.rvAdmin = rvAdmin;
    this.tvAdminRight = tvAdminRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order, so when several views are missing only the first one's id is
   * reported. A root with no children finds nothing and fails on btn_add.
   */
  @NonNull
  public static AdminListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.btn_add;
      CommonButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_admin;
      RecyclerView rvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (rvAdmin == null) {
        break missingId;
      }

      id = R.id.tv_admin_right;
      AppCompatTextView tvAdminRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, not the missing-view exception.
      return new AdminListBinding((ConstraintLayout) rootView, btnAdd, emptyView, rvAdmin,
          tvAdminRight, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing empty_view gives a message ending in id/empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
