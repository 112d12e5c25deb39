/*
 * Creates or binds one item_music row view and exposes its nine child views as final fields.
 * inflate builds the view tree, optionally adds it to a parent, and hands the new root to bind.
 * bind resolves each child id in order and throws with the name of the first absent id; otherwise
 * it builds the instance. Calling bind directly works for a root that already exists.
 */
package app.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar;
import com.lanlatix.alrivio.music.R;

public final class MusicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addIv;

  @NonNull
  public final AppCompatImageView downloadIv;

  @NonNull
  public final CircleProgressBar downloadProgress;

  @NonNull
  public final FrameLayout downloadProgressLayout;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatTextView musicInfo;

  @NonNull
  public final AppCompatTextView musicName;

  @NonNull
  public final AppCompatImageView playingIv;

  @NonNull
  public final FrameLayout statusLayout;

  public MusicItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView addIv,
      @NonNull AppCompatImageView downloadIv, @NonNull CircleProgressBar downloadProgress,
      @NonNull FrameLayout downloadProgressLayout, @NonNull ConstraintLayout infoLayout,
      @NonNull AppCompatTextView musicInfo, @NonNull AppCompatTextView musicName,
      @NonNull AppCompatImageView playingIv, @NonNull FrameLayout statusLayout) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.downloadIv = downloadIv;
    this.downloadProgress = downloadProgress;
    this.downloadProgressLayout = downloadProgressLayout;
    this.infoLayout = infoLayout;
    this.musicInfo = musicInfo;
    this.musicName = musicName;
    this.playingIv = playingIv;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. If attachToParent is true and parent is
   * null, parent.addView throws a NullPointerException.
   */
  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets a non-null parent supply layout params for the root. It also
    // makes inflate return the item's own root rather than the parent, which bind needs because it
    // searches that root's children.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. A layout missing a child therefore throws here with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static MusicItemBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup currently being tried, so breaking out leaves it on the first null
    // result. For example, if music_info and playing_iv are both absent, the error names
    // music_info.
    missingId: {
      id = R.id.add_iv;
      AppCompatImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.download_iv;
      AppCompatImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.download_progress;
      // CircleProgressBar is a custom view class. The layout must declare that exact class at
      // download_progress, or the assignment fails with a ClassCastException instead of the
      // missing-id error.
      CircleProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_layout;
      FrameLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.music_info;
      AppCompatTextView musicInfo = ViewBindings.findChildViewById(rootView, id);
      if (musicInfo == null) {
        break missingId;
      }

      id = R.id.music_name;
      AppCompatTextView musicName = ViewBindings.findChildViewById(rootView, id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.playing_iv;
      AppCompatImageView playingIv = ViewBindings.findChildViewById(rootView, id);
      if (playingIv == null) {
        break missingId;
      }

      id = R.id.status_layout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // All nine children are known to be present here. The remaining failure is the cast, which
      // throws if the item's root is not a ConstraintLayout.
      return new MusicItemBinding((ConstraintLayout) rootView, addIv, downloadIv, downloadProgress,
          downloadProgressLayout, infoLayout, musicInfo, musicName, playingIv, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
