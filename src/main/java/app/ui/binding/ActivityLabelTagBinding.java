/*
 * Holds typed references to the views of the layout item_activity_label_tag_layout: a FrameLayout
 * root containing a NetworkImageView and a WeAnimView. inflate builds the view tree and passes it
 * to bind. bind looks up each child by ID and either returns a binding or throws, naming the first
 * child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class ActivityLabelTagBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WeAnimView labelAnim;

  @NonNull
  public final NetworkImageView labelImage;

  /**
   * The image comes before the animation view in the parameter list, which is the reverse of the
   * field order, so positional arguments must follow this list.
   */
  public ActivityLabelTagBinding(@NonNull FrameLayout rootView,
      @NonNull NetworkImageView labelImage, @NonNull WeAnimView labelAnim) {
    this.rootView = rootView;
    this.labelAnim = labelAnim;
    this.labelImage = labelImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabelTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off lets the inflater take layout parameters from it,
    // while the single addView below does the attaching; a null parent therefore works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_activity_label_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabelTagBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the ID just tried, so the
    // exception names the first absent view, with the image checked before the animation view.
    missingId: {
      id = R.id.niv_activity_label_tag;
      NetworkImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.wav_activity_label_tag;
      WeAnimView labelAnim = ViewBindings.findChildViewById(rootView, id);
      if (labelAnim == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children were found, so a wrong root type shows
      // up as a ClassCastException rather than as the missing-ID message.
      return new ActivityLabelTagBinding((FrameLayout) rootView, labelImage, labelAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
