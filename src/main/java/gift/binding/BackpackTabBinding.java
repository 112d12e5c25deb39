/*
 * Binds a ConstraintLayout root to four required descendants: an inner ConstraintLayout, an
 * AppCompatImageView, a TabLayout and a ViewPager2. bind looks them up in the order backpack_cl,
 * backpack_iv, tab_layout, view_pager. The constructor runs only once all four are non-null, so
 * each field of an instance returned by bind refers to an actual view.
 */
package gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.gift.R;
import com.google.android.material.tabs.TabLayout;

public final class BackpackTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout backpackCl;

    @NonNull
    public final AppCompatImageView backpackIv;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public BackpackTabBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout backpackCl, @NonNull AppCompatImageView backpackIv,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.backpackCl = backpackCl;
        this.backpackIv = backpackIv;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookup order decides the error. If backpack_iv and view_pager are both absent, the block
     * breaks at backpack_iv and the exception names only that id. The second missing view is
     * reported only after the first is restored.
     */
    @NonNull
    public static BackpackTabBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.backpack_cl;
            ConstraintLayout backpackCl = ViewBindings.findChildViewById(rootView, id);
            if (backpackCl == null) {
                break missingId;
            }

            id = R.id.backpack_iv;
            AppCompatImageView backpackIv = ViewBindings.findChildViewById(rootView, id);
            if (backpackIv == null) {
                break missingId;
            }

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

            return new BackpackTabBinding((ConstraintLayout) rootView, backpackCl, backpackIv,
                    tabLayout, viewPager);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, in the form package:id/backpack_cl, for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
