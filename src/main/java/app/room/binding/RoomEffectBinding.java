/*
 * Holds the two views of the room effect layout, an animation view and a network image view, under
 * a FrameLayout root. Only bind is offered, so callers pass an existing view. bind checks
 * anim_view and then image_view, and throws naming the first absent one.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.room.R;

public final class RoomEffectBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final FrameLayout root;
    /**
     * The {@link WeAnimView anim_view}.
     */
    @NonNull
    public final WeAnimView animView;
    /**
     * The {@link NetworkImageView image_view}.
     */
    @NonNull
    public final NetworkImageView imageView;

    public RoomEffectBinding(@NonNull FrameLayout root, @NonNull WeAnimView animView,
            @NonNull NetworkImageView imageView) {
        this.root = root;
        this.animView = animView;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RoomEffectBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets either null check skip the return and fall through to one shared
        // error path.
        missingId: {
            id = R.id.anim_view;
            WeAnimView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }
            id = R.id.image_view;
            NetworkImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The root must be a FrameLayout; a root of another type throws ClassCastException.
            return new RoomEffectBinding((FrameLayout) rootView, animView, imageView);
        }
        // If only image_view is absent, id is R.id.image_view here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
