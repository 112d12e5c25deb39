/*
 * Gives typed access to the views of a bottom share panel: a root ConstraintLayout with two inner
 * layouts, a tab layout, a close icon, a channel RecyclerView, two CommonButtons, a title, a
 * divider and a ViewPager2. The static bind method looks up each child by id under a given root,
 * in a fixed order, and passes them all to the constructor. getRoot then returns that same root.
 * The class has no inflate method, so callers must inflate the layout themselves and hand the
 * resulting view to bind.
 */
package share.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.alrivio.share.R;

public final class BottomShareBinding implements ViewBinding {
    /**
     * The root exactly as bind received it, cast to ConstraintLayout. getRoot returns it, so
     * callers attach or show this object rather than any child.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomShareArea;

    @NonNull
    public final ConstraintLayout shareLayout;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final RecyclerView channelList;

    @NonNull
    public final CommonButton followButton;

    @NonNull
    public final CommonButton recentContactsButton;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final View divider;

    @NonNull
    public final ViewPager2 contentPager;

    public BottomShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomShareArea, @NonNull ConstraintLayout shareLayout,
            @NonNull CommonTabLayout tabLayout, @NonNull AppCompatImageView closeButton,
            @NonNull RecyclerView channelList, @NonNull CommonButton followButton,
            @NonNull CommonButton recentContactsButton, @NonNull AppCompatTextView title,
            @NonNull View divider, @NonNull ViewPager2 contentPager) {
        this.rootView = rootView;
        this.bottomShareArea = bottomShareArea;
        this.shareLayout = shareLayout;
        this.tabLayout = tabLayout;
        this.closeButton = closeButton;
        this.channelList = channelList;
        this.followButton = followButton;
        this.recentContactsButton = recentContactsButton;
        this.title = title;
        this.divider = divider;
        this.contentPager = contentPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomShareBinding bind(@NonNull View rootView) {
        // The id is declared outside the labeled block so that after any break it still holds the
        // id of the lookup that failed. The code after the block reads it to build the error
        // message.
        int id;
        // Each failed lookup breaks out of this block and skips the return. Control therefore
        // reaches the throw below only when some required view is absent.
        missingId: {
            // The lookups run in this fixed order and stop at the first miss, so only one id is
            // ever reported. For example, if both iv_close and tv_title are absent, the exception
            // names iv_close. ViewBindings.findChildViewById searches the root's children and
            // their subtrees, not the root itself.
            id = R.id.cl_bottom_share_area;
            ConstraintLayout bottomShareArea = ViewBindings.findChildViewById(rootView, id);
            if (bottomShareArea == null) {
                break missingId;
            }

            id = R.id.cl_share;
            ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.common_tab_layout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.rv_share_channel_items;
            RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
            if (channelList == null) {
                break missingId;
            }

            id = R.id.tv_share_follow;
            CommonButton followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.tv_share_recent_contacts;
            CommonButton recentContactsButton = ViewBindings.findChildViewById(rootView, id);
            if (recentContactsButton == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.v_line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.vp_contents;
            ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            // The cast runs only after all ten lookups succeed. If the root is not a
            // ConstraintLayout, it fails with ClassCastException instead of the missing-view
            // exception.
            return new BottomShareBinding((ConstraintLayout) rootView, bottomShareArea, shareLayout,
                    tabLayout, closeButton, channelList, followButton, recentContactsButton, title,
                    divider, contentPager);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view in readable form rather than as a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
