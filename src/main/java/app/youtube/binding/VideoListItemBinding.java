/*
 * Holds typed references to one video list row: two NetworkImageView instances, iv_selected and
 * iv_video, plus description and duration text views, under a ConstraintLayout root. inflate
 * creates the row from layout_video_list_item and passes it to bind, which resolves the four
 * children or throws. Each returned holder therefore carries a full set of views.
 */
package app.youtube.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.youtube.R;

public final class VideoListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivSelected;

  @NonNull
  public final NetworkImageView ivVideo;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDuration;

  public VideoListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivSelected, @NonNull NetworkImageView ivVideo,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvDuration) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.ivVideo = ivVideo;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent set to false, so the inflater can still use parent to build
   * layout params but does not add the view. The view is added by hand only when the flag is set,
   * and parent must then be non-null, since addView is called on it directly.
   */
  @NonNull
  public static VideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the row was attached, so a missing child throws after the row may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Checks iv_selected, iv_video, tv_desc and tv_duration in that order and throws on the first
   * absent one; the root must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static VideoListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_selected;
      NetworkImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.iv_video;
      NetworkImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new VideoListItemBinding((ConstraintLayout) rootView, ivSelected, ivVideo, tvDesc,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
