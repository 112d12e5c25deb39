/*
 * Holds typed references to seven child views of a dialog layout whose root is a ConstraintLayout,
 * built only through bind from a view tree the caller has already inflated. bind looks the
 * children up by id in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming it; otherwise it passes every view, with the cast root, to the
 * constructor, and getRoot returns that root.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.pk.R;

public final class DalviTecDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView netGameType;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final AppCompatTextView tvAgainBtn;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying view_back is accepted and no cast can fail for
   * it.
   */
  @NonNull
  public final View viewBack;

  /**
   * Stores the references without checking them; bind guarantees each one was found, so a direct
   * caller must supply non-null views itself.
   */
  public DalviTecDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView emptyView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView netGameType, @NonNull RecyclerView rvResult,
      @NonNull AppCompatTextView tvAgainBtn, @NonNull AppCompatTextView tvTitle,
      @NonNull View viewBack) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivClose = ivClose;
    this.netGameType = netGameType;
    this.rvResult = rvResult;
    this.tvAgainBtn = tvAgainBtn;
    this.tvTitle = tvTitle;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalviTecDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is assigned before each lookup so that, on a break, id still names the view that
      // was not found; for example, if iv_close is absent, id holds R.id.iv_close when the block
      // exits.
      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.net_game_type;
      AppCompatImageView netGameType = ViewBindings.findChildViewById(rootView, id);
      if (netGameType == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tv_again_btn;
      AppCompatTextView tvAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout,
      // even when every child was found.
      return new DalviTecDialogBinding((ConstraintLayout) rootView, emptyView, ivClose, netGameType,
          rvResult, tvAgainBtn, tvTitle, viewBack);
    }
    // getResourceName gives the full name in the form package:type/entry, so the message
    // identifies the exact missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
