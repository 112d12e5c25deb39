/*
 * Collects the views of a ranking screen from an inflated ConstraintLayout root: several images, a
 * season label, a list, a refresh container and an embedded rank row that RankItemBinding wraps.
 * bind looks up each required child by resource ID in a fixed order and stops at the first one
 * that is absent, throwing a NullPointerException that names that ID. Once built, the instance
 * only hands out the found views through its final fields and the root through getRoot.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FamilyRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView bottomImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView endSwitchImage;

  @NonNull
  public final AppCompatImageView headerImage;

  /**
   * Not a view but the binding of an included row, built by RankItemBinding.bind from the child
   * with ID my_family_rank.
   */
  @NonNull
  public final RankItemBinding myFamilyRank;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView seasonText;

  @NonNull
  public final AppCompatImageView startSwitchImage;

  public FamilyRankBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView bottomImage, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatImageView endSwitchImage, @NonNull AppCompatImageView headerImage,
      @NonNull RankItemBinding myFamilyRank, @NonNull RecyclerView rankList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView seasonText,
      @NonNull AppCompatImageView startSwitchImage) {
    this.rootLayout = rootLayout;
    this.bottomImage = bottomImage;
    this.contentLayout = contentLayout;
    this.endSwitchImage = endSwitchImage;
    this.headerImage = headerImage;
    this.myFamilyRank = myFamilyRank;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.seasonText = seasonText;
    this.startSwitchImage = startSwitchImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FamilyRankBinding bind(@NonNull View rootView) {
    // Last ID tried; it is read after the labeled block to report which view was missing.
    int id;
    missingId: {
      id = R.id.bottom_iv;
      AppCompatImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.end_switch_iv;
      AppCompatImageView endSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (endSwitchImage == null) {
        break missingId;
      }

      id = R.id.header_iv;
      AppCompatImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.my_family_rank;
      // Fetched as a plain View because only its own children are typed, by the nested bind call
      // below.
      View myFamilyRank = ViewBindings.findChildViewById(rootView, id);
      if (myFamilyRank == null) {
        break missingId;
      }
      // If the included row lacks one of its own children, this call throws with the inner ID. The
      // lookups after it then never run, and the message names a view inside the row rather than
      // one of this layout's direct IDs.
      RankItemBinding binding_myFamilyRank = RankItemBinding.bind(myFamilyRank);

      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.season_tv;
      AppCompatTextView seasonText = ViewBindings.findChildViewById(rootView, id);
      if (seasonText == null) {
        break missingId;
      }

      id = R.id.start_switch_iv;
      AppCompatImageView startSwitchImage = ViewBindings.findChildViewById(rootView, id);
      if (startSwitchImage == null) {
        break missingId;
      }

      return new FamilyRankBinding((ConstraintLayout) rootView, bottomImage, contentLayout,
          endSwitchImage, headerImage, binding_myFamilyRank, rankList, refreshLayout, seasonText,
          startSwitchImage);
    }
    // Reached only through a break. getResourceName turns the int ID into its resource name for
    // the message, so a missing season_tv is reported by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
