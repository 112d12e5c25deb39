/*
 * Binds the avatar, avatar frame, radar image and name of one seat. inflate puts
 * layout_uno_single_matching into the given parent and binds the parent itself, so getRoot returns
 * that parent rather than a view made by inflation. bind looks up each of the five views by id in
 * a fixed order and returns a binding only when every one is found. A missing one stops the search
 * and throws with that id's resource name.
 */
package uno.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.uno.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * One seat of the match page, inflated straight into its SingleMatchingView, which becomes the root.
 */
public final class UnoSingleMatchingBinding implements ViewBinding {
  /**
   * The root stays a plain View because bind stores the given view without a cast, so any view
   * type can be the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivRadar;

  @NonNull
  public final GameTextView tvName;

  private UnoSingleMatchingBinding(@NonNull View rootView, @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivAvatarFrame, @NonNull AppCompatImageView ivRadar, @NonNull GameTextView tvName) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivRadar = ivRadar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnoSingleMatchingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is inflated into parent, which becomes the binding's root.
    inflater.inflate(R.layout.layout_uno_single_matching, parent);
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind run
    // over parent's new children.
    return bind(parent);
  }

  @NonNull
  public static UnoSingleMatchingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and id is set before each one. When a break leaves the block,
    // the throw below reports only the first missing view.
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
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

      id = R.id.tv_name;
      GameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new UnoSingleMatchingBinding(rootView, avatarFrame, ivAvatar, ivAvatarFrame, ivRadar, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
