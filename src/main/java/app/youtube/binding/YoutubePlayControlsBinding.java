/*
 * Gives typed access to the play controls layout: its ConstraintLayout root, fifteen child fields
 * and a nested binding for the included sign-in guide. inflate builds the layout and passes the
 * root to bind; bind also wraps an existing view. bind looks up each id in a fixed order, turns
 * the error_layout view into a SignInGuideBinding as soon as it is found, and builds this binding
 * only when every lookup succeeds. The first id not found ends the lookups with a
 * NullPointerException that names it, so a binding returned by bind holds no null field.
 */
package app.youtube.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.youtube.R;

/**
 * Views of the youtube_play_controls layout: the play controls bar (play/pause, skip, back,
 * progress, times, volume), the loading and select-video states, the video mask and the
 * sign-in guide shown for videos that refuse embedding.
 */
public final class YoutubePlayControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final AppCompatTextView currentTimeTv;

  @NonNull
  public final AppCompatTextView durationTv;

  /**
   * Not a view but a binding over the included sub-layout; its root view is reached through it.
   */
  @NonNull
  public final SignInGuideBinding errorLayout;

  @NonNull
  public final ConstraintLayout loadingCl;

  @NonNull
  public final AppCompatTextView loadingTv;

  @NonNull
  public final ConstraintLayout playControlsCl;

  @NonNull
  public final AppCompatImageView playPauseIv;

  @NonNull
  public final AppCompatSeekBar progressSeekBar;

  @NonNull
  public final ConstraintLayout selectVideoCl;

  @NonNull
  public final AppCompatTextView selectVideoTv;

  @NonNull
  public final AppCompatImageView skipIv;

  /**
   * Typed as a plain View, so bind accepts any view type under v_video_mask.
   */
  @NonNull
  public final View vVideoMask;

  @NonNull
  public final AppCompatImageView volumeIv;

  @NonNull
  public final AppCompatSeekBar volumeSeekBar;

  /**
   * Only assigns the given references and validates none of them; bind is where presence is
   * checked.
   */
  public YoutubePlayControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIv, @NonNull AppCompatTextView currentTimeTv,
      @NonNull AppCompatTextView durationTv, @NonNull SignInGuideBinding errorLayout,
      @NonNull ConstraintLayout loadingCl, @NonNull AppCompatTextView loadingTv,
      @NonNull ConstraintLayout playControlsCl, @NonNull AppCompatImageView playPauseIv,
      @NonNull AppCompatSeekBar progressSeekBar, @NonNull ConstraintLayout selectVideoCl,
      @NonNull AppCompatTextView selectVideoTv, @NonNull AppCompatImageView skipIv,
      @NonNull View vVideoMask, @NonNull AppCompatImageView volumeIv,
      @NonNull AppCompatSeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.currentTimeTv = currentTimeTv;
    this.durationTv = durationTv;
    this.errorLayout = errorLayout;
    this.loadingCl = loadingCl;
    this.loadingTv = loadingTv;
    this.playControlsCl = playControlsCl;
    this.playPauseIv = playPauseIv;
    this.progressSeekBar = progressSeekBar;
    this.selectVideoCl = selectVideoCl;
    this.selectVideoTv = selectVideoTv;
    this.skipIv = skipIv;
    this.vVideoMask = vVideoMask;
    this.volumeIv = volumeIv;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubePlayControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes yield no layout params, and the controls stay
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubePlayControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.youtube_play_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubePlayControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_iv;
      AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.current_time_tv;
      AppCompatTextView currentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTv == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      AppCompatTextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Fetched as a plain View because it is only handed on to the nested binding, not stored
      // directly.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so the nested binding is built even if a view further down
      // turns out to be missing and the whole call then throws.
      SignInGuideBinding binding_errorLayout = SignInGuideBinding.bind(errorLayout);

      id = R.id.loading_cl;
      ConstraintLayout loadingCl = ViewBindings.findChildViewById(rootView, id);
      if (loadingCl == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      AppCompatTextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.play_controls_cl;
      ConstraintLayout playControlsCl = ViewBindings.findChildViewById(rootView, id);
      if (playControlsCl == null) {
        break missingId;
      }

      id = R.id.play_pause_iv;
      AppCompatImageView playPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIv == null) {
        break missingId;
      }

      id = R.id.progress_seek_bar;
      AppCompatSeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (progressSeekBar == null) {
        break missingId;
      }

      id = R.id.select_video_cl;
      ConstraintLayout selectVideoCl = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoCl == null) {
        break missingId;
      }

      id = R.id.select_video_tv;
      AppCompatTextView selectVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoTv == null) {
        break missingId;
      }

      id = R.id.skip_iv;
      AppCompatImageView skipIv = ViewBindings.findChildViewById(rootView, id);
      if (skipIv == null) {
        break missingId;
      }

      id = R.id.v_video_mask;
      View vVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (vVideoMask == null) {
        break missingId;
      }

      id = R.id.volume_iv;
      AppCompatImageView volumeIv = ViewBindings.findChildViewById(rootView, id);
      if (volumeIv == null) {
        break missingId;
      }

      id = R.id.volume_seek_bar;
      AppCompatSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; binding_errorLayout fills the errorLayout
      // slot.
      return new YoutubePlayControlsBinding((ConstraintLayout) rootView, backIv, currentTimeTv,
          durationTv, binding_errorLayout, loadingCl, loadingTv, playControlsCl, playPauseIv,
          progressSeekBar, selectVideoCl, selectVideoTv, skipIv, vVideoMask, volumeIv,
          volumeSeekBar);
    }
    // Example: if every view up to select_video_cl is found but select_video_tv is absent, id
    // holds R.id.select_video_tv and the message ends in id/select_video_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
