/*
 * Binds an existing dialog view tree to thirteen typed fields: two WeAnimView animations, a
 * constraint Group, image views, a RecyclerView and several text views, one of them a
 * GradientTextView. bind is the only way in, so the caller provides a view already built from the
 * layout. It looks up the twelve children in the order the fields are declared; the first one
 * missing stops the search and causes an exception with its resource name. Otherwise the root is
 * cast to ConstraintLayout and every reference is stored once in the constructor.
 */
package app.level.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.module.rank.view.GradientTextView;

public final class LevelUpgradeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animBg;

  @NonNull
  public final WeAnimView animMedal;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references, so changing this
   * field's visibility affects them together.
   */
  @NonNull
  public final Group groupReward;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivRewardLeft;

  @NonNull
  public final ImageView ivRewardRight;

  /**
   * bind only finds this list; it sets no adapter or layout manager, so the caller must supply
   * both before it shows any rows.
   */
  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvGetIt;

  @NonNull
  public final TextView tvLevelUpgrade;

  @NonNull
  public final GradientTextView tvMedalLevel;

  @NonNull
  public final TextView tvRewardTitle;

  public LevelUpgradeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeAnimView animBg, @NonNull WeAnimView animMedal, @NonNull Group groupReward,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivRewardLeft,
      @NonNull ImageView ivRewardRight, @NonNull RecyclerView rvReward,
      @NonNull TextView tvCongratulation, @NonNull TextView tvGetIt,
      @NonNull TextView tvLevelUpgrade, @NonNull GradientTextView tvMedalLevel,
      @NonNull TextView tvRewardTitle) {
    this.rootView = rootView;
    this.animBg = animBg;
    this.animMedal = animMedal;
    this.groupReward = groupReward;
    this.ivClose = ivClose;
    this.ivRewardLeft = ivRewardLeft;
    this.ivRewardRight = ivRewardRight;
    this.rvReward = rvReward;
    this.tvCongratulation = tvCongratulation;
    this.tvGetIt = tvGetIt;
    this.tvLevelUpgrade = tvLevelUpgrade;
    this.tvMedalLevel = tvMedalLevel;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookups run from anim_bg to tv_reward_title; each one is reached only after all earlier
   * ones have succeeded.
   */
  @NonNull
  public static LevelUpgradeDialogBinding bind(@NonNull View view) {
    // Leaving the block early keeps the ID of the first missing view in id.
    int id;
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animBg = ViewBindings.findChildViewById(view, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.anim_medal;
      WeAnimView animMedal = ViewBindings.findChildViewById(view, id);
      if (animMedal == null) {
        break missingId;
      }

      id = R.id.group_reward;
      // A Group is looked up and null-checked like any visible child, so a layout without
      // group_reward fails bind with its name in the message.
      Group groupReward = ViewBindings.findChildViewById(view, id);
      if (groupReward == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(view, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reward_left;
      ImageView ivRewardLeft = ViewBindings.findChildViewById(view, id);
      if (ivRewardLeft == null) {
        break missingId;
      }

      id = R.id.iv_reward_right;
      ImageView ivRewardRight = ViewBindings.findChildViewById(view, id);
      if (ivRewardRight == null) {
        break missingId;
      }

      id = R.id.rv_reward;
      // If the view under rv_reward is not a RecyclerView, this assignment throws
      // ClassCastException before the null check runs.
      RecyclerView rvReward = ViewBindings.findChildViewById(view, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      TextView tvCongratulation = ViewBindings.findChildViewById(view, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_get_it;
      TextView tvGetIt = ViewBindings.findChildViewById(view, id);
      if (tvGetIt == null) {
        break missingId;
      }

      id = R.id.tv_level_upgrade;
      TextView tvLevelUpgrade = ViewBindings.findChildViewById(view, id);
      if (tvLevelUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_medal_level;
      GradientTextView tvMedalLevel = ViewBindings.findChildViewById(view, id);
      if (tvMedalLevel == null) {
        break missingId;
      }

      id = R.id.tv_reward_title;
      TextView tvRewardTitle = ViewBindings.findChildViewById(view, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      // All twelve children are non-null at this point, and view must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new LevelUpgradeDialogBinding((ConstraintLayout) view, animBg, animMedal, groupReward,
          ivClose, ivRewardLeft, ivRewardRight, rvReward, tvCongratulation, tvGetIt, tvLevelUpgrade,
          tvMedalLevel, tvRewardTitle);
    }
    // Example: with group_reward present but iv_close absent, id holds R.id.iv_close and the eight
    // later lookups never run.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
