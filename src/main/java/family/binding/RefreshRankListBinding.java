/*
 * Binds a layout whose root is itself the refresh container and holds a RecyclerView, the only
 * child looked up by ID.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshRankListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rankList;

  /**
   * Same object as rootView. The layout has no separate child for it, so both fields point at the
   * cast root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RefreshRankListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rankList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      // Cast rather than found by ID, since the refresh container is the root; throws
      // ClassCastException if the root is another type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new RefreshRankListBinding((SmartRefreshLayout) rootView, rankList, refreshLayout);
    }
    // Only rank_list can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
