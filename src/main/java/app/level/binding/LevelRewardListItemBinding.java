/*
 * Binds the views of the item_level_reward_list layout: a title, left and right images and a
 * nested RecyclerView, all under a ConstraintLayout root. inflate creates the layout and hands its
 * root to bind. bind checks for each required child, then builds the instance or throws naming the
 * first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;

/**
 * Reward Recycler Item layout and binding
 *
 */
public final class LevelRewardListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final TextView tvTitle;

  public LevelRewardListItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull RecyclerView rvReward, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rvReward = rvReward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelRewardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // suited to the parent without adding the view. It also keeps the returned view as the
    // inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_level_reward_list, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException; a null
      // parent is only usable when not attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelRewardListItemBinding bind(@NonNull View rootView) {
    // id tracks the view being searched for, and a break out of missingId leaves it on the absent
    // child. For example, if iv_left and iv_right are found but no RecyclerView is, the message
    // names rv_reward.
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

      id = R.id.rv_reward;
      RecyclerView rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new LevelRewardListItemBinding((ConstraintLayout) rootView, ivLeft, ivRight, rvReward,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
