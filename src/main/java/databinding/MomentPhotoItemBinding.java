/*
 * Binds the moment photo item: inflate creates the FrameLayout root without attaching it,
 * optionally adds it to the parent, and then bind finds the single photo view and wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * Binds the item_moment_photo_image layout.
 */
public final class MomentPhotoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView nivPhoto;

  private MomentPhotoItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView nivPhoto) {
    this.rootView = rootView;
    this.nivPhoto = nivPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentPhotoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the parent, if given, only supplies layout params. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_moment_photo_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPhotoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    // The labeled block gives the same exit path as the bindings with several views: a missing
    // niv_photo breaks out with id still set, and the message names that resource.
    missingId: {
      id = R.id.niv_photo;
      NetworkImageView nivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (nivPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new MomentPhotoItemBinding((FrameLayout) rootView, nivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
