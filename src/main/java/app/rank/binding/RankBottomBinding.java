/*
 * Binds a bottom rank section made of a time TabLayout and a ViewPager2 inside a ConstraintLayout
 * root. bind casts the root first, then finds the two children by id and throws on the first one
 * that is missing.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.rank.R;
import com.google.android.material.tabs.TabLayout;

public final class RankBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TabLayout tabLayoutTime;

  @NonNull
  public final ViewPager2 vpRankBottom;

  public RankBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TabLayout tabLayoutTime,
      @NonNull ViewPager2 vpRankBottom) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabLayoutTime = tabLayoutTime;
    this.vpRankBottom = vpRankBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any id is checked.
      id = R.id.tab_layout_time;
      TabLayout tabLayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutTime == null) {
        break missingId;
      }

      id = R.id.vp_rank_bottom;
      ViewPager2 vpRankBottom = ViewBindings.findChildViewById(rootView, id);
      if (vpRankBottom == null) {
        break missingId;
      }

      // rootView and contentLayout end up referring to the same object.
      return new RankBottomBinding((ConstraintLayout) rootView, contentLayout, tabLayoutTime,
          vpRankBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
