/*
 * Wraps the empty or error state view of the moment list, one required child under a
 * ConstraintLayout root. Instances come from inflate, which always ends in bind, or straight from
 * bind on an already inflated view.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Binds the item_moment_list_error_empty layout.
 */
public final class MomentEmptyErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView emptyErrorView;

  /**
   * Private; reached only from bind once emptyErrorView has been found.
   */
  private MomentEmptyErrorBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyErrorView emptyErrorView) {
    this.rootView = rootView;
    this.emptyErrorView = emptyErrorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentEmptyErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached even when attaching, so parent only supplies layout parameters; the
    // addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_moment_list_error_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentEmptyErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.empty_error_view;
      CommonEmptyErrorView emptyErrorView = ViewBindings.findChildViewById(rootView, id);
      if (emptyErrorView == null) {
        break missingId;
      }

      // With a single lookup, a missing-view exception here can only name empty_error_view; a root
      // that is not a ConstraintLayout fails the cast instead.
      return new MomentEmptyErrorBinding((ConstraintLayout) rootView, emptyErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
