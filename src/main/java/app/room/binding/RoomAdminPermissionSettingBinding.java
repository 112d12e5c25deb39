/*
 * Wraps an inflated activity_admin_permission_setting view: a ConstraintLayout root holding a top
 * bar and a RecyclerView. inflate creates the view with no parent, so the caller must place the
 * returned root itself. bind resolves title_bar and then admin_permission_setting_rv, throwing
 * with the resource name of the first one not found.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.room.R;

/**
 * Binds activity_admin_permission_setting (RoomAdminPermissionSettingActivity): the title bar and the
 * list of an admin's permission switches.
 */
public final class RoomAdminPermissionSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonTopBar titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    public RoomAdminPermissionSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTopBar titleBar,
                                             @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomAdminPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return bind(inflater.inflate(R.layout.activity_admin_permission_setting, null, false));
    }

    @NonNull
    public static RoomAdminPermissionSettingBinding bind(@NonNull View rootView) {
        int id;
        // id holds the lookup in progress so that a break names the view not found. Note that the
        // recyclerView field is looked up by the admin_permission_setting_rv ID.
        missingId: {
            id = R.id.title_bar;
            CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.admin_permission_setting_rv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new RoomAdminPermissionSettingBinding((ConstraintLayout) rootView, titleBar, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
