/*
 * Holds typed references to the dot view and title text of the tab_moment_list layout. inflate
 * builds the layout, adds it to the parent if asked, and hands its root to bind. bind looks up
 * both children in order and returns the binding, or throws for the first id it cannot find.
 */
package app.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.moment.R;
import com.lanlatix.frame.dot.DotView;

/**
 * Binds the tab_moment_list layout.
 */
public final class TabMomentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotView dotView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private TabMomentListBinding(@NonNull ConstraintLayout rootView, @NonNull DotView dotView, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.dotView = dotView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMomentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value the inflated root, which bind needs; adding it to the
    // parent afterwards gives the same attachment.
    View root = inflater.inflate(R.layout.tab_moment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMomentListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by resource name.
    int id;
    missingId: {
      id = R.id.dot_view;
      DotView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new TabMomentListBinding((ConstraintLayout) rootView, dotView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
