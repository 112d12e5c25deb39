/*
 * Inflates and binds an item whose ConstraintLayout root holds three included rank entries, top1,
 * top2 and top3. inflate builds the tree from item_family_top3_rank and delegates to bind. bind
 * finds each entry view and wraps it in its own FamilyRankItemBinding before moving to the next.
 * The first absent entry view stops bind with a NullPointerException naming its id, and the holder
 * exposes the three nested bindings rather than the raw views.
 */
package family.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;

public final class ItemFamilyTop3RankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FamilyRankItemBinding top1;

  @NonNull
  public final FamilyRankItemBinding top2;

  @NonNull
  public final FamilyRankItemBinding top3;

  public ItemFamilyTop3RankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyRankItemBinding top1, @NonNull FamilyRankItemBinding top2,
      @NonNull FamilyRankItemBinding top3) {
    this.rootView = rootView;
    this.top1 = top1;
    this.top2 = top2;
    this.top3 = top3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyTop3RankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_top3_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyTop3RankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.top1;
      // Fetched as a plain View and wrapped at once, so anything FamilyRankItemBinding.bind throws
      // for top1 surfaces before top2 and top3 are looked up.
      View top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }
      FamilyRankItemBinding binding_top1 = FamilyRankItemBinding.bind(top1);

      id = R.id.top2;
      View top2 = ViewBindings.findChildViewById(rootView, id);
      if (top2 == null) {
        break missingId;
      }
      FamilyRankItemBinding binding_top2 = FamilyRankItemBinding.bind(top2);

      // For example, with top1 and top2 present but top3 absent, two nested bindings are built and
      // then dropped as the block breaks with id set to top3.
      id = R.id.top3;
      View top3 = ViewBindings.findChildViewById(rootView, id);
      if (top3 == null) {
        break missingId;
      }
      FamilyRankItemBinding binding_top3 = FamilyRankItemBinding.bind(top3);

      return new ItemFamilyTop3RankBinding((ConstraintLayout) rootView, binding_top1, binding_top2,
          binding_top3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
