/*
 * Binds a video thumbnail item layout with a ConstraintLayout root: a network image for the cover,
 * plus a duration container and its text. inflate inflates the item, optionally adds it to a
 * parent, and passes the root to bind. bind then finds the three children in a fixed order and
 * builds the holder, or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class VideoSelectItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final NetworkImageView coverIv;

  @NonNull public final LinearLayout videoDurationLayout;

  @NonNull public final AppCompatTextView videoDurationTv;

  public VideoSelectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView coverIv, @NonNull LinearLayout videoDurationLayout,
      @NonNull AppCompatTextView videoDurationTv) {
    // Stores the references as given; the @NonNull marks are not enforced here.
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.videoDurationLayout = videoDurationLayout;
    this.videoDurationTv = videoDurationTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is not attached yet, and a null parent
    // is accepted.
    View root = inflater.inflate(R.layout.item_video_select, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // The first null lookup breaks out to the throw; finding all three views returns from inside
    // the block.
    missingId: {
      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.video_duration_layout;
      LinearLayout videoDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationLayout == null) {
        break missingId;
      }

      id = R.id.video_duration_tv;
      AppCompatTextView videoDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new VideoSelectItemBinding((ConstraintLayout) rootView, coverIv, videoDurationLayout,
          videoDurationTv);
    }
    // Turns the failed id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
