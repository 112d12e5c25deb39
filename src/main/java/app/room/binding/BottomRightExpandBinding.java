/*
 * Binds the expand panel layout's views to typed fields so callers can reach them without repeated
 * lookups. inflate creates the layout detached, optionally adds it to a parent, then hands the new
 * root to bind. bind looks up each required child by id and either builds the holder or throws a
 * NullPointerException naming the first absent one. The holder keeps only view references fixed at
 * construction, so one instance stays tied to one inflated tree.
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
import com.lanlatix.alrivio.room.widget.BottomRightContainer;

public final class BottomRightExpandBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * The {@link ConstraintLayout cl_container}.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    /**
     * The {@link ConstraintLayout cl_expand_parent}.
     */
    @NonNull
    public final ConstraintLayout expandParent;
    /**
     * The {@link AppCompatImageView iv_expand_btn}.
     */
    @NonNull
    public final AppCompatImageView expandButton;
    /**
     * The {@link BottomRightContainer ll_bottom_right_container}.
     */
    @NonNull
    public final BottomRightContainer bottomRightContainer;
    /**
     * The {@link View v_expand_bg}.
     */
    @NonNull
    public final View expandBackground;

    /**
     * Stores the references without checking that the views belong to root; bind is the path that
     * makes sure they all come from one tree.
     */
    public BottomRightExpandBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout expandParent,
            @NonNull AppCompatImageView expandButton,
            @NonNull BottomRightContainer bottomRightContainer, @NonNull View expandBackground) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.expandParent = expandParent;
        this.expandButton = expandButton;
        this.bottomRightContainer = bottomRightContainer;
        this.expandBackground = expandBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomRightExpandBinding bind(@NonNull View rootView) {
        // id always holds the last id attempted, so after a break it names exactly the view that
        // was not found.
        int id;
        // A failed lookup breaks out of this labeled block and skips the constructor; the return
        // runs only when all five children are present.
        missingId: {
            id = R.id.cl_container;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            id = R.id.cl_expand_parent;
            ConstraintLayout expandParent = ViewBindings.findChildViewById(rootView, id);
            if (expandParent == null) {
                break missingId;
            }
            id = R.id.iv_expand_btn;
            AppCompatImageView expandButton = ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }
            id = R.id.ll_bottom_right_container;
            BottomRightContainer bottomRightContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomRightContainer == null) {
                break missingId;
            }
            id = R.id.v_expand_bg;
            View expandBackground = ViewBindings.findChildViewById(rootView, id);
            if (expandBackground == null) {
                break missingId;
            }
            // The cast assumes the layout's top view is a ConstraintLayout; any other root type
            // fails here with ClassCastException rather than with the missing-view error.
            return new BottomRightExpandBinding((ConstraintLayout) rootView, containerLayout,
                    expandParent, expandButton, bottomRightContainer, expandBackground);
        }
        // Reached only from a break. If iv_expand_btn were absent, the first two lookups succeed,
        // id is R.id.iv_expand_btn, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomRightExpandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the returned view is the layout root
        // itself and not parent; parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.layout_bottom_right_expand_view, parent, false);
        if (attachToParent) {
            // parent is nullable, so a null parent combined with attachToParent true throws here.
            parent.addView(root);
        }
        return BottomRightExpandBinding.bind(root);
    }
}
