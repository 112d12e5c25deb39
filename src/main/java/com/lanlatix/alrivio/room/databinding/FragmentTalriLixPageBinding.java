/*
 * Gives typed access to the contribution board dialog, a LinearLayout with a TabLayout over a
 * ViewPager2. Only bind is provided, so the caller must inflate the layout first and hand over its
 * root. bind finds the tabs, then the pager, and builds the binding only if both exist. The first
 * missing id is named in a NullPointerException.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.room.R;

/** The room's contribution board dialog (TalriLixDialogFragment, layout fragment_room_rank_page): tabs over pages. */
public final class FragmentTalriLixPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * TabLayout comes from the Material Components library; this binding does not link it to the
   * pager.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTalriLixPageBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the first missing id and ClassCastException if the root is
   * not a LinearLayout.
   */
  @NonNull
  public static FragmentTalriLixPageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id holding the id that failed; success
    // leaves through the return inside it.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // Reached only after tab_layout was found, so if both are missing the message names
      // tab_layout.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Arguments follow the constructor's order: root, tabs, pager.
      return new FragmentTalriLixPageBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    // getResourceName gives the readable name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
