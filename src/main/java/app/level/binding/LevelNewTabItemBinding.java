/*
 * Binds one tab item layout made of a ConstraintLayout root, a constraint Group, two image views
 * and a title. inflate builds the view from item_level_new_tab_item and then calls bind, while
 * bind on its own accepts a view inflated elsewhere. Both paths end with the same four id lookups,
 * and any missing child aborts with a NullPointerException naming it.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;

public final class LevelNewTabItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that applies its visibility and elevation to the views it
   * references, so changing it affects several children at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView ivCenterIc;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LevelNewTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
      @NonNull AppCompatImageView ivCenterIc, @NonNull AppCompatImageView ivCircle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.group = group;
    this.ivCenterIc = ivCenterIc;
    this.ivCircle = ivCircle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelNewTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build the layout params, while the
    // actual attach is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_level_new_tab_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind then checks the new view, so a layout missing a required id fails right away inside
    // inflate.
    return bind(root);
  }

  @NonNull
  public static LevelNewTabItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.iv_center_ic;
      AppCompatImageView ivCenterIc = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterIc == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      AppCompatImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LevelNewTabItemBinding((ConstraintLayout) rootView, group, ivCenterIc, ivCircle,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
