/*
 * Wraps an already inflated tree with a ConstraintLayout root and keeps a plain view, a ViewPager2
 * and a TabLayout found below it. bind resolves line1, store_view_page and tab_layout in that
 * order and returns an instance only when all three exist. The binding only holds the references;
 * nothing here connects the tabs to the pager, so callers must link them.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.store.R;
import com.google.android.material.tabs.TabLayout;

public final class StoreTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final ViewPager2 storeViewPage;

  @NonNull
  public final TabLayout tabLayout;

  public StoreTabBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull ViewPager2 storeViewPage, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.line1 = line1;
    this.storeViewPage = storeViewPage;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // line1 is checked first, so if it and tab_layout are both missing only line1 is named in
      // the message.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.store_view_page;
      ViewPager2 storeViewPage = ViewBindings.findChildViewById(rootView, id);
      if (storeViewPage == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new StoreTabBinding((ConstraintLayout) rootView, line1, storeViewPage, tabLayout);
    }
    // getResourceName converts the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
