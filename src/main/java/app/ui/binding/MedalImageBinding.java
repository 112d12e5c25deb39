/*
 * Binds the medal image layout straight into a caller's container: inflate adds the layout's views
 * to parent, and bind then looks up the image and level views under that same parent. The
 * binding's root is therefore the container rather than a view of the layout. bind checks the two
 * ids in order and stops at the first one not found, throwing with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * rootView here is the parent passed to inflate, not a view from the layout, hence the plain View
 * type.
 */
public final class MedalImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final NetworkImageView ivImg;

  @NonNull
  public final AppCompatImageView ivLevel;

  public MedalImageBinding(@NonNull View rootView, @NonNull NetworkImageView ivImg,
      @NonNull AppCompatImageView ivLevel) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivLevel = ivLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout must be attached to a container, so a null parent is refused up front with a
    // message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its result is not kept; the views are then
    // found under parent.
    inflater.inflate(R.layout.medal_image, parent);
    return bind(parent);
  }

  @NonNull
  public static MedalImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img;
      NetworkImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_level;
      AppCompatImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      return new MedalImageBinding(rootView, ivImg, ivLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
