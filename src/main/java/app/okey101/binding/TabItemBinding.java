/*
 * Wraps an already created view tree in typed fields for an AppCompatImageView under tab_bg and an
 * AppCompatTextView under tab_content. There is no inflate method, so callers create the view
 * themselves and pass its root to bind. bind throws a NullPointerException naming the first of the
 * two ids it cannot find.
 */
package app.okey101.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.okey101.R;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tabBg;

  @NonNull
  public final AppCompatTextView tabContent;

  public TabItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView tabBg,
      @NonNull AppCompatTextView tabContent) {
    this.rootView = rootView;
    this.tabBg = tabBg;
    this.tabContent = tabContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tab_bg is searched first, so when both children are missing the error names tab_bg.
      id = R.id.tab_bg;
      AppCompatImageView tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_content;
      AppCompatTextView tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      // The view given to bind must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TabItemBinding((ConstraintLayout) rootView, tabBg, tabContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
