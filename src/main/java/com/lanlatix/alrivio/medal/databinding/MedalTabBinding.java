/*
 * Gives typed access to one medal type tab: its background, its name and the lines on each side of
 * it. inflate builds layout_medal_type_item_tab unattached. bind then looks up the background, the
 * name, the start line and the end line in that order. The first id that is not found ends bind
 * with a NullPointerException naming it.
 */
package com.lanlatix.alrivio.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.medal.R;

/**
 * Typed view references for layout_medal_type_item_tab: one medal type tab: its name between two decoration lines, on a background when selected.
 */
public final class MedalTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The tab background is the cl_content layout, not the FrameLayout root.
   */
  @NonNull
  public final ConstraintLayout tabBg;

  /**
   * Bound from tv_type.
   */
  @NonNull
  public final AppCompatTextView tvTabName;

  @NonNull
  public final AppCompatImageView ivStartLine;

  @NonNull
  public final AppCompatImageView ivEndLine;

  private MedalTabBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout tabBg, @NonNull AppCompatTextView tvTabName, @NonNull AppCompatImageView ivStartLine, @NonNull AppCompatImageView ivEndLine) {
    this.rootView = rootView;
    this.tabBg = tabBg;
    this.tvTabName = tvTabName;
    this.ivStartLine = ivStartLine;
    this.ivEndLine = ivEndLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tab root gets no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, so the returned view is the tab root; a true flag
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_medal_type_item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalTabBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id naming the view not found; a complete set of four reaches
    // the return.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout tabBg = ViewBindings.findChildViewById(rootView, id);
      if (tabBg == null) {
        break missingId;
      }
      id = R.id.tv_type;
      AppCompatTextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }
      // The two decoration lines are found separately, so either one being absent fails the bind.
      id = R.id.iv_start_line;
      AppCompatImageView ivStartLine = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLine == null) {
        break missingId;
      }
      id = R.id.iv_end_line;
      AppCompatImageView ivEndLine = ViewBindings.findChildViewById(rootView, id);
      if (ivEndLine == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so the tab layout's root must be one.
      return new MedalTabBinding((FrameLayout) rootView, tabBg, tvTabName, ivStartLine, ivEndLine);
    }
    // The message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
