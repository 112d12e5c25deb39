/*
 * Binds an already inflated tab title view: with no inflate method, the caller inflates the layout
 * and passes its root to bind, which looks up tabTitle.
 */
package backpack.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.backpack.R;

public final class TabTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabTitle;

  public TabTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tabTitle) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_title;
      AppCompatTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The passed root must itself be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new TabTitleBinding((ConstraintLayout) rootView, tabTitle);
    }
    // Reached only when tab_title was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
