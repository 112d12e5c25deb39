/*
 * Gives typed access to a ConstraintLayout that holds a SkinImageView, a TabLayout and a
 * ViewPager2. Callers inflate the layout elsewhere and call bind. bind resolves the three children
 * by id in order and builds the binding, or throws a NullPointerException naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.google.android.material.tabs.TabLayout;

public final class TabContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SkinImageView ivTabBg;

  /**
   * The binding only exposes tlTab and vpContent; connecting the tabs to the pager is left to the
   * code that uses them.
   */
  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final ViewPager2 vpContent;

  public TabContentBinding(@NonNull ConstraintLayout root, @NonNull SkinImageView ivTabBg,
      @NonNull TabLayout tlTab, @NonNull ViewPager2 vpContent) {
    this.root = root;
    this.ivTabBg = ivTabBg;
    this.tlTab = tlTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Example: with iv_tab_bg present but tl_tab missing, vp_content is never searched and the
   * message names tl_tab.
   */
  @NonNull
  public static TabContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_tab_bg;
      SkinImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new TabContentBinding((ConstraintLayout) rootView, ivTabBg, tlTab, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
