/*
 * Binds a frame layout holding a single drawee image for a corner mark. Inflate creates the layout
 * detached and passes its root to bind. Bind either returns the binding or throws, naming the
 * image id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanlatix.alrivio.gift.R;

/**
 * View binding for the {@code gift_corner_mark_item} layout: one corner mark of a gift cell
 * (GiftCornerMarkHorizontalGroup).
 */
public final class GiftCornerMarkItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView cornerMarkImage;

  private GiftCornerMarkItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView cornerMarkImage) {
    this.rootView = rootView;
    this.cornerMarkImage = cornerMarkImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftCornerMarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the mark's own root. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.gift_corner_mark_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftCornerMarkItemBinding bind(@NonNull View rootView) {
    // With only one required view, the id is passed directly instead of being tracked in a
    // variable and a labelled block.
    SimpleDraweeView cornerMarkImage = ViewBindings.findChildViewById(rootView, R.id.corner_mark_image);
    if (cornerMarkImage == null) {
      // The resource name is looked up only on this failure path, so a successful bind never
      // resolves it.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.corner_mark_image)));
    }
    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new GiftCornerMarkItemBinding((FrameLayout) rootView, cornerMarkImage);
  }
}
