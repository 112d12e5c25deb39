/*
 * Holds typed references to the views of the item_add_theme layout: its ConstraintLayout root and
 * the image view with ID add_iv. inflate builds the layout and hands its root to bind, which looks
 * up add_iv and returns the holder, or throws if that view is absent.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class AddThemeItemBinding implements ViewBinding
{
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView addIv;

    public AddThemeItemBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView addIv) {
        this.rootView = rootView;
        this.addIv = addIv;
    }

    @NonNull
    public static AddThemeItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return straight to the throw below,
        // with id still holding the ID that was not found.
        missingId: {
            id = R.id.add_iv;
            AppCompatImageView addIv = ViewBindings.findChildViewById(rootView, id);
            if (addIv == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
            // ClassCastException here.
            return new AddThemeItemBinding((ConstraintLayout) rootView, addIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AddThemeItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can build layout params for the root, but attaching
        // happens separately below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_add_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
