/*
 * Inflates or wraps item_couple_unlock and keeps only its LinearLayout root. Callers reach that
 * root through getRoot, and nothing inside it is looked up.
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

/** The locked friend position of the couple showcase; a click unlocks it (UnlockAdapter). */
public final class UnlockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UnlockItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller gets a detached root and must add it to a
    // parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_couple_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockItemBinding bind(@NonNull View rootView) {
    // Only the cast is checked here, so a root that is not a LinearLayout throws
    // ClassCastException.
    return new UnlockItemBinding((LinearLayout) rootView);
  }
}
