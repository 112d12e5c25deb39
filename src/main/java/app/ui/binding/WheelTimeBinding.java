/*
 * Binds a time picker layout: a ConstraintLayout root with cancel and confirm text views and two
 * Wheel3DView wheels for hour and minute. Only bind is offered, so the caller supplies an inflated
 * root. bind finds the four children by id before building the binding, whose fields then stay
 * fixed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;

public final class WheelTimeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnConfirm;

    /**
     * wheelHour and wheelMinute share the type Wheel3DView, so the constructor tells them apart
     * only by position.
     */
    @NonNull
    public final Wheel3DView wheelHour;

    @NonNull
    public final Wheel3DView wheelMinute;

    /**
     * Stores the four views in parameter order without checking them; bind makes sure each one was
     * found before calling it.
     */
    public WheelTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
            @NonNull Wheel3DView wheelHour, @NonNull Wheel3DView wheelMinute) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.wheelHour = wheelHour;
        this.wheelMinute = wheelMinute;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a ConstraintLayout root. A child found under an id but of another class fails with
     * ClassCastException at its assignment.
     */
    @NonNull
    public static WheelTimeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The text views are checked before the wheels, so a root lacking btn_confirm and
        // wheel_minute reports btn_confirm.
        missingId: {
            id = R.id.btn_cancel;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.wheel_hour;
            Wheel3DView wheelHour = ViewBindings.findChildViewById(rootView, id);
            if (wheelHour == null) {
                break missingId;
            }

            id = R.id.wheel_minute;
            Wheel3DView wheelMinute = ViewBindings.findChildViewById(rootView, id);
            if (wheelMinute == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root cast is the last check.
            return new WheelTimeBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
                    wheelHour, wheelMinute);
        }
        // id still holds the last lookup tried, the one that returned null, and its resource name
        // becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
