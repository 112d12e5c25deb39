/*
 * Binds a ConstraintLayout holding a background image, a countdown text and left and right
 * AvatarViews. inflate builds the layout under an optional parent, adds it only when
 * attachToParent is true, and binds the new root. bind searches for the four child ids in a fixed
 * order and stops at the first missing one, throwing a NullPointerException with that id's
 * resource name. Otherwise it casts the root and fills the final fields.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.room.R;

public final class SinglePkComponentsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final AppCompatTextView countdownTv;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AvatarView rightAvatar;

  public SinglePkComponentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgIv, @NonNull AppCompatTextView countdownTv,
      @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.countdownTv = countdownTv;
    this.leftAvatar = leftAvatar;
    this.rightAvatar = rightAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order is bg_iv, countdown_tv, left_avatar, then right_avatar. A layout without
   * right_avatar passes three lookups and then reports right_avatar.
   */
  @NonNull
  public static SinglePkComponentsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      AppCompatTextView countdownTv = ViewBindings.findChildViewById(rootView, id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      AvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      AvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      return new SinglePkComponentsBinding((ConstraintLayout) rootView, bgIv, countdownTv,
          leftAvatar, rightAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SinglePkComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent.
    // Attaching, if requested, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_single_pk_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
