/*
 * Binds the item_level_reward_medal layout, which pairs a CommonTabLayout with a ViewPager2 under
 * a title and two side images, inside a ConstraintLayout root. inflate builds the view tree
 * without attaching and passes it to bind. bind resolves five children in order and builds the
 * instance only if all exist; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.alrivio.level.R;

/**
 * Reward viewpager tab layout
 *
 */
public final class LevelRewardMedalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView tvTitle;

  public LevelRewardMedalBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull CommonTabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelRewardMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the view returned is the inflated root, not the
    // parent, which is what bind expects; attaching happens below only on request.
    View root = inflater.inflate(R.layout.item_level_reward_medal, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelRewardMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The tab and pager fields are looked up under medal-prefixed ids, so the layout must use
      // medal_tab_layout and medal_view_pager rather than ids matching the field names.
      id = R.id.medal_tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.medal_view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new LevelRewardMedalBinding((ConstraintLayout) rootView, ivLeft, ivRight, tabLayout,
          viewPager, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
