/*
 * Binds the backpack type fragment's layout: a TabLayout, a category text with a show-more image,
 * and a ViewPager2, under a LinearLayout root. Either inflate overload inflates
 * fragment_type_backpack and hands the root to bind. bind resolves the four children in turn and
 * throws a NullPointerException naming the first one absent. The binding only stores references
 * and sets no adapters or listeners on any view.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.backpack.R;

/**
 * Typed references to the views of fragment_type_backpack (written for this build, in the form of a generated view binding).
 */
public final class FragmentTypeBackpackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final ImageView ivShowMore;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentTypeBackpackBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout,
      @NonNull TextView tvCategory,
      @NonNull ImageView ivShowMore,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tvCategory = tvCategory;
    this.ivShowMore = ivShowMore;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTypeBackpackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTypeBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still has the inflater build the root's LayoutParams
    // from parent, so the XML's layout_width and layout_height take effect even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_type_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTypeBackpackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Searched below the root only; a tab_layout id placed on the root view itself would not be
      // found and would end binding here.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.iv_show_more;
      ImageView ivShowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShowMore == null) {
        break missingId;
      }

      // The found view is cast to ViewPager2 on assignment; another widget class under view_pager
      // throws ClassCastException, not NullPointerException.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the cast
      // to hold.
      return new FragmentTypeBackpackBinding((LinearLayout) rootView, tabLayout, tvCategory, ivShowMore, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
