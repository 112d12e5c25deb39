/*
 * Wraps the store's empty-or-error layout, whose only named view is a CommonEmptyErrorView inside
 * a ConstraintLayout root. The no-parent inflate forwards to the full form, which inflates
 * unattached, adds the root to parent only when asked, and calls bind. bind returns only if the
 * empty-error view is found.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.store.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Typed references to the views of store_empty_error (written for this build, in the form of a generated view binding).
 */
public final class StoreEmptyErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  public StoreEmptyErrorBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreEmptyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attach; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreEmptyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_empty_error, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreEmptyErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException.
      return new StoreEmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    // Only empty_error_view can be missing, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
