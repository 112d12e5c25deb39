/*
 * Gives typed access to a time picker layout with cancel and confirm text views and two wheel
 * views for hour and minute. The caller inflates the layout and passes the root to bind, as no
 * inflate method exists here. bind finds the four children in order. It returns a binding only
 * when all are present and otherwise throws, naming the first id not found.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.alrivio.game.R;

public final class TimePickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnCancel;

    @NonNull
    public final AppCompatTextView btnConfirm;

    @NonNull
    public final Wheel3DView wheelHour;

    @NonNull
    public final Wheel3DView wheelMinute;

    public TimePickerBinding(@NonNull ConstraintLayout rootView,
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

    @NonNull
    public static TimePickerBinding bind(@NonNull View rootView) {
        // Each step stores the id being looked up so a missing view can be named.
        int id;
        // A failed lookup breaks out with id holding the id that was not found. If btn_cancel
        // exists but btn_confirm does not, the message names btn_confirm.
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

            // Both wheels must be Wheel3DView instances under the root.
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

            // The root must be a ConstraintLayout for this cast to succeed.
            return new TimePickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
                    wheelHour, wheelMinute);
        }
        // Resolves the int id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
