/*
 * Binds the views of the family detail layout: a nested scrolling layout, the list, and a bottom
 * bar with the join button, all under a constraint layout root. inflate creates the tree
 * unattached, adds it to the parent only when asked, and passes it to bind. bind looks up the four
 * children in a fixed order and stops at the first missing one, throwing a NullPointerException
 * that names its resource. The binding keeps references to existing views, so every field belongs
 * to the same tree that getRoot returns.
 */
package com.lanlatix.alrivio.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.nestedscrolling.RVNestedScrollingLayout;
import com.lanlatix.alrivio.family.R;

/**
 * Views of fragment_family_detail (FamilyDetailFragment): the family's list inside the nested
 * scrolling layout, and the bottom bar with the join button.
 */
public final class FragmentFamilyDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RVNestedScrollingLayout rvNestedScrollingLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final AppCompatTextView joinFamilyButton;

  public FragmentFamilyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RVNestedScrollingLayout rvNestedScrollingLayout, @NonNull RecyclerView rvList,
      @NonNull ConstraintLayout bottomCl, @NonNull AppCompatTextView joinFamilyButton) {
    this.rootView = rootView;
    this.rvNestedScrollingLayout = rvNestedScrollingLayout;
    this.rvList = rvList;
    this.bottomCl = bottomCl;
    this.joinFamilyButton = joinFamilyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found. For example, if bottom_cl is absent, rv_nested_scrolling_layout and rv_list
    // are found, the third check breaks, and the message names bottom_cl.
    int id;
    missingId: {
      id = R.id.rv_nested_scrolling_layout;
      RVNestedScrollingLayout rvNestedScrollingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvNestedScrollingLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.join_family_button;
      AppCompatTextView joinFamilyButton = ViewBindings.findChildViewById(rootView, id);
      if (joinFamilyButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind expects this layout's own root, whose four
      // children were all found above.
      return new FragmentFamilyDetailBinding((ConstraintLayout) rootView, rvNestedScrollingLayout,
          rvList, bottomCl, joinFamilyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentFamilyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_family_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
