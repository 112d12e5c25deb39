/*
 * Wraps the rocket entrance widget, whose layout root is itself the entrance view, so no child
 * lookups happen. bind casts the given view once and stores it in both fields; inflate creates the
 * view detached, optionally attaches it, then binds it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.game.rocket.RoomRocketEntranceView;

public final class RocketWidgetBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final RoomRocketEntranceView root;
    /**
     * The root view as a {@link RoomRocketEntranceView}.
     */
    @NonNull
    public final RoomRocketEntranceView rocketEntrance;

    public RocketWidgetBinding(@NonNull RoomRocketEntranceView root,
            @NonNull RoomRocketEntranceView rocketEntrance) {
        this.root = root;
        this.rocketEntrance = rocketEntrance;
    }

    @Override
    @NonNull
    public RoomRocketEntranceView getRoot() {
        return root;
    }

    @NonNull
    public static RocketWidgetBinding bind(@NonNull View rootView) {
        // Checks the annotated parameter at runtime, so a null root fails with a message naming
        // rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields receive the same object; a root of any other type throws ClassCastException.
        return new RocketWidgetBinding((RoomRocketEntranceView) rootView,
                (RoomRocketEntranceView) rootView);
    }

    @NonNull
    public static RocketWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_rocket_widget, parent, false);
        if (attachToParent) {
            // With a null parent and attachToParent true, this call throws.
            parent.addView(root);
        }
        return RocketWidgetBinding.bind(root);
    }
}
