/*
 * Wraps an already inflated tree with a ConstraintLayout root and keeps seven descendants, among
 * them a NetworkImageView, a WenextSvgaView, a WeVideoView and a QMUILoadingView. bind finds each
 * id in the declared order and returns a populated instance only when all seven exist; the first
 * missing id ends the search and is named in the thrown exception. There is no inflate method, so
 * inflation is left to the caller.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.video.WeVideoView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.store.R;
import com.opensource.svgaplayer.WenextSvgaView;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class ThemeUseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found below the root; it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final WenextSvgaView svgaTheme;

  @NonNull
  public final AppCompatTextView tvUse;

  @NonNull
  public final QMUILoadingView vLoading;

  @NonNull
  public final WeVideoView videoTheme;

  public ThemeUseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull ImageView ivClose, @NonNull NetworkImageView ivTheme,
      @NonNull WenextSvgaView svgaTheme, @NonNull AppCompatTextView tvUse,
      @NonNull QMUILoadingView vLoading, @NonNull WeVideoView videoTheme) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.ivClose = ivClose;
    this.ivTheme = ivTheme;
    this.svgaTheme = svgaTheme;
    this.tvUse = tvUse;
    this.vLoading = vLoading;
    this.videoTheme = videoTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeUseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.cl_use;
      // Each result is cast to its declared class on assignment, so a view of the wrong class
      // under an id throws ClassCastException here rather than being reported as missing.
      ConstraintLayout clUse = ViewBindings.findChildViewById(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_theme;
      NetworkImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.svga_theme;
      WenextSvgaView svgaTheme = ViewBindings.findChildViewById(rootView, id);
      if (svgaTheme == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.v_loading;
      // vLoading must be present for bind to succeed just like the other six views.
      QMUILoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // Last lookup; if video_theme alone is absent, the message names it after all six earlier
      // checks passed.
      id = R.id.video_theme;
      WeVideoView videoTheme = ViewBindings.findChildViewById(rootView, id);
      if (videoTheme == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ThemeUseBinding((ConstraintLayout) rootView, clUse, ivClose, ivTheme, svgaTheme,
          tvUse, vLoading, videoTheme);
    }
    // Reached only after a break; getResourceName supplies the package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
