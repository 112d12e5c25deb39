/*
 * Wraps a ranking screen layout: a ConstraintLayout root containing a date switch image, a date
 * text, a RecyclerView for the list and a SmartRefreshLayout. Only bind is offered, so the root
 * must be inflated elsewhere and passed in. The four children are then looked up by id, and the
 * holder is built once with every reference final.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RankListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dateSwitchIv;

  @NonNull
  public final AppCompatTextView dateTv;

  /**
   * The RecyclerView is exposed bare, and its adapter and layout manager are left for the caller
   * to attach.
   */
  @NonNull
  public final RecyclerView rankList;

  /**
   * SmartRefreshLayout comes from a third-party refresh library; this holder only stores it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dateSwitchIv, @NonNull AppCompatTextView dateTv,
      @NonNull RecyclerView rankList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.dateSwitchIv = dateSwitchIv;
    this.dateTv = dateTv;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order date_switch_iv, date_tv, rank_list, refresh_layout, and the
    // first one not found is the one reported.
    missingId: {
      id = R.id.date_switch_iv;
      AppCompatImageView dateSwitchIv = ViewBindings.findChildViewById(rootView, id);
      if (dateSwitchIv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      AppCompatTextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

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

      return new RankListBinding((ConstraintLayout) rootView, dateSwitchIv, dateTv, rankList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
