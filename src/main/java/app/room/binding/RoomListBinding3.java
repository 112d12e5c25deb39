/*
 * Holds typed references to a ConstraintLayout root, a SmartRefreshLayout with ID refresh_layout,
 * and a RecyclerView with ID rv_room_list. Only bind is offered, so callers supply a root they
 * have already inflated; bind checks the refresh layout first and then the list.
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

public final class RoomListBinding3 implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvRoomList;

    public RoomListBinding3(@NonNull ConstraintLayout rootView,
                                @NonNull SmartRefreshLayout refreshLayout,
                                @NonNull RecyclerView rvRoomList) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvRoomList = rvRoomList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomListBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters for errors: if both views were missing, only refresh_layout would be
            // named, because the first break skips the second lookup.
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

            // Both views have been found at this point; the root itself must be a ConstraintLayout
            // or the cast fails.
            return new RoomListBinding3((ConstraintLayout) rootView, refreshLayout, rvRoomList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
