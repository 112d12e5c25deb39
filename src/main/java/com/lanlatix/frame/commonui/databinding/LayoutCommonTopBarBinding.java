/*
 * Binds the children of the merge layout layout_common_top_bar: a back button frame with its icon,
 * a right-hand image and a title. A merge layout has no root view of its own, so inflate always
 * attaches it to the given parent and binds that parent, and getRoot returns the parent. bind then
 * requires all four views under it and throws naming the first one missing.
 */
package com.lanlatix.frame.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.R;

/**
 * Binding of layout_common_top_bar as CommonTopBar uses it. Merge layout: the root is the parent
 * it was inflated into.
 */
public final class LayoutCommonTopBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout backBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView right;

  @NonNull
  public final TextView title;

  public LayoutCommonTopBarBinding(@NonNull View rootView, @NonNull FrameLayout backBtn,
      @NonNull ImageView ivBack, @NonNull ImageView right, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.ivBack = ivBack;
    this.right = right;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to attach to, so a null parent is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_common_top_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonTopBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order back_btn, iv_back, right, title; the first absent id is the one
      // reported below.
      id = R.id.back_btn;
      FrameLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.right;
      ImageView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root passed here is the parent itself, not a view from the layout.
      return new LayoutCommonTopBarBinding(rootView, backBtn, ivBack, right, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
