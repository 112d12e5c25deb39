/*
 * Ties the choice list layout to its RecyclerView. inflate adds the layout's views straight into a
 * caller's parent, then bind looks the list up under that parent and wraps both in one binding.
 */
package com.lanlatix.frame.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.R;

/**
 * Binding of layout_common_choice_list as the choice list views use it. Merge layout: the root is
 * the parent it was inflated into.
 */
public final class LayoutCommonChoiceListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public LayoutCommonChoiceListBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to hold its views, so a null parent fails
    // here at once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which a merge layout requires; no
    // separate root view is created.
    inflater.inflate(R.layout.layout_common_choice_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCommonChoiceListBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
    // A layout without recycler_view fails here, naming the missing id, instead of failing later
    // inside the list code.
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    return new LayoutCommonChoiceListBinding(rootView, recyclerView);
  }
}
