/*
 * Binds a skin layout that holds a network image view and an SVGA player view under a
 * ConstraintLayout root. inflate builds layout_skin_image_view and passes it to bind, which finds
 * both children by id and wraps them with the root. getRoot returns that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Fields are final and set only by the constructor, so a binding stays tied to the hierarchy it
 * was built from.
 */
public final class SkinImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView netImageView;

  @NonNull
  public final WenextSvgaView svgaImageView;

  public SkinImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView netImageView, @NonNull WenextSvgaView svgaImageView) {
    this.rootView = rootView;
    this.netImageView = netImageView;
    this.svgaImageView = svgaImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned root is the skin layout itself. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_skin_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // net_image_view is checked first, so when both views are absent the error names it.
    missingId: {
      id = R.id.net_image_view;
      NetworkImageView netImageView = ViewBindings.findChildViewById(rootView, id);
      if (netImageView == null) {
        break missingId;
      }

      id = R.id.svga_image_view;
      WenextSvgaView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after both children are found, and fails with
      // ClassCastException for any other root type.
      return new SkinImageBinding((ConstraintLayout) rootView, netImageView, svgaImageView);
    }
    // id still holds the lookup that returned null, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
