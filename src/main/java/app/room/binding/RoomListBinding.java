/*
 * Binds a room list screen made of a nested-scrolling wrapper, a SmartRefreshLayout and a
 * RecyclerView under a ConstraintLayout root. bind takes an already inflated tree, resolves the
 * three children in order and builds the binding. Callers then set up refresh and the list through
 * the fields.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.nestedscrolling.NestedScrollingLayout;
import com.lanlatix.alrivio.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RoomListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollingLayout nestedScrollingLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRoomList;

  public RoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollingLayout nestedScrollingLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRoomList) {
    this.rootView = rootView;
    this.nestedScrollingLayout = nestedScrollingLayout;
    this.refreshLayout = refreshLayout;
    this.rvRoomList = rvRoomList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.nested_scroll_layout;
      // Each view is found on its own under the root; how they nest inside one another is not
      // checked, only that each id exists among the root's descendants.
      NestedScrollingLayout nestedScrollingLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollingLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_room_list;
      RecyclerView rvRoomList = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomList == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new RoomListBinding((ConstraintLayout) rootView, nestedScrollingLayout, refreshLayout,
          rvRoomList);
    }
    // If refresh_layout is absent, the block ends there and rv_room_list is never searched, so the
    // message names only refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
