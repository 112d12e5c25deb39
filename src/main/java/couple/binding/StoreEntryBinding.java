/*
 * Inflates or wraps the item_couple_store_entry layout and returns its LinearLayout root. No child
 * views are looked up, so the binding holds only that root.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;

/** The entry to the love store under the couple showcase (StoreEntryAdapter). */
public final class StoreEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StoreEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root rather than the parent; the
    // parent only supplies layout params, and attaching is left to the flag below.
    View root = inflater.inflate(R.layout.item_couple_store_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreEntryBinding bind(@NonNull View rootView) {
    // Any LinearLayout is accepted because nothing inside it is checked; a root of another type
    // throws ClassCastException.
    return new StoreEntryBinding((LinearLayout) rootView);
  }
}
