/*
 * Binds the ring item layout to typed fields. inflate builds the layout and passes its root to
 * bind, which finds the ring image and text by ID and throws on the first one that is absent. The
 * root is stored both as rootView and as ringLayout.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.couple.R;

public final class RingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivRing;

  @NonNull
  public final ConstraintLayout ringLayout;

  @NonNull
  public final AppCompatTextView tvRing;

  /**
   * Keeps the references without checks; bind is what ensures that none of them is null.
   */
  public RingItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivRing,
      @NonNull ConstraintLayout ringLayout, @NonNull AppCompatTextView tvRing) {
    this.rootView = rootView;
    this.ivRing = ivRing;
    this.ringLayout = ringLayout;
    this.tvRing = tvRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root parent-based layout params;
    // addView below then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_love_house_ring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_ring;
      NetworkImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      // ringLayout is the root itself, not a child; if the root is not a ConstraintLayout, the
      // cast throws ClassCastException here, after iv_ring was found.
      ConstraintLayout ringLayout = (ConstraintLayout) rootView;

      id = R.id.tv_ring;
      AppCompatTextView tvRing = ViewBindings.findChildViewById(rootView, id);
      if (tvRing == null) {
        break missingId;
      }

      return new RingItemBinding((ConstraintLayout) rootView, ivRing, ringLayout, tvRing);
    }
    // Reached only through a break; id names whichever lookup returned null, e.g. R.id.tv_ring
    // when the image was found but the text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
