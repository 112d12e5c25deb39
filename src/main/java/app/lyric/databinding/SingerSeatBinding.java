/*
 * Binds five child views (an AvatarView, a NetworkImageView, a WeAnimView, a WenextSvgaView and a
 * plain View) under a root typed as a plain View rather than a ConstraintLayout. inflate adds the
 * layout's views into the given parent and then binds against parent itself, so the parent becomes
 * the binding's root. Because of that, bind needs no cast and accepts any view under which all
 * five ids can be found.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.eldevia.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SingerSeatBinding implements ViewBinding {
  /**
   * When the binding is built through inflate, this is the caller's own parent group, which holds
   * the seat views alongside any other children it already had.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final NetworkImageView avatarFrame;

  @NonNull
  public final WeAnimView frameAnim;

  @NonNull
  public final WenextSvgaView ripple;

  @NonNull
  public final View evaluateOut;

  public SingerSeatBinding(@NonNull View rootView, @NonNull AvatarView avatar,
      @NonNull NetworkImageView avatarFrame, @NonNull WeAnimView frameAnim,
      @NonNull WenextSvgaView ripple, @NonNull View evaluateOut) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.frameAnim = frameAnim;
    this.ripple = ripple;
    this.evaluateOut = evaluateOut;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerSeatBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent" before any
    // inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is ignored
    // because bind runs on parent directly.
    inflater.inflate(R.layout.layout_mic_grab_singer_seat, parent);
    return bind(parent);
  }

  @NonNull
  public static SingerSeatBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    // Lookups stop at the first failure. For example, if svga_avatar_frame is absent, id stays at
    // R.id.svga_avatar_frame and the ripple and evaluateOut lookups are skipped.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      NetworkImageView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.svga_avatar_frame;
      WeAnimView frameAnim = ViewBindings.findChildViewById(rootView, id);
      if (frameAnim == null) {
        break missingId;
      }

      id = R.id.svga_sound_ripple;
      WenextSvgaView ripple = ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = R.id.v_evaluate_out;
      View evaluateOut = ViewBindings.findChildViewById(rootView, id);
      if (evaluateOut == null) {
        break missingId;
      }

      // rootView is passed through uncast, so no ClassCastException can arise at this step.
      return new SingerSeatBinding(rootView, avatar, avatarFrame, frameAnim, ripple, evaluateOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
