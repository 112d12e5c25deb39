/*
 * Wraps a small layout made of a title text view and a line view. inflate builds the layout from
 * its resource and then runs bind. bind finds both children and throws a NullPointerException
 * naming the first one that is absent.
 */
package app.lyric.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.eldevia.R;

public final class TabContributionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tabTitle;

  @NonNull
  public final View vLine;

  public TabContributionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tabTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabContributionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to create the root's layout params.
    // Adding the view is left to the explicit addView below, so the returned root is attached at
    // most once.
    View root = inflater.inflate(R.layout.tab_contributions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabContributionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.tab_title;
      AppCompatTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Both lookups passed; the cast requires the layout's top element to be a ConstraintLayout.
      return new TabContributionsBinding((ConstraintLayout) rootView, tabTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
