/*
 * Binds a ConstraintLayout root holding a SmartRefreshLayout and a RecyclerView under the id
 * room_list. Callers supply an already inflated root to bind. bind looks up the refresh layout
 * first and then the list, and throws naming whichever is missing first; with both found it wraps
 * them together with the root.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RoomListBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView roomList;

    public RoomListBinding4(@NonNull ConstraintLayout rootView,
                            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView roomList) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.roomList = roomList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomListBinding4 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If refresh_layout is absent, room_list is never looked up and the error names
            // refresh_layout even when the list is also absent.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.room_list;
            RecyclerView roomList = ViewBindings.findChildViewById(rootView, id);
            if (roomList == null) {
                break missingId;
            }

            // Both children were found; the root must be a ConstraintLayout for this cast to
            // succeed.
            return new RoomListBinding4((ConstraintLayout) rootView, refreshLayout, roomList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
