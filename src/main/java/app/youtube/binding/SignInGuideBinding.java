/*
 * Holds typed references to a sign-in prompt under a RoundConstraintLayout root: an SVGA animation
 * view and two text views with the IDs sign_in_btn and sign_in_tip_tv. bind resolves the three
 * children by ID and either builds the holder or throws on the first one missing.
 */
package app.youtube.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.alrivio.youtube.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SignInGuideBinding implements ViewBinding {
  @NonNull
  public final RoundConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView guideFingerIv;

  @NonNull
  public final AppCompatTextView signInBtn;

  @NonNull
  public final AppCompatTextView signInTipTv;

  public SignInGuideBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull WenextSvgaView guideFingerIv, @NonNull AppCompatTextView signInBtn,
      @NonNull AppCompatTextView signInTipTv) {
    this.rootView = rootView;
    this.guideFingerIv = guideFingerIv;
    this.signInBtn = signInBtn;
    this.signInTipTv = signInTipTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up guide_finger_iv, then sign_in_btn, then sign_in_tip_tv. id tracks the ID being tried,
   * so the thrown message names the first absent view.
   */
  @NonNull
  public static SignInGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guide_finger_iv;
      WenextSvgaView guideFingerIv = ViewBindings.findChildViewById(rootView, id);
      if (guideFingerIv == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      AppCompatTextView signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_tip_tv;
      AppCompatTextView signInTipTv = ViewBindings.findChildViewById(rootView, id);
      if (signInTipTv == null) {
        break missingId;
      }

      // The cast needs the root to be a RoundConstraintLayout, so the layout's top element must be
      // that class and not a plain ConstraintLayout.
      return new SignInGuideBinding((RoundConstraintLayout) rootView, guideFingerIv, signInBtn,
          signInTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
