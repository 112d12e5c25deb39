/*
 * Wraps a ConstraintLayout root holding one RecyclerView with id rv_reward. bind is the only
 * factory here: it finds that child and returns a binding holding both views, or throws a
 * NullPointerException carrying the resource name if the child is absent.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;

/**
 * Reward recycler layout and binding
 *
 */
public final class LevelRewardRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvReward;

  public LevelRewardRecyclerBinding(@NonNull ConstraintLayout root,
      @NonNull RecyclerView rvReward) {
    this.root = root;
    this.rvReward = rvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelRewardRecyclerBinding bind(@NonNull View rootView) {
    // With a single lookup, the error path can only ever report rv_reward.
    int id;
    missingId: {
      id = R.id.rv_reward;
      RecyclerView rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even when
      // rv_reward is present.
      return new LevelRewardRecyclerBinding((ConstraintLayout) rootView, rvReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
