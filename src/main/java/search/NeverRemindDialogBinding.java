/*
 * Binds the views of a dialog layout whose ConstraintLayout root holds an image and a text view
 * for the never-remind option, two CommonButton views and a message text view. It has only bind,
 * not inflate, so the caller must inflate or obtain the root view first and pass it in. bind
 * resolves the five children in a fixed order and returns a binding only when all are present;
 * otherwise it throws, naming the first missing id. The ids mix snake_case and camelCase names,
 * and the fields follow whichever form the id uses.
 */
package search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.search.R;

public final class NeverRemindDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivNeverRemind;

    @NonNull
    public final CommonButton tvCancel;

    @NonNull
    public final CommonButton tvConfirm;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvNeverRemind;

    public NeverRemindDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivNeverRemind, @NonNull CommonButton tvCancel,
            @NonNull CommonButton tvConfirm, @NonNull AppCompatTextView tvMessage,
            @NonNull AppCompatTextView tvNeverRemind) {
        this.rootView = rootView;
        this.ivNeverRemind = ivNeverRemind;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMessage = tvMessage;
        this.tvNeverRemind = tvNeverRemind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must already be the dialog's root; this method does not inflate anything itself.
     */
    @NonNull
    public static NeverRemindDialogBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.iv_never_remind;
            AppCompatImageView ivNeverRemind = ViewBindings.findChildViewById(rootView, id);
            if (ivNeverRemind == null) {
                break missingId;
            }

            // This id is camelCase, unlike iv_never_remind, so any rename in the layout must keep
            // exactly this spelling for the lookup to match.
            id = R.id.tvCancel;
            CommonButton tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // Both buttons are CommonButton; a plain button under this id throws
            // ClassCastException at this assignment.
            id = R.id.tvConfirm;
            CommonButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_never_remind;
            AppCompatTextView tvNeverRemind = ViewBindings.findChildViewById(rootView, id);
            if (tvNeverRemind == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new NeverRemindDialogBinding((ConstraintLayout) rootView, ivNeverRemind, tvCancel,
                    tvConfirm, tvMessage, tvNeverRemind);
        }
        // When tvMessage is absent, for example, id is R.id.tvMessage here and the message carries
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
