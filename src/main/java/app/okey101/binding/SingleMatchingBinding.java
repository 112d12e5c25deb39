/*
 * Binds layout_okey101_single_matching, whose views are inflated straight into a parent the caller
 * supplies, so the binding's root is that parent and not a view of the layout's own. inflate adds
 * the layout's children to the parent and then runs bind on the parent. bind looks up six ids in a
 * fixed order and throws a NullPointerException naming the first one missing. There is no
 * parent-less inflate and no root cast, because the root can be any View.
 */
package app.okey101.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.okey101.R;

public final class SingleMatchingBinding implements ViewBinding {
  /**
   * Plain View because it holds the parent passed to inflate, or whatever view was given to bind.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final ConstraintLayout clFrame;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivRadar;

  @NonNull
  public final GameTextView tvStatusDesc;

  public SingleMatchingBinding(@NonNull View rootView, @NonNull AvatarFrameView avatarFrame,
      @NonNull ConstraintLayout clFrame, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivAvatarFrame, @NonNull AppCompatImageView ivRadar,
      @NonNull GameTextView tvStatusDesc) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.clFrame = clFrame;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivRadar = ivRadar;
    this.tvStatusDesc = tvStatusDesc;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be inflated into an existing container, so a null parent is rejected
    // here with the name of the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the inflated views become part of
    // parent's tree, where bind(parent) then finds them.
    inflater.inflate(R.layout.layout_okey101_single_matching, parent);
    return bind(parent);
  }

  @NonNull
  public static SingleMatchingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order; if several ids are missing, the error names avatar_frame first.
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.cl_frame;
      ConstraintLayout clFrame = ViewBindings.findChildViewById(rootView, id);
      if (clFrame == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_radar;
      AppCompatImageView ivRadar = ViewBindings.findChildViewById(rootView, id);
      if (ivRadar == null) {
        break missingId;
      }

      id = R.id.tv_status_desc;
      GameTextView tvStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDesc == null) {
        break missingId;
      }

      // rootView is passed without a cast, so bind accepts any View whose subtree contains all six
      // ids.
      return new SingleMatchingBinding(rootView, avatarFrame, clFrame, ivAvatar, ivAvatarFrame,
          ivRadar, tvStatusDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
