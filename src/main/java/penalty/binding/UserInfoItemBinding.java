/*
 * Gives typed access to a user-info item whose root ConstraintLayout contains an avatar image, a
 * confirm button, id, message and name texts, and a nested ConstraintLayout. Only bind is offered,
 * so the caller inflates the tree itself and passes its root in. bind resolves the six children by
 * id and either builds the wrapper or throws naming the first id not found.
 */
package penalty.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.superadmin.R;

public final class UserInfoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final CommonButton confirmBtn;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final AppCompatTextView messageTv;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * userInfoLayout is a nested ConstraintLayout found among the children, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout userInfoLayout;

  public UserInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatar,
      @NonNull CommonButton confirmBtn, @NonNull AppCompatTextView idTv,
      @NonNull AppCompatTextView messageTv, @NonNull AppCompatTextView nameTv,
      @NonNull ConstraintLayout userInfoLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.confirmBtn = confirmBtn;
    this.idTv = idTv;
    this.messageTv = messageTv;
    this.nameTv = nameTv;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoItemBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if both avatar and name_tv are absent, only avatar
      // appears in the error.
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      // A view found under this id but of another class fails with ClassCastException on this
      // assignment, not with the missing-view message.
      CommonButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      AppCompatTextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even after all six lookups succeeded.
      return new UserInfoItemBinding((ConstraintLayout) rootView, avatar, confirmBtn, idTv,
          messageTv, nameTv, userInfoLayout);
    }
    // The value left in id is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
