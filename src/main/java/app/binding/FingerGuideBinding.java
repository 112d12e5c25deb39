/*
 * Binds a ConstraintLayout root to four required children: a plain View at btn_open, an svga view
 * and two FrameLayouts. bind checks them in declaration order and returns a binding only when all
 * four are present; otherwise it throws with the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.operation.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class FingerGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so this field exposes no widget-specific methods, and the layout may use
   * any view class for btn_open.
   */
  @NonNull
  public final View btnOpen;

  @NonNull
  public final WenextSvgaView fingerSvga;

  @NonNull
  public final FrameLayout flEffectBg;

  @NonNull
  public final FrameLayout flWeb;

  public FingerGuideBinding(@NonNull ConstraintLayout rootView, @NonNull View btnOpen,
      @NonNull WenextSvgaView fingerSvga, @NonNull FrameLayout flEffectBg,
      @NonNull FrameLayout flWeb) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.fingerSvga = fingerSvga;
    this.flEffectBg = flEffectBg;
    this.flWeb = flWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerGuideBinding bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_open;
      View btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.finger_svga;
      // The generic lookup result is cast to the declared type at this assignment, so a view with
      // this id but of another class throws ClassCastException rather than breaking out.
      WenextSvgaView fingerSvga = ViewBindings.findChildViewById(rootView, id);
      if (fingerSvga == null) {
        break missingId;
      }

      id = R.id.fl_effect_bg;
      FrameLayout flEffectBg = ViewBindings.findChildViewById(rootView, id);
      if (flEffectBg == null) {
        break missingId;
      }

      id = R.id.fl_web;
      FrameLayout flWeb = ViewBindings.findChildViewById(rootView, id);
      if (flWeb == null) {
        break missingId;
      }

      return new FingerGuideBinding((ConstraintLayout) rootView, btnOpen, fingerSvga, flEffectBg,
          flWeb);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
