/*
 * Binds a layout around a ConstraintLayout root: four images, a date text, a content
 * ConstraintLayout, a RecyclerView, a SmartRefreshLayout and an included sub-layout wrapped in its
 * own LayoutRankItemBinding. bind resolves nine ids under a supplied root in a fixed order. For
 * the included one, it finds a plain View, passes it to LayoutRankItemBinding.bind and stores the
 * returned binding instead of the view. A failed plain lookup becomes a NullPointerException
 * naming the id.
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

public final class FamilyRankListBinding2 implements ViewBinding {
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
   * Unlike every other field, this one holds a binding object, not a view.
   */
  @NonNull
  public final LayoutRankItemBinding myFamilyRank;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView startSwitchIv;

  /**
   * Receives the nested binding already built; the constructor itself performs no lookups or
   * checks.
   */
  public FamilyRankListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bottomIv, @NonNull ConstraintLayout contentCl,
      @NonNull AppCompatTextView dateTv, @NonNull AppCompatImageView endSwitchIv,
      @NonNull AppCompatImageView headerIv, @NonNull LayoutRankItemBinding myFamilyRank,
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
  public static FamilyRankListBinding2 bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.bottom_iv;
      AppCompatImageView bottomIv = ViewBindings.findChildViewById(view, id);
      if (bottomIv == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(view, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.date_tv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(view, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.end_switch_iv;
      AppCompatImageView endSwitchIv = ViewBindings.findChildViewById(view, id);
      if (endSwitchIv == null) {
        break missingId;
      }

      id = R.id.header_iv;
      AppCompatImageView headerIv = ViewBindings.findChildViewById(view, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.my_family_rank;
      // Typed only as View here; its concrete type is left to the nested bind call below, while a
      // null still reports this id by name.
      View myFamilyRank = ViewBindings.findChildViewById(view, id);
      if (myFamilyRank == null) {
        break missingId;
      }
      // Runs before rank_list, refresh_layout and start_switch_iv are checked; nothing here
      // catches what this call throws, so a failure inside it skips the message below and leaves
      // any later missing view unreported.
      LayoutRankItemBinding binding_myFamilyRank = LayoutRankItemBinding.bind(myFamilyRank);

      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(view, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.start_switch_iv;
      AppCompatImageView startSwitchIv = ViewBindings.findChildViewById(view, id);
      if (startSwitchIv == null) {
        break missingId;
      }

      // The nested binding goes into the slot of the included view, the sixth argument after the
      // root.
      return new FamilyRankListBinding2((ConstraintLayout) view, bottomIv, contentCl, dateTv,
          endSwitchIv, headerIv, binding_myFamilyRank, rankList, refreshLayout, startSwitchIv);
    }
    // id still holds the last id tried; for example, it is start_switch_iv when every earlier
    // lookup succeeded and only that one failed.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
