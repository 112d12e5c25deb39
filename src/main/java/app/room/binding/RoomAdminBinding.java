/*
 * Binds an already inflated room-admin root to typed fields for an add button, an empty/error
 * view, a RecyclerView and two text views. The class offers only bind, so whoever owns the layout
 * must inflate it or take it from an existing view first. bind checks the five ids in declaration
 * order and either returns a fully populated binding or throws, naming the first id that was not
 * found.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.ChatRoomGameButton;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.alrivio.room.R;

public final class RoomAdminBinding implements ViewBinding {
  /**
   * The root exactly as handed to bind; getRoot returns this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatRoomGameButton btnAdd;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final RecyclerView rvAdmin;

  @NonNull
  public final ChatRoomGameTextView tvAdminRight;

  @NonNull
  public final ChatRoomGameTextView tvTitle;

  public RoomAdminBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatRoomGameButton btnAdd, @NonNull CommonEmptyErrorView emptyView,
      @NonNull RecyclerView rvAdmin, @NonNull ChatRoomGameTextView tvAdminRight,
      @NonNull ChatRoomGameTextView tvTitle) {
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
   * The caller's view must be the layout's root, not one of its children, because lookups search
   * only below it and the root itself is cast to ConstraintLayout.
   */
  @NonNull
  public static RoomAdminBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_add;
      ChatRoomGameButton btnAdd = ViewBindings.findChildViewById(rootView, id);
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
      ChatRoomGameTextView tvAdminRight = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ChatRoomGameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only after every lookup has returned a view.
      return new RoomAdminBinding((ConstraintLayout) rootView, btnAdd, emptyView, rvAdmin,
          tvAdminRight, tvTitle);
    }
    // id is left at the failed lookup's value; for example, if btn_add and empty_view resolve but
    // rv_admin does not, the resulting NullPointerException names rv_admin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
