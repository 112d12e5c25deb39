/*
 * Binds a layout whose only bound view is its root RecyclerView, which bind stores both as root
 * and as primaryList.
 */
package gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose root is itself the bound {@link RecyclerView}.
 */
public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView primaryList;

  public RecyclerPairBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView primaryList) {
    this.root = rootView;
    this.primaryList = primaryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerPairBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView. A root that is not a RecyclerView
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rv = (RecyclerView) rootView;
    // No child lookup is done, so both fields refer to the same object.
    return new RecyclerPairBinding(rv, rv);
  }
}
