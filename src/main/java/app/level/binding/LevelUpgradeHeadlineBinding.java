/*
 * Binds the level upgrade headline layout: title, level and reward-detail texts, two side images,
 * and an included reward section exposed as its own LayoutHeadlineLevelUpgradeBinding. inflate
 * builds item_level_upgrade_headline without attaching and hands it to bind. bind resolves each
 * child in order and delegates the included section to that binding's bind. It then builds the
 * instance or throws naming the first absent id.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;

/**
 * Level Upgrade Headline View layout and binding
 *
 */
public final class LevelUpgradeHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  /**
   * Holds a nested binding instead of a view; its root is the child found under reward_layout.
   */
  @NonNull
  public final LayoutHeadlineLevelUpgradeBinding rewardLayout;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvRewardDetail;

  @NonNull
  public final AppCompatTextView tvTitle;

  public LevelUpgradeHeadlineBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull LayoutHeadlineLevelUpgradeBinding rewardLayout, @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvRewardDetail, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rewardLayout = rewardLayout;
    this.tvLevel = tvLevel;
    this.tvRewardDetail = tvRewardDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelUpgradeHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the returned view is this layout's root, which bind expects;
    // a null parent with attachToParent true throws at addView below.
    View root = inflater.inflate(R.layout.item_level_upgrade_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpgradeHeadlineBinding bind(@NonNull View rootView) {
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

      id = R.id.reward_layout;
      // Fetched as a plain View because only its presence is checked here; the typed lookups
      // inside it are left to the nested binding.
      View rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }
      // Runs before tv_level and the later ids are checked. Anything this call throws leaves the
      // method directly instead of going through the missing-id message, while a missing
      // reward_layout itself still takes the break path.
      LayoutHeadlineLevelUpgradeBinding binding_rewardLayout = LayoutHeadlineLevelUpgradeBinding.bind(rewardLayout);

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_reward_detail;
      AppCompatTextView tvRewardDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all five direct lookups succeed and the nested bind returns; a root
      // that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LevelUpgradeHeadlineBinding((ConstraintLayout) rootView, ivLeft, ivRight,
          binding_rewardLayout, tvLevel, tvRewardDetail, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
