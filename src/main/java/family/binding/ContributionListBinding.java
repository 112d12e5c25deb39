/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping a RecyclerView with id
 * contribution_list. bind finds the list among the root's children and then builds the holder. If
 * the list is absent, it throws a NullPointerException naming the missing id.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.family.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ContributionListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView contributionList;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields, so the
   * refresh layout is the root itself and not a found child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ContributionListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView contributionList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.contributionList = contributionList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributionListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.contribution_list;
      RecyclerView contributionList = ViewBindings.findChildViewById(rootView, id);
      if (contributionList == null) {
        break missingId;
      }

      // There is no id lookup here because the refresh layout is the root view. It cannot be
      // missing; it can only be of the wrong type, which the cast reports with a
      // ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new ContributionListBinding((SmartRefreshLayout) rootView, contributionList,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
