/*
 * Binds a date picker layout with two AppCompatTextView buttons and three Wheel3DView wheels found
 * under wheel_day, wheel_month and wheel_year. There is no inflate method, so the caller inflates
 * the layout and passes its root to bind. bind resolves the five children in order and throws on
 * the first one missing.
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

public final class WheelDatePickerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Both buttons are typed as AppCompatTextView, so the layout must declare them as that class
     * (or a subclass) for the typed lookup to succeed.
     */
    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final AppCompatTextView confirmButton;

    /**
     * The constructor and bind take the wheels in day, month, year order. All three share one
     * type, so swapping two of these arguments would still compile while wiring each field to the
     * wrong wheel.
     */
    @NonNull
    public final Wheel3DView dayWheel;

    @NonNull
    public final Wheel3DView monthWheel;

    @NonNull
    public final Wheel3DView yearWheel;

    public WheelDatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancelButton,
            @NonNull AppCompatTextView confirmButton, @NonNull Wheel3DView dayWheel, @NonNull Wheel3DView monthWheel,
            @NonNull Wheel3DView yearWheel) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.dayWheel = dayWheel;
        this.monthWheel = monthWheel;
        this.yearWheel = yearWheel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WheelDatePickerBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so the break carries the failing ID out of the
        // block. For example, if wheel_month is absent, id holds R.id.wheel_month and the message
        // names it, even if wheel_year is missing too.
        missingId: {
            id = R.id.btn_cancel;
            AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.wheel_day;
            Wheel3DView dayWheel = ViewBindings.findChildViewById(rootView, id);
            if (dayWheel == null) {
                break missingId;
            }

            id = R.id.wheel_month;
            Wheel3DView monthWheel = ViewBindings.findChildViewById(rootView, id);
            if (monthWheel == null) {
                break missingId;
            }

            id = R.id.wheel_year;
            Wheel3DView yearWheel = ViewBindings.findChildViewById(rootView, id);
            if (yearWheel == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is applied only after all five children are found, so a
            // wrong root type fails with ClassCastException rather than with the missing-view
            // message.
            return new WheelDatePickerBinding((ConstraintLayout) rootView, cancelButton,
                    confirmButton, dayWheel, monthWheel, yearWheel);
        }
        // The message is built from the resource name of whichever ID was being looked up when the
        // block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
