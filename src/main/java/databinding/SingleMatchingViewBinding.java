/*
 * Binds one matching seat whose layout is merged into a caller's ViewGroup. inflate adds the
 * layout's children straight to the parent and then binds against the parent, so the parent itself
 * becomes the root. bind needs the radar image, the avatar, both frame views and the name text,
 * and throws if any of them is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * View binding of layout_oblanex_single_matching (merged into Oblanex's SingleMatchingView): one seat.
 */
public final class SingleMatchingViewBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever view was passed to bind, which after inflate is the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivRadar;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final GameTextView tvName;

  private SingleMatchingViewBinding(@NonNull View rootView, @NonNull AppCompatImageView ivRadar, @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivAvatarFrame, @NonNull AvatarFrameView avatarFrame, @NonNull GameTextView tvName) {
    this.rootView = rootView;
    this.ivRadar = ivRadar;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.avatarFrame = avatarFrame;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleMatchingViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to the parent, as a merge layout requires; its children
    // are added after any children the parent already has.
    inflater.inflate(R.layout.layout_oblanex_single_matching, parent);
    // Binding the parent means findViewById searches all of its children, so a view with one of
    // these ids that was already in the parent is found before the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static SingleMatchingViewBinding bind(@NonNull View rootView) {
    AppCompatImageView ivRadar = rootView.findViewById(R.id.iv_radar);
    AvatarView ivAvatar = rootView.findViewById(R.id.iv_avatar);
    AppCompatImageView ivAvatarFrame = rootView.findViewById(R.id.iv_avatar_frame);
    AvatarFrameView avatarFrame = rootView.findViewById(R.id.avatar_frame);
    GameTextView tvName = rootView.findViewById(R.id.tv_name);
    // One check runs after all five lookups, so the message does not name the missing view.
    if (ivRadar == null || ivAvatar == null || ivAvatarFrame == null || avatarFrame == null || tvName == null) {
      throw new NullPointerException("Missing required view in layout_oblanex_single_matching");
    }
    return new SingleMatchingViewBinding(rootView, ivRadar, ivAvatar, ivAvatarFrame, avatarFrame, tvName);
  }
}
