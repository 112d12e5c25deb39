/*
 * Binds the room activity layout: a ConstraintLayout root holding the fragment container fcv_room.
 * The one-argument inflate forwards with no parent and no attachment, which suits using the
 * returned root as an activity's content. bind checks for the container and throws naming its id
 * if it is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class RoomActivityBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * The {@link FragmentContainerView fcv_room}.
     */
    @NonNull
    public final FragmentContainerView roomFragment;

    public RoomActivityBinding(@NonNull ConstraintLayout root,
            @NonNull FragmentContainerView roomFragment) {
        this.root = root;
        this.roomFragment = roomFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoomActivityBinding bind(@NonNull View rootView) {
        int id;
        // With only one required child, a break here always reports fcv_room.
        missingId: {
            id = R.id.fcv_room;
            FragmentContainerView roomFragment = ViewBindings.findChildViewById(rootView, id);
            if (roomFragment == null) {
                break missingId;
            }
            // The cast requires the top view to be a ConstraintLayout.
            return new RoomActivityBinding((ConstraintLayout) rootView, roomFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root's own layout attributes get no container to produce
        // layout parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_room, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null.
            parent.addView(root);
        }
        return RoomActivityBinding.bind(root);
    }
}
