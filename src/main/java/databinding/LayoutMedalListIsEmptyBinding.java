/*
 * Wraps layout_medal_list_is_empty, which the binding exposes only through its LinearLayout root;
 * no child view is looked up or checked. Both inflate overloads end in bind, which only checks for
 * null and casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.medal.R;

/**
 * Typed view references for layout_medal_list_is_empty: the medal wall's row when the chosen type has no medal.
 */
public final class LayoutMedalListIsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMedalListIsEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedalListIsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedalListIsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. attachToParent true requires a non-null parent, because the
    // view is added through addView.
    View root = inflater.inflate(R.layout.layout_medal_list_is_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedalListIsEmptyBinding bind(@NonNull View rootView) {
    // The explicit null check fails with the message "rootView". The cast below throws
    // ClassCastException if the view is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutMedalListIsEmptyBinding((LinearLayout) rootView);
  }
}
