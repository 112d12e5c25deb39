/*
 * Binds the moment list screen: a top bar container, message and publish icons, a message dot, a
 * ViewPager2 of moment pages, two Space views and a TabLayout, all under a ConstraintLayout root.
 * There is no inflate method, so callers pass an already-inflated view to bind. bind performs
 * eight id lookups in a fixed order and builds the holder only when all of them succeed. Otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package app.moment.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.alrivio.moment.R;
import com.google.android.material.tabs.TabLayout;

public final class MomentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTop;
    // 消息图标
    @NonNull
    public final AppCompatImageView ivMessage;
    @NonNull
    public final AppCompatImageView ivPubMoment;
    @NonNull
    public final DotView messageDotView;
    @NonNull
    public final ViewPager2 momentListViewPage;
    /**
     * spaceMessageCenter and spaceStatusBar are Space views, which draw nothing, but they are
     * required like the others, so removing either from the layout makes bind throw.
     */
    @NonNull
    public final Space spaceMessageCenter;
    @NonNull
    public final Space spaceStatusBar;
    @NonNull
    public final TabLayout tabLayout;
    public MomentListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clTop, @NonNull AppCompatImageView ivMessage,
            @NonNull AppCompatImageView ivPubMoment, @NonNull DotView messageDotView,
            @NonNull ViewPager2 momentListViewPage, @NonNull Space spaceMessageCenter,
            @NonNull Space spaceStatusBar, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.ivMessage = ivMessage;
        this.ivPubMoment = ivPubMoment;
        this.messageDotView = messageDotView;
        this.momentListViewPage = momentListViewPage;
        this.spaceMessageCenter = spaceMessageCenter;
        this.spaceStatusBar = spaceStatusBar;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches every level below the root, so these views are found
            // whether or not they are nested in one another. All that is required is a view
            // carrying each id somewhere under the root.
            id = R.id.cl_top;
            ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
            if (clTop == null) {
                break missingId;
            }

            id = R.id.iv_message;
            AppCompatImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivMessage == null) {
                break missingId;
            }

            id = R.id.iv_pub_moment;
            AppCompatImageView ivPubMoment = ViewBindings.findChildViewById(rootView, id);
            if (ivPubMoment == null) {
                break missingId;
            }

            id = R.id.message_dot_view;
            DotView messageDotView = ViewBindings.findChildViewById(rootView, id);
            if (messageDotView == null) {
                break missingId;
            }

            id = R.id.moment_list_view_page;
            ViewPager2 momentListViewPage = ViewBindings.findChildViewById(rootView, id);
            if (momentListViewPage == null) {
                break missingId;
            }

            // Suppose every lookup up to the pager succeeds but space_message_center is missing.
            // Then id still holds space_message_center when the break leaves the block, and that
            // name goes into the message.
            id = R.id.space_message_center;
            Space spaceMessageCenter = ViewBindings.findChildViewById(rootView, id);
            if (spaceMessageCenter == null) {
                break missingId;
            }

            id = R.id.space_status_bar;
            Space spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (spaceStatusBar == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root is cast last. Nine views in all, the root plus eight children, are passed
            // in the constructor's parameter order.
            return new MomentListBinding((ConstraintLayout) rootView, clTop, ivMessage, ivPubMoment,
                    messageDotView, momentListViewPage, spaceMessageCenter, spaceStatusBar,
                    tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
