/*
 * Binds a versus screen whose root is a ConstraintLayout to a vs icon and two SingleMatchingView
 * children, looked up in that order. bind throws a NullPointerException naming the first id it
 * cannot find. Otherwise it casts the root, builds the binding, and getRoot returns that root.
 */
package ralsatra.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.ralsatra.R;
import com.lanlatix.alrivio.ralsatra.view.SingleMatchingView;

public final class RalsatraVersusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView vsIcon;

    /**
     * The generic lookup casts to SingleMatchingView when assigning, so a different widget under
     * matching_view_1 throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final SingleMatchingView matchingView1;

    @NonNull
    public final SingleMatchingView matchingView2;

    public RalsatraVersusBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull AppCompatImageView vsIcon,
                               @NonNull SingleMatchingView matchingView1,
                               @NonNull SingleMatchingView matchingView2) {
        this.rootLayout = rootLayout;
        this.vsIcon = vsIcon;
        this.matchingView1 = matchingView1;
        this.matchingView2 = matchingView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RalsatraVersusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_vs;
            AppCompatImageView vsIcon = ViewBindings.findChildViewById(rootView, id);
            if (vsIcon == null) {
                break missingId;
            }

            // Checked before matching_view_2, so when both are absent the error names
            // matching_view_1.
            id = R.id.matching_view_1;
            SingleMatchingView matchingView1 = ViewBindings.findChildViewById(rootView, id);
            if (matchingView1 == null) {
                break missingId;
            }

            id = R.id.matching_view_2;
            SingleMatchingView matchingView2 = ViewBindings.findChildViewById(rootView, id);
            if (matchingView2 == null) {
                break missingId;
            }

            // The root is cast after all three lookups pass, so a root that is not a
            // ConstraintLayout fails only then.
            return new RalsatraVersusBinding((ConstraintLayout) rootView, vsIcon, matchingView1,
                    matchingView2);
        }
        // Names whichever id was tried last before the break, for example matching_view_2 when
        // iv_vs and the first matching view were both found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
