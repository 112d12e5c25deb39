/*
 * Binds the couple rank list screen: a refresh wrapper, a list, a bottom background view, and an
 * included row layout that is wrapped in its own nested binding. bind looks each part up under the
 * given root in a fixed order and throws on the first one that is missing.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.rank.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CoupleRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoupleRankListItemBinding layoutMyRank;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCoupleRankList;

  @NonNull
  public final View viewRankBottomBg;

  public CoupleRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoupleRankListItemBinding coupleRankBottom,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCpRankList,
      @NonNull View viewRankBottomBg) {
    this.rootView = rootView;
    // The parameter coupleRankBottom is stored as layoutMyRank, and rvCpRankList is stored as
    // rvCoupleRankList.
    this.layoutMyRank = coupleRankBottom;
    this.refreshLayout = refreshLayout;
    this.rvCoupleRankList = rvCpRankList;
    this.viewRankBottomBg = viewRankBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.couple_rank_bottom;
      View coupleRankBottom = ViewBindings.findChildViewById(rootView, id);
      if (coupleRankBottom == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before refresh_layout is looked
      // up; if that nested bind throws, its exception propagates from here and the remaining
      // lookups never run.
      CoupleRankListItemBinding binding_coupleRankBottom = CoupleRankListItemBinding.bind(coupleRankBottom);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_cp_rank_list;
      RecyclerView rvCpRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvCpRankList == null) {
        break missingId;
      }

      id = R.id.view_rank_bottom_bg;
      View viewRankBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRankBottomBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new CoupleRankBinding((ConstraintLayout) rootView, binding_coupleRankBottom,
          refreshLayout, rvCpRankList, viewRankBottomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
