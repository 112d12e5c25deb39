/*
 * Inflates and binds an item with a ConstraintLayout root holding a tab container, a background
 * image, a TabLayout, a GradientTextView title, a date label and a ViewPager2. inflate builds the
 * view tree from item_family_season_rewards and passes the root to bind. bind resolves six child
 * ids in order and throws on the first missing one. bind can also be called directly on a view
 * inflated elsewhere, as long as it has the same ids and a ConstraintLayout root.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.family.R;
import com.lanlatix.alrivio.module.rank.view.GradientTextView;
import com.google.android.material.tabs.TabLayout;

public final class ItemFamilySeasonRewardsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout lTab;

  @NonNull
  public final AppCompatImageView rewardBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final GradientTextView titleTv;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final ViewPager2 viewPager;

  public ItemFamilySeasonRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout lTab, @NonNull AppCompatImageView rewardBg,
      @NonNull TabLayout tabLayout, @NonNull GradientTextView titleTv,
      @NonNull AppCompatTextView tvDate, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.lTab = lTab;
    this.rewardBg = rewardBg;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.tvDate = tvDate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent for layout parameters but without attaching, then attaches through
   * addView only when asked. The parent must be non-null whenever attachToParent is true, since it
   * is dereferenced then. For example, inflate(inflater, recyclerView, false) suits an adapter,
   * which attaches the view itself.
   */
  @NonNull
  public static ItemFamilySeasonRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root instead of the parent, and bind needs
    // that root to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_family_season_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a missing child still throws even though the view may
    // already be attached to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFamilySeasonRewardsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.l_tab;
      FrameLayout lTab = ViewBindings.findChildViewById(rootView, id);
      if (lTab == null) {
        break missingId;
      }

      id = R.id.reward_bg;
      AppCompatImageView rewardBg = ViewBindings.findChildViewById(rootView, id);
      if (rewardBg == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      // A view with the title_tv id must be a GradientTextView or a subclass; any other class
      // fails at this typed assignment with a ClassCastException.
      GradientTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ItemFamilySeasonRewardsBinding((ConstraintLayout) rootView, lTab, rewardBg,
          tabLayout, titleTv, tvDate, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
