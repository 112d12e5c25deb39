/*
 * Binds a ConstraintLayout root to its rank-screen views: four images, a content container, a date
 * label, a nested rank-item layout, a RecyclerView and a SmartRefreshLayout. bind resolves nine
 * ids in a fixed order and aborts at the first absent one, throwing with that id's resource name.
 * The my_family_rank child is not kept as a raw view; it is handed to RankItemBinding.bind and the
 * resulting nested binding is stored. The root is cast and the holder built only after every
 * lookup succeeds.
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

public final class FamilyRankListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bottomIv;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final AppCompatTextView dateTv;

  @NonNull
  public final AppCompatImageView endSwitchIv;

  @NonNull
  public final AppCompatImageView headerIv;

  /**
   * A nested binding built from the my_family_rank child view, kept instead of the child view
   * itself.
   */
  @NonNull
  public final RankItemBinding myFamilyRank;

  @NonNull
  public final RecyclerView rankList;

  /**
   * Here the refresh layout is a looked-up child, not the root as in ContributionListBinding, so
   * it can be reported as missing.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView startSwitchIv;

  public FamilyRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomIv, @NonNull ConstraintLayout contentCl,
      @NonNull AppCompatTextView dateTv, @NonNull AppCompatImageView endSwitchIv,
      @NonNull AppCompatImageView headerIv, @NonNull RankItemBinding myFamilyRank,
      @NonNull RecyclerView rankList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatImageView startSwitchIv) {
    this.rootView = rootView;
    this.bottomIv = bottomIv;
    this.contentCl = contentCl;
    this.dateTv = dateTv;
    this.endSwitchIv = endSwitchIv;
    this.headerIv = headerIv;
    this.myFamilyRank = myFamilyRank;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.startSwitchIv = startSwitchIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyRankListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.bottom_iv;
      AppCompatImageView bottomIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.date_tv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.end_switch_iv;
      AppCompatImageView endSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (endSwitchIv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      AppCompatImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      // Fetched as a plain View, so no type check happens on this child; its nested binding is
      // built right after the null check.
      id = R.id.my_family_rank;
      View myFamilyRank = ViewBindings.findChildViewById(rootView, id);
      if (myFamilyRank == null) {
        break missingId;
      }
      // Runs before rank_list and the later ids are checked, so anything RankItemBinding.bind
      // throws surfaces ahead of a missing later child.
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

      // The ids are checked in alphabetical order of name, the same order as the fields. That
      // order decides which id is reported when several are missing; for example, end_switch_iv is
      // reported before start_switch_iv.
      id = R.id.start_switch_iv;
      AppCompatImageView startSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (startSwitchIv == null) {
        break missingId;
      }

      return new FamilyRankListBinding((ConstraintLayout) rootView, bottomIv, contentCl, dateTv,
          endSwitchIv, headerIv, binding_myFamilyRank, rankList, refreshLayout, startSwitchIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
