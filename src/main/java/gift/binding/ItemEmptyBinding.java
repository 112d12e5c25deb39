/*
 * Wraps the item_empty layout, whose only view is its FrameLayout root, so bind needs no child
 * lookups and just casts the root.
 */
package gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.gift.R;

/**
 * View binding for the {@code item_empty} layout: the blank cell of the gift grid (EmptyItemViewBinder).
 */
public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ItemEmptyBinding(@NonNull FrameLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params; the root joins it only through the addView below.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // A null root is reported with an exception naming the argument, not a missing view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemEmptyBinding((FrameLayout) rootView);
  }
}
