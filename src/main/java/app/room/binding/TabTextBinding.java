/*
 * Binds a tab view made of a ConstraintLayout that holds one text view, so callers can set a tab's
 * label through tvTab. Only bind is offered, so the caller supplies the inflated view.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class TabTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvTab;

    public TabTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvTab) {
        this.rootView = rootView;
        this.tvTab = tvTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabTextBinding bind(@NonNull View rootView) {
        // Looks up the child view; if it is missing, it is reported by its resource name.
        int id;
        // There is only one lookup, so reaching the throw always means tv_tab was missing, and the
        // message names it.
        missingId: {
            id = R.id.tv_tab;
            AppCompatTextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws after tv_tab has been
            // found.
            return new TabTextBinding((ConstraintLayout) rootView, tvTab);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
