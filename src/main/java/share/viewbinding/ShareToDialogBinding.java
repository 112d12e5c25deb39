/*
 * Binds a share-target dialog made of a title, a RecyclerView of items, a divider and a cancel
 * text view under a ConstraintLayout root. bind finds the four children by id and passes them to
 * the constructor. It stops with a NullPointerException naming the first id it cannot find. The
 * caller must inflate the dialog layout and pass the root to bind.
 */
package share.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.share.R;

public final class ShareToDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView items;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The constructor stores the four children and the root without validation. Only bind checks
     * that none is null.
     */
    public ShareToDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView cancelButton, @NonNull View divider, @NonNull RecyclerView items, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.items = items;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareToDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cancel button is checked first, so it is the one reported whenever it is
            // missing, even if other views are also missing.
            id = R.id.btn_cancel;
            AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.line1;
            // The line1 view is typed as a plain View, so any widget with that id satisfies the
            // lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.rv_items;
            RecyclerView items = ViewBindings.findChildViewById(rootView, id);
            if (items == null) {
                break missingId;
            }

            id = R.id.title_share_to;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs after all four lookups succeed. A root of another
            // type throws ClassCastException at this point.
            return new ShareToDialogBinding((ConstraintLayout) rootView, cancelButton, divider,
                    items, title);
        }
        // The id left by the failed lookup is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
