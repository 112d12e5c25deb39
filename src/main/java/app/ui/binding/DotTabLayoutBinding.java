/*
 * Wraps the layout_dot_tab layout so callers reach its TabLayout through a typed field instead of
 * looking it up by id. inflate builds the view tree and hands the root to bind, which resolves the
 * tab view or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.google.android.material.tabs.TabLayout;

public final class DotTabLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TabLayout dotTabLayout;

    public DotTabLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull TabLayout dotTabLayout) {
        this.rootLayout = rootLayout;
        this.dotTabLayout = dotTabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DotTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout parameters without
        // adding the view yet, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.layout_dot_tab, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, since the view is
            // added here directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DotTabLayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.dot_tab_layout;
            TabLayout dotTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (dotTabLayout == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; any other root type fails this cast with a
            // ClassCastException.
            return new DotTabLayoutBinding((ConstraintLayout) rootView, dotTabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
