/*
 * Wraps the views of one home tab's custom layout: a constraint layout holding a skinnable tab
 * icon and a badge dot. Only bind is offered, so the caller inflates the layout itself and passes
 * in its root. bind checks the icon first, then the dot; the first one missing ends the lookup
 * with a NullPointerException that names its id.
 */
package com.lanlatix.alrivio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.frame.dot.DotView;

/**
 * Binding for layout_main_tab_normal, the custom view of one home tab: its icon and its badge dot.
 */
public final class MainTabNormalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkinImageView ivTabIcon;

  @NonNull
  public final DotView tabDot;

  /**
   * Because the constructor is public, a caller can wrap views it already holds and skip the id
   * checks that bind performs.
   */
  public MainTabNormalBinding(@NonNull ConstraintLayout rootView, @NonNull SkinImageView ivTabIcon,
      @NonNull DotView tabDot) {
    this.rootView = rootView;
    this.ivTabIcon = ivTabIcon;
    this.tabDot = tabDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab_icon;
      SkinImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.tab_dot;
      DotView tabDot = ViewBindings.findChildViewById(rootView, id);
      if (tabDot == null) {
        break missingId;
      }

      return new MainTabNormalBinding((ConstraintLayout) rootView, ivTabIcon, tabDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
