/*
 * Binds a ConstraintLayout root to its TabLayout and ViewPager2 using the ids tab_layout and
 * view_pager, the same pair BackpackTabBinding also requires. bind resolves tab_layout first, then
 * view_pager, and returns an instance only when both exist.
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

/**
 * 礼物tab ViewPage
 *
 */
public final class GiftTabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public GiftTabPagerBinding(@NonNull ConstraintLayout root, @NonNull TabLayout tabLayout,
                               @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Example: with tab_layout present but view_pager absent, the first check passes and id
     * changes to R.id.view_pager. That lookup yields null, so the thrown NullPointerException
     * names view_pager. A root of the wrong type instead fails at the cast below.
     */
    @NonNull
    public static GiftTabPagerBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new GiftTabPagerBinding((ConstraintLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
