/*
 * Binds an already inflated rank list screen: an app bar, a refreshable RecyclerView and two
 * included sub-layouts that are wrapped in their own binding classes. Only bind is offered, so the
 * view tree must come from elsewhere. bind walks five ids in a fixed order, stops at the first
 * that is not found, and throws a NullPointerException naming it. Included layouts are looked up
 * as plain Views and only then passed to MyRankBinding.bind and AvatarInfoBinding.bind.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.pk.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PkRankListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Wraps the view found under my_rank rather than holding that view directly.
   */
  @NonNull
  public final MyRankBinding myRankBinding;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Wraps the view found under top1 rather than holding that view directly.
   */
  @NonNull
  public final AvatarInfoBinding topBinding;

  public PkRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MyRankBinding myRankBinding,
      @NonNull RecyclerView rankList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AvatarInfoBinding topBinding) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.myRankBinding = myRankBinding;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.topBinding = topBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRankListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.my_rank;
      // Typed as View because the id marks an included layout. The null check runs before the
      // nested bind, so a missing include is reported as my_rank.
      View myRank = ViewBindings.findChildViewById(rootView, id);
      if (myRank == null) {
        break missingId;
      }
      MyRankBinding myRankBinding = MyRankBinding.bind(myRank);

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

      id = R.id.top1;
      View top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }
      AvatarInfoBinding topBinding = AvatarInfoBinding.bind(top1);

      // Reached only when all five lookups succeeded. For example, if rank_list and top1 are both
      // absent, the checks stop at rank_list and that name is thrown.
      return new PkRankListBinding((ConstraintLayout) rootView, appBarLayout, myRankBinding,
          rankList, refreshLayout, topBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
