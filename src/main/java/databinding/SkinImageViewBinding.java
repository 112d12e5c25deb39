/*
 * Binds the skin image layout, a ConstraintLayout holding a network image view and an
 * SVGAImageView for animation. Either inflate overload creates the root and passes it to bind.
 * bind looks up net_image_view, then svga_image_view, and throws naming the first id it cannot
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlatix.alrivio.skin.export.R;

/**
 * The views of skin_image_view that the code binds.
 */
public final class SkinImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView netImageView;

  @NonNull
  public final SVGAImageView svgaImageView;

  private SkinImageViewBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView netImageView, @NonNull SVGAImageView svgaImageView) {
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
  public static SkinImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.skin_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinImageViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the right view; if net_image_view is
    // missing, svga_image_view is never checked.
    missingId: {
      id = R.id.net_image_view;
      NetworkImageView netImageView = ViewBindings.findChildViewById(rootView, id);
      if (netImageView == null) {
        break missingId;
      }

      id = R.id.svga_image_view;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SkinImageViewBinding((ConstraintLayout) rootView, netImageView, svgaImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
