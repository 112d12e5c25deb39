/*
 * Wraps a photo wall item whose layout is a single NetworkImageView root, so no children are
 * looked up. inflate builds it from its resource, and bind casts that root into the binding.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.profile.R;

public final class PhotoWallItemBinding implements ViewBinding {
  @NonNull
  public final NetworkImageView rootView;

  public PhotoWallItemBinding(@NonNull NetworkImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NetworkImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoWallItemBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, null input is rejected explicitly here; a view of any other
    // type fails instead with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PhotoWallItemBinding((NetworkImageView) rootView);
  }

  @NonNull
  public static PhotoWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_profile_photo_wall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
