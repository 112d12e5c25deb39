/*
 * Inflates or wraps activity_family_home and resolves the pager, the tab row and the top bar under
 * a ConstraintLayout root. bind checks them in that order and throws NullPointerException naming
 * the first missing view; otherwise it returns a binding whose fields are all non-null. Nothing
 * here connects the tab row to the pager.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.family.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/** Binds activity_family_home (FamilyHomeActivity): the pages under the top bar and its tab row. */
public final class ActivityFamilyHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final CommonTopBar topBar;

    private ActivityFamilyHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
            @NonNull TabLayout tab, @NonNull CommonTopBar topBar) {
        this.rootView = rootView;
        this.pager = pager;
        this.tab = tab;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFamilyHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless form returns a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFamilyHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the new ConstraintLayout and not the
        // parent.
        View root = inflater.inflate(R.layout.activity_family_home, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFamilyHomeBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id tried, so breaking out of this block lets the single exit name the
        // missing view.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }
            id = R.id.top_bar;
            CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The ConstraintLayout cast runs last, after all three children are found.
            return new ActivityFamilyHomeBinding((ConstraintLayout) rootView, pager, tab, topBar);
        }
        // For example, with pager present and tab missing, the break leaves id = R.id.tab, and the
        // message ends in id/tab.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
