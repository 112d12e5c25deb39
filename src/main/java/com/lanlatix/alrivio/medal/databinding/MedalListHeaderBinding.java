/*
 * Gives typed access to the medal page head: the worn medals row, its slot background, the type
 * tabs and the tip. inflate builds layout_medal_list_header_item on its own, while
 * ActivityMedalBinding calls bind on the included head root. bind finds the four views in order
 * and throws a NullPointerException naming the first id it does not find.
 */
package com.lanlatix.alrivio.medal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.medal.R;

/**
 * Typed view references for layout_medal_list_header_item: the medal page head: the worn medals row over its slot backgrounds, the tip under it and the medal type tabs.
 */
public final class MedalListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from fl_bg; several field names here differ from their ids, so renaming an id in the
   * layout means changing the id in bind, not the field.
   */
  @NonNull
  public final FrameLayout flEquippedBg;

  /**
   * The row of worn medals, bound from rv_equipped_medal.
   */
  @NonNull
  public final RecyclerView rvEquippedMedal;

  @NonNull
  public final TabLayout tabMedalType;

  /**
   * Bound from tv_my_medal_tips.
   */
  @NonNull
  public final AppCompatTextView tvTips;

  private MedalListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flEquippedBg, @NonNull RecyclerView rvEquippedMedal, @NonNull TabLayout tabMedalType, @NonNull AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.flEquippedBg = flEquippedBg;
    this.rvEquippedMedal = rvEquippedMedal;
    this.tabMedalType = tabMedalType;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand when asked, so bind sees the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_medal_list_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view not found; the views are looked up in
    // the order background, row, tabs, tip.
    missingId: {
      // When bound through the activity layout, these lookups search only under the included head
      // root.
      id = R.id.fl_bg;
      FrameLayout flEquippedBg = ViewBindings.findChildViewById(rootView, id);
      if (flEquippedBg == null) {
        break missingId;
      }
      id = R.id.rv_equipped_medal;
      RecyclerView rvEquippedMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvEquippedMedal == null) {
        break missingId;
      }
      id = R.id.tab_medal_type;
      TabLayout tabMedalType = ViewBindings.findChildViewById(rootView, id);
      if (tabMedalType == null) {
        break missingId;
      }
      id = R.id.tv_my_medal_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout, so the root of both this layout and the include in
      // activity_medal must be one.
      return new MedalListHeaderBinding((ConstraintLayout) rootView, flEquippedBg, rvEquippedMedal, tabMedalType, tvTips);
    }
    // The id's resource name goes into the message, so a layout edit that drops one of these views
    // fails at bind time, naming it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
