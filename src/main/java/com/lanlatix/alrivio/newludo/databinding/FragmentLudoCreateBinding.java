/*
 * Binds fragment_ludo_create's views into typed fields, including the included player-count
 * layout, which is wrapped in its own LudoPlayerCountBinding. Both inflate overloads inflate
 * unattached, add the root to the parent only when asked, and finish in bind. bind looks up each
 * id in order and throws, naming the first one it cannot find.
 */
package com.lanlatix.alrivio.newludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.newludo.R;

/** The views of fragment_ludo_create that the code reads. */
public final class FragmentLudoCreateBinding implements ViewBinding {
  /**
   * bind casts the layout's root to ConstraintLayout when it stores it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final AppCompatImageView ivTabBg;

  @NonNull
  public final TabLayout lTab;

  /**
   * The included layout's own binding; its views are reached through this field, not directly from
   * the root.
   */
  @NonNull
  public final LudoPlayerCountBinding layoutPlayerCountSelect;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentLudoCreateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivHelp, @NonNull AppCompatImageView ivHeader, @NonNull AppCompatImageView ivTabBg, @NonNull TabLayout lTab, @NonNull LudoPlayerCountBinding layoutPlayerCountSelect, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHelp = ivHelp;
    this.ivHeader = ivHeader;
    this.ivTabBg = ivTabBg;
    this.lTab = lTab;
    this.layoutPlayerCountSelect = layoutPlayerCountSelect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLudoCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLudoCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ludo_create, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLudoCreateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception names the missing view.
    int id;
    // A null lookup breaks out to the throw; the block is left otherwise only by the return.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }
      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.iv_tab_bg;
      AppCompatImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }
      id = R.id.l_tab;
      TabLayout lTab = ViewBindings.findChildViewById(rootView, id);
      if (lTab == null) {
        break missingId;
      }
      id = R.id.layout_player_count_select;
      // The include is found by its id in this layout as a plain View before its own binding is
      // built from it.
      View layoutPlayerCountSelectView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayerCountSelectView == null) {
        break missingId;
      }
      // LudoPlayerCountBinding.bind checks the included layout's own ids and can throw for those
      // itself.
      LudoPlayerCountBinding layoutPlayerCountSelect = LudoPlayerCountBinding.bind(layoutPlayerCountSelectView);
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException.
      return new FragmentLudoCreateBinding((ConstraintLayout) rootView, ivClose, ivHelp, ivHeader, ivTabBg, lTab, layoutPlayerCountSelect, viewPager);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
