/*
 * Holds the two grab-button views, the grab_button_pressed WeAnimView and the grab_button_static
 * image, taken from an already-inflated ConstraintLayout root and kept with it in final fields.
 * There is no inflate method here, so callers supply the view tree themselves.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.room.R;

public final class GrabButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WeAnimView grabButtonPressed;

    @NonNull
    public final AppCompatImageView grabButtonStatic;

    public GrabButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull WeAnimView grabButtonPressed, @NonNull AppCompatImageView grabButtonStatic) {
        this.rootView = rootView;
        this.grabButtonPressed = grabButtonPressed;
        this.grabButtonStatic = grabButtonStatic;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GrabButtonBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        missingId: {
            // grab_button_pressed is checked before grab_button_static, so if both are absent the
            // exception names grab_button_pressed.
            id = R.id.grab_button_pressed;
            WeAnimView grabButtonPressed = ViewBindings.findChildViewById(rootView, id);
            if (grabButtonPressed == null) {
                break missingId;
            }

            id = R.id.grab_button_static;
            AppCompatImageView grabButtonStatic = ViewBindings.findChildViewById(rootView, id);
            if (grabButtonStatic == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here instead of the
            // missing-view error.
            return new GrabButtonBinding((ConstraintLayout) rootView, grabButtonPressed,
                    grabButtonStatic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
