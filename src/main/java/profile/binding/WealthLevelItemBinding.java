/*
 * Holds the wealth-level row's arrow image and its wealth-level view as final fields under a
 * ConstraintLayout root. inflate loads R.layout.layout_wealth_level_item, attaches it to parent
 * only on request, and hands the inflated view to bind. bind resolves iv_arrow, then
 * view_wealth_level, and throws with the resource name of the first absent ID.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.alrivio.profile.R;

public final class WealthLevelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final WealthLevelView viewWealthLevel;

  public WealthLevelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull WealthLevelView viewWealthLevel) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.viewWealthLevel = viewWealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WealthLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the item view that bind needs. parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wealth_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WealthLevelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.view_wealth_level;
      WealthLevelView viewWealthLevel = ViewBindings.findChildViewById(rootView, id);
      if (viewWealthLevel == null) {
        break missingId;
      }

      return new WealthLevelItemBinding((ConstraintLayout) rootView, ivArrow, viewWealthLevel);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message. Example:
    // a root holding only iv_arrow yields the name of view_wealth_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
