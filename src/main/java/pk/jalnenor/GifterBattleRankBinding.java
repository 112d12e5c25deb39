/*
 * Wraps an already inflated layout whose root is a ConstraintLayout holding a TabLayout and a
 * ViewPager2, giving typed access to both. The class offers only bind, so the view tree must be
 * inflated elsewhere and passed in. bind looks up each required child by id and either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.pk.R;
import com.google.android.material.tabs.TabLayout;

public final class GifterBattleRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout timeTabLayout;

  @NonNull
  public final ViewPager2 timeRankPager;

  public GifterBattleRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout timeTabLayout, @NonNull ViewPager2 timeRankPager) {
    this.rootView = rootView;
    this.timeTabLayout = timeTabLayout;
    this.timeRankPager = timeRankPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks time_tab_layout before vp_time_rank, so if both are missing the error names
   * time_tab_layout. A root that is not a ConstraintLayout fails at the cast in the return
   * instead.
   */
  @NonNull
  public static GifterBattleRankBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.time_tab_layout;
      TabLayout timeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeTabLayout == null) {
        break missingId;
      }

      id = R.id.vp_time_rank;
      ViewPager2 timeRankPager = ViewBindings.findChildViewById(rootView, id);
      if (timeRankPager == null) {
        break missingId;
      }

      return new GifterBattleRankBinding((ConstraintLayout) rootView, timeTabLayout, timeRankPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
