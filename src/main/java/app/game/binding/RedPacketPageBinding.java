/*
 * Holds a ConstraintLayout root and six children: a Material TabLayout, a ViewPager2, two image
 * views, a text view and a GradientTextView. bind fetches them by id in declaration order. It
 * either returns the full binding or throws for the first missing id. Nothing here links the tab
 * layout to the pager; the fields only expose the views for other code to wire up.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.game.R;
import com.lanlatix.alrivio.module.rank.view.GradientTextView;
import com.google.android.material.tabs.TabLayout;

public final class RedPacketPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from common_tab_layout.
     */
    @NonNull
    public final TabLayout commonTabLayout;

    @NonNull
    public final AppCompatImageView ivHelp;

    @NonNull
    public final AppCompatImageView ivTopBg;

    @NonNull
    public final ViewPager2 redPacketViewPage;

    @NonNull
    public final AppCompatTextView tvRecord;

    /**
     * The tv_title child must be a GradientTextView; a plain text view with that id fails with
     * ClassCastException at its lookup in bind.
     */
    @NonNull
    public final GradientTextView tvTitle;

    /**
     * Views are stored as given, in the order bind looks them up.
     */
    public RedPacketPageBinding(@NonNull ConstraintLayout rootView,
                                @NonNull TabLayout commonTabLayout,
                                @NonNull AppCompatImageView ivHelp,
                                @NonNull AppCompatImageView ivTopBg,
                                @NonNull ViewPager2 redPacketViewPage,
                                @NonNull AppCompatTextView tvRecord,
                                @NonNull GradientTextView tvTitle) {
        this.rootView = rootView;
        this.commonTabLayout = commonTabLayout;
        this.ivHelp = ivHelp;
        this.ivTopBg = ivTopBg;
        this.redPacketViewPage = redPacketViewPage;
        this.tvRecord = tvRecord;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketPageBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Lookups stop at the first absent child; e.g. if iv_help is missing, id holds iv_help and
        // the pager and title are never searched.
        missingId: {
            id = R.id.common_tab_layout;
            TabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (commonTabLayout == null) {
                break missingId;
            }

            id = R.id.iv_help;
            AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            id = R.id.iv_top_bg;
            AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBg == null) {
                break missingId;
            }

            id = R.id.red_packet_view_page;
            // The pager is only found here; its adapter and pages are not set in this class.
            ViewPager2 redPacketViewPage = ViewBindings.findChildViewById(rootView, id);
            if (redPacketViewPage == null) {
                break missingId;
            }

            id = R.id.tv_record;
            AppCompatTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
                break missingId;
            }

            id = R.id.tv_title;
            GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casting the root last means a root of another type gets through every lookup and
            // then throws ClassCastException.
            return new RedPacketPageBinding((ConstraintLayout) rootView, commonTabLayout, ivHelp,
                    ivTopBg, redPacketViewPage, tvRecord, tvTitle);
        }
        // id here is always the child that was just not found, and getResourceName gives its
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
