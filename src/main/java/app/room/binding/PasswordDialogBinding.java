/*
 * Binds a dialog layout made of a title text, a SquarePinField and a CommonButton. Only bind is
 * offered, so the caller must inflate the layout itself and pass in its root. The returned object
 * exposes the three children as final fields and adds no listeners or text.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.commonui.widget.pinedittext.SquarePinField;
import com.lanlatix.alrivio.room.R;

public final class PasswordDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommonButton confirmBtn;

    @NonNull
    public final AppCompatTextView dialogTitle;

    @NonNull
    public final SquarePinField etPassword;

    /**
     * Accepts any views without validation; bind is the path that checks each lookup for null
     * before calling this constructor.
     */
    public PasswordDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton confirmBtn,
                                 @NonNull AppCompatTextView dialogTitle, @NonNull SquarePinField etPassword) {
        this.rootView = rootView;
        this.confirmBtn = confirmBtn;
        this.dialogTitle = dialogTitle;
        this.etPassword = etPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordDialogBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // Lookups run in the order confirm_btn, dialog_title, et_password and stop at the first
        // miss. If both dialog_title and et_password are missing, only dialog_title is reported.
        missingId: {
            id = R.id.confirm_btn;
            CommonButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.et_password;
            SquarePinField etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            // This cast throws ClassCastException unless the dialog's top-level view is a
            // ConstraintLayout.
            return new PasswordDialogBinding((ConstraintLayout) rootView, confirmBtn, dialogTitle, etPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
