/*
 * Binds the item_message_official_image layout, which holds one required NetworkImageView under
 * iv_image. Only the three-argument inflate exists here, so callers always pass a parent, or null,
 * and choose whether to attach. bind performs the single lookup and throws if that view is absent.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.message.R;

public final class ItemMessageOfficialImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivImage;

  public ItemMessageOfficialImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageOfficialImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent provides layout params without the view being added to it.
    // Attaching, if requested, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_official_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageOfficialImageBinding bind(@NonNull View rootView) {
    // The lookup searches beneath rootView, and if it fails, id feeds the resource name in the
    // message.
    int id = R.id.iv_image;
    NetworkImageView ivImage = ViewBindings.findChildViewById(rootView, id);
    if (ivImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the item layout's root element to be a ConstraintLayout.
    return new ItemMessageOfficialImageBinding((ConstraintLayout) rootView, ivImage);
  }
}
