/*
 * Binds the views of an input dialog layout: a text field, two images, a confirm button, two text
 * views and an inner ConstraintLayout. Only bind is offered, so the layout is inflated elsewhere
 * and its root passed in. bind looks up seven children in a fixed order and throws a
 * NullPointerException naming the first id that is not found. A binding is created only after all
 * seven lookups succeed.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class InputDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * An AppCompatEditText, so its current text can be read back from this field after user input.
     */
    @NonNull
    public final AppCompatEditText otherIdInput;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatImageView topImage;

    /**
     * Bound under the tvConfirm id but typed as CommonButton; the view in the layout must be that
     * class or a subclass, or the lookup's cast fails.
     */
    @NonNull
    public final CommonButton confirmButton;

    @NonNull
    public final AppCompatTextView contentText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * closeImage and topImage are both AppCompatImageView, and contentText and titleText are both
     * AppCompatTextView, so their positions must match the argument order used in bind.
     */
    public InputDialogBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull AppCompatEditText otherIdInput,
                              @NonNull AppCompatImageView closeImage, @NonNull AppCompatImageView topImage,
                              @NonNull CommonButton confirmButton, @NonNull AppCompatTextView contentText,
                              @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.otherIdInput = otherIdInput;
        this.closeImage = closeImage;
        this.topImage = topImage;
        this.confirmButton = confirmButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static InputDialogBinding bind(@NonNull View rootView) {
        int id;
        // Order of lookups: content_layout, et_other_id, iv_close, iv_top, tvConfirm, tv_content,
        // tv_title; the search stops at the first of these that is absent.
        missingId: {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.et_other_id;
            // A view found under et_other_id that is not an AppCompatEditText causes a
            // ClassCastException here, not the missing-view exception below.
            AppCompatEditText otherIdInput = ViewBindings.findChildViewById(rootView, id);
            if (otherIdInput == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.iv_top;
            AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            // For example, if tvConfirm is missing, id holds tvConfirm at the break and tv_content
            // and tv_title are never searched.
            CommonButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tv_content;
            AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a non-ConstraintLayout root fails here
            // even after every child was found.
            return new InputDialogBinding((ConstraintLayout) rootView, contentLayout, otherIdInput,
                closeImage, topImage, confirmButton, contentText, titleText);
        }
        // getResourceName gives the full form of the missing id, such as package:id/tv_title,
        // which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
