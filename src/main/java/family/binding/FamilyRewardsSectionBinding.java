/*
 * Holds the three views of one rewards row: the title, the rewards list and the expand arrow.
 * inflate creates the row unattached, adds it to the parent only on request, and then calls bind.
 * bind looks up each id in turn, and the first one it cannot find ends the lookup with a
 * NullPointerException that names that id.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;

/** A month's rewards row of the family square (item_family_rewards_section): dates, rewards grid, expand hint. */
public final class FamilyRewardsSectionBinding implements ViewBinding {
  /**
   * The row's root; bind casts the view it is given to ConstraintLayout, so it must be the root of
   * item_family_rewards_section.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final AppCompatImageView expandButton;

  public FamilyRewardsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleTv, @NonNull RecyclerView rewardsList,
      @NonNull AppCompatImageView expandButton) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.rewardsList = rewardsList;
    this.expandButton = expandButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRewardsSectionBinding bind(@NonNull View rootView) {
    // The id being looked up, kept outside the block so the throw can name the missing view.
    int id;
    // A missing view breaks out of the block to the throw; the return is reached only when all
    // three views are found.
    missingId: {
      id = R.id.title_tv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.rewards_list;
      RecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.expand_button;
      AppCompatImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      return new FamilyRewardsSectionBinding((ConstraintLayout) rootView, titleTv, rewardsList,
          expandButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FamilyRewardsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the row's root is returned and the parent only
    // supplies layout params; for a list row the recycler attaches it itself.
    View root = inflater.inflate(R.layout.item_family_rewards_section, parent, false);
    // Asking to attach needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
