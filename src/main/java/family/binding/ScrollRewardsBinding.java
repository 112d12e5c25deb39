/*
 * Holds a scroll-down icon, a drag layout and a nested recycler for rewards, all children of a
 * ConstraintLayout root. bind resolves them by ID in that order and throws a NullPointerException
 * naming the first one missing. Otherwise it returns an instance whose fields stay fixed for its
 * lifetime.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.FixDragLayout;
import com.lanlatix.alrivio.commonui.widget.nestedscrolling.NestedRecyclerView;
import com.lanlatix.alrivio.family.R;

public final class ScrollRewardsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconScrollDown;

  /**
   * Typed as FixDragLayout, and the list as NestedRecyclerView. A child with the right ID but
   * another class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final FixDragLayout fixDragLayout;

  @NonNull
  public final NestedRecyclerView rewardsList;

  public ScrollRewardsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconScrollDown, @NonNull FixDragLayout fixDragLayout,
      @NonNull NestedRecyclerView rewardsList) {
    this.rootLayout = rootLayout;
    this.iconScrollDown = iconScrollDown;
    this.fixDragLayout = fixDragLayout;
    this.rewardsList = rewardsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ScrollRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_scroll_down;
      AppCompatImageView iconScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (iconScrollDown == null) {
        break missingId;
      }

      id = R.id.l_fix_drag;
      FixDragLayout fixDragLayout = ViewBindings.findChildViewById(rootView, id);
      if (fixDragLayout == null) {
        break missingId;
      }

      id = R.id.rv_rewards;
      NestedRecyclerView rewardsList = ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      return new ScrollRewardsBinding((ConstraintLayout) rootView, iconScrollDown, fixDragLayout,
          rewardsList);
    }
    // Reached only by a break, so id is the lookup that came back null, for example l_fix_drag
    // when the icon exists but the drag layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
