/*
 * Wraps item_medal_placeholder, a layout with no child views to look up. inflate builds it
 * unattached and adds it to the parent on request, and bind only checks the root and casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/** Views of item_medal_placeholder, as the code binds them. */
public final class MedalPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MedalPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medal_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalPlaceholderBinding bind(@NonNull View rootView) {
    // A null root fails here, by name, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a FrameLayout makes this cast throw ClassCastException.
    return new MedalPlaceholderBinding((FrameLayout) rootView);
  }
}
