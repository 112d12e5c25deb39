/*
 * Binds the check item layout: a ConstraintLayout root, a check image and an item name text, each
 * found by id in bind. inflate creates the hierarchy from layout_dialog_check_item, adds it to the
 * parent if asked, then delegates to bind. A caller that already holds the inflated view can call
 * bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class DialogCheckItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCheck;

    @NonNull
    public final AppCompatTextView tvItemName;

    public DialogCheckItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCheck, @NonNull AppCompatTextView tvItemName) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the item root rather than the parent, which
        // is the view bind needs. If attachToParent is true, the parent must be non-null.
        View root = inflater.inflate(R.layout.layout_dialog_check_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The lookups run iv_check first, then tv_item_name, so if both are absent the exception
        // names iv_check.
        missingId: {
            id = R.id.iv_check;
            AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            // Reached only when both children were found; the root cast throws ClassCastException
            // if the layout's root is some other view type.
            return new DialogCheckItemBinding((ConstraintLayout) rootView, ivCheck, tvItemName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
