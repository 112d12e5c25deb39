/*
 * Holds references to a ViewPager2 and a TabLayout found under a root ConstraintLayout, so callers
 * can use them without looking them up again. The static bind method resolves each child by id in
 * a fixed order and stops at the first one that is absent. It calls the constructor only when
 * every child was found; getRoot returns the root view.
 */
package gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.gift.R;
import com.google.android.material.tabs.TabLayout;

public final class BackpackPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    public BackpackPagerBinding(@NonNull ConstraintLayout root, @NonNull ViewPager2 viewPager,
            @NonNull TabLayout tabLayout) {
        this.root = root;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Precondition: rootView must itself be a ConstraintLayout, or the cast on return throws
     * ClassCastException even when both children are found.
     */
    @NonNull
    public static BackpackPagerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // whose lookup just returned null.
        missingId: {
            id = R.id.backpack_view_page;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new BackpackPagerBinding((ConstraintLayout) rootView, viewPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
