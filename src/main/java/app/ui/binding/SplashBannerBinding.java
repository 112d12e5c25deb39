/*
 * Binds a splash banner screen whose ConstraintLayout root holds a sound toggle image, a network
 * splash image, a skip text and an animation view. inflate builds fragment_splash_banner and calls
 * bind. bind looks up iv_sound, iv_splash, tv_skip and we_anim_view in that order, throwing a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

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

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class SplashBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView weAnimView;

  @NonNull
  public final AppCompatImageView ivSound;

  @NonNull
  public final NetworkImageView ivSplash;

  @NonNull
  public final AppCompatTextView tvSkip;

  /**
   * The parameter order (sound, splash, skip, animView) differs from the field declaration order,
   * with the animation view last here but first among the fields; callers must follow this order.
   */
  public SplashBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView sound,
      @NonNull NetworkImageView splash, @NonNull AppCompatTextView skip,
      @NonNull WeAnimView animView) {
    this.rootView = rootView;
    this.weAnimView = animView;
    this.ivSound = sound;
    this.ivSplash = splash;
    this.tvSkip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the view is attached by addView below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_splash_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sound;
      AppCompatImageView sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      NetworkImageView splash = ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      AppCompatTextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Looked up last, so if several views are missing the error names an earlier one before
      // we_anim_view.
      id = R.id.we_anim_view;
      WeAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the field order, and the cast requires a
      // ConstraintLayout root.
      return new SplashBannerBinding((ConstraintLayout) rootView, sound, splash, skip, animView);
    }
    // id holds the id whose lookup failed, for example R.id.tv_skip if that view is absent while
    // the sound and splash images were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
