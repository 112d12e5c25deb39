/*
 * Binds a reward item layout: a network-loaded image, a count text and a name text inside a
 * ConstraintLayout root. inflate builds item_level_upgrade_reward detached, optionally adds it to
 * parent, and passes the root to bind. bind requires all three children and throws naming the
 * first missing one.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;

/**
 * Level Upgrade Reward Item layout and binding
 *
 */
public final class LevelUpgradeRewardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final NetworkImageView levelUpgradeRewardImg;

  @NonNull
  public final AppCompatTextView rewardCount;

  @NonNull
  public final AppCompatTextView rewardName;

  public LevelUpgradeRewardBinding(@NonNull ConstraintLayout root,
      @NonNull NetworkImageView levelUpgradeRewardImg, @NonNull AppCompatTextView rewardCount,
      @NonNull AppCompatTextView rewardName) {
    this.root = root;
    this.levelUpgradeRewardImg = levelUpgradeRewardImg;
    this.rewardCount = rewardCount;
    this.rewardName = rewardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelUpgradeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToRoot false keeps the returned view as the item root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_level_upgrade_reward, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpgradeRewardBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout holding only reward_name fails the first lookup. The message then names
    // level_upgrade_reward_img, and reward_count and reward_name are never searched.
    missingId: {
      id = R.id.level_upgrade_reward_img;
      NetworkImageView levelUpgradeRewardImg = ViewBindings.findChildViewById(rootView, id);
      if (levelUpgradeRewardImg == null) {
        break missingId;
      }

      id = R.id.reward_count;
      AppCompatTextView rewardCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardCount == null) {
        break missingId;
      }

      id = R.id.reward_name;
      AppCompatTextView rewardName = ViewBindings.findChildViewById(rootView, id);
      if (rewardName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new LevelUpgradeRewardBinding((ConstraintLayout) rootView, levelUpgradeRewardImg,
          rewardCount, rewardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
