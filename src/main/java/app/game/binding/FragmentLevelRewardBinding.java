/*
 * Binds the level reward layout to typed fields: only the reward list is looked up, and the root
 * stays private behind getRoot. The one-argument inflate passes no parent, so the view comes back
 * unattached for the caller to place.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.game.R;

/** The views of fragment_level_reward.xml that the code reads. */
public final class FragmentLevelRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReward;

  private FragmentLevelRewardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvReward) {
    this.rootView = rootView;
    this.rvReward = rvReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself; with attachToParent it is added afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_level_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelRewardBinding bind(@NonNull View rootView) {
    int id;
    // When rv_reward is missing, the block is left with id holding that resource, and the throw
    // names it.
    missingId: {
      id = R.id.rv_reward;
      RecyclerView rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout.
      return new FragmentLevelRewardBinding((ConstraintLayout) rootView, rvReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
