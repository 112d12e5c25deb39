/*
 * Binds one lyric-line sub-tree, which the audition screen includes twice. Only bind is provided,
 * so the root comes from a view the caller already has. bind looks up five required children in
 * order and builds the binding once all are present; otherwise it throws, naming the first missing
 * id.
 */
package app.lyric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.eldevia.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Immutable holder over a single include root.
 */
public final class LyricLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the SVGA player's view class. A view of another type at iv_effect makes bind fail
   * with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final WenextSvgaView ivEffect;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPlayBg;

  @NonNull
  public final AppCompatTextView tvAudioTime;

  @NonNull
  public final AppCompatTextView tvRestart;

  public LyricLineBinding(@NonNull ConstraintLayout rootView, @NonNull WenextSvgaView ivEffect,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPlayBg,
      @NonNull AppCompatTextView tvAudioTime, @NonNull AppCompatTextView tvRestart) {
    this.rootView = rootView;
    this.ivEffect = ivEffect;
    this.ivPlay = ivPlay;
    this.ivPlayBg = ivPlayBg;
    this.tvAudioTime = tvAudioTime;
    this.tvRestart = tvRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The argument must be the include's root, not its parent. Lookups search only beneath it, and
   * the root is then cast to ConstraintLayout.
   */
  @NonNull
  public static LyricLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_effect;
      WenextSvgaView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_play_bg;
      AppCompatImageView ivPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBg == null) {
        break missingId;
      }

      id = R.id.tv_audio_time;
      AppCompatTextView tvAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTime == null) {
        break missingId;
      }

      id = R.id.tv_restart;
      AppCompatTextView tvRestart = ViewBindings.findChildViewById(rootView, id);
      if (tvRestart == null) {
        break missingId;
      }

      // The cast happens last, after all five lookups succeed.
      return new LyricLineBinding((ConstraintLayout) rootView, ivEffect, ivPlay, ivPlayBg,
          tvAudioTime, tvRestart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
