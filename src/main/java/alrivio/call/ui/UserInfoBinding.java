/*
 * Maps a previously inflated user-info layout onto typed fields through a single bind method, with
 * no inflate helper. bind checks five required children in a fixed order and builds the binding
 * only if all are present. The first missing one ends binding with a NullPointerException that
 * names its resource.
 */
package alrivio.call.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.call.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView publicBtn;

  @NonNull
  public final AppCompatImageView sexIcon;

  @NonNull
  public final ConstraintLayout sexLayout;

  public UserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView publicBtn,
      @NonNull AppCompatImageView sexIcon, @NonNull ConstraintLayout sexLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.publicBtn = publicBtn;
    this.sexIcon = sexIcon;
    this.sexLayout = sexLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit: any null lookup breaks to the throw below, and id then
    // still holds the ID that was being searched.
    missingId: {
      id = R.id.avatar_iv;
      // The avatar is found under R.id.avatar_iv, whereas the send-gift panel binding looks up
      // R.id.avatar, so the two layouts use different IDs for their avatar.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.public_btn;
      AppCompatTextView publicBtn = ViewBindings.findChildViewById(rootView, id);
      if (publicBtn == null) {
        break missingId;
      }

      id = R.id.sex_iv;
      AppCompatImageView sexIcon = ViewBindings.findChildViewById(rootView, id);
      if (sexIcon == null) {
        break missingId;
      }

      id = R.id.sex_layout;
      ConstraintLayout sexLayout = ViewBindings.findChildViewById(rootView, id);
      if (sexLayout == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new UserInfoBinding((ConstraintLayout) rootView, avatar, nameText, publicBtn, sexIcon,
          sexLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
