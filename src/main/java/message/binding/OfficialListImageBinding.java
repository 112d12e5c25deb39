/*
 * Binds the view_officail_list_image_view layout, which holds three image views, a
 * ConstraintLayout looked up as three_image_layout, a separate single image view, and a
 * RecyclerView. inflate creates the tree and delegates to bind. bind resolves all six children
 * under the root and only then constructs the binding, so an instance built by bind holds every
 * child.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.message.R;

public final class OfficialListImageBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView image1;

  @NonNull
  public final NetworkImageView image2;

  @NonNull
  public final NetworkImageView image3;

  @NonNull
  public final NetworkImageView singleImage;

  @NonNull
  public final RecyclerView images;

  /**
   * Looked up by its own id; image1 to image3 are also searched from rootView, so their lookup
   * does not depend on sitting inside this layout.
   */
  @NonNull
  public final ConstraintLayout threeImageLayout;

  public OfficialListImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView image1, @NonNull NetworkImageView image2,
      @NonNull NetworkImageView image3, @NonNull NetworkImageView singleImage,
      @NonNull RecyclerView images, @NonNull ConstraintLayout threeImageLayout) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.singleImage = singleImage;
    this.images = images;
    this.threeImageLayout = threeImageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfficialListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done by hand below so that bind
    // sees the inflated root.
    View root = inflater.inflate(R.layout.view_officail_list_image_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfficialListImageBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in fixed order; the first null breaks out with id still set to that view, e.g. a
    // layout lacking rv_images but having three_image_layout reports rv_images.
    missingId: {
      id = R.id.iv_image_1;
      NetworkImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      NetworkImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.iv_image_3;
      NetworkImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.iv_single_image;
      NetworkImageView singleImage = ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.three_image_layout;
      ConstraintLayout threeImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (threeImageLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast assumes the layout's top
      // element is a ConstraintLayout.
      return new OfficialListImageBinding((ConstraintLayout) rootView, image1, image2, image3,
          singleImage, images, threeImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
