/*
 * Binds a layout with a title text, a TabLayout and a ViewPager2. Only bind is offered, so the
 * caller supplies an inflated root. The binding holds the three children but does not connect the
 * tabs to the pager; that is left to the code that uses it.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.room.R;
import com.google.android.material.tabs.TabLayout;

public final class RoomTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the three children unchecked; bind is the path that ensures none of them is null.
     */
    public RoomTabBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
                          @NonNull AppCompatTextView titleTv, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleTv = titleTv;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomTabBinding bind(@NonNull View rootView) {
        // Looks up each child in turn; the first missing one is reported by its resource name.
        int id;
        // The lookup order is tab_layout, title_tv, view_pager. If title_tv is missing, id holds
        // title_tv at the break and view_pager is not searched.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // This cast throws ClassCastException unless the root view is a ConstraintLayout.
            return new RoomTabBinding((ConstraintLayout) rootView, tabLayout, titleTv, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
