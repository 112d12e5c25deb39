/*
 * Holds typed references to the twenty views that bind finds under a CoordinatorLayout room screen
 * root. These include fragment containers, top and bottom bar containers, exit and share buttons,
 * chat collapse and expand icons, and a nested AnchorCenterBinding. Only bind is offered: it takes
 * an already inflated root, looks up each view in a fixed order, stops at the first missing ID and
 * throws naming it, and otherwise passes all of them to the constructor. The fields are final, so
 * every reference stays tied to the root that was bound.
 */
package app.room.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.drag.DragViewContainer;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.share.RoomShareImageView;
import com.lanlatix.alrivio.room.widget.BottomRightExpandableLayout;

public final class RoomMainBinding2 implements ViewBinding
{
    /**
     * Unlike the other holders in this package, the root here is a CoordinatorLayout, and getRoot
     * returns that type.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A nested holder rather than a single view: it is built from the view with ID
     * anchor_center_entry found under the root.
     */
    @NonNull
    public final AnchorCenterBinding anchorCenter;

    /**
     * A ConstraintLayout Barrier is held like any other view because it has an ID in the same
     * tree, even though it draws nothing itself.
     */
    @NonNull
    public final Barrier barrierTopContainerBottom;

    @NonNull
    public final FragmentContainerView bottomChatMessageFragment;

    /**
     * Typed as a plain View rather than a container, so any view type with ID
     * bottom_operate_fragment satisfies the lookup.
     */
    @NonNull
    public final View bottomOperateFragment;

    @NonNull
    public final BottomRightExpandableLayout bottomRightContainer;

    @NonNull
    public final FragmentContainerView chatMessageFragment;

    @NonNull
    public final DragViewContainer clRoom;

    @NonNull
    public final AppCompatImageView exitBtn;

    @NonNull
    public final ConstraintLayout flBottomChatMessage;

    /**
     * Held separately from bottomOperateFragment: this field is looked up under
     * fl_bottom_operate_fragment and must be a FragmentContainerView.
     */
    @NonNull
    public final FragmentContainerView flBottomOperateFragment;

    @NonNull
    public final FrameLayout flTheme;

    @NonNull
    public final FrameLayout hsTopLeftContainer;

    @NonNull
    public final AppCompatImageView ivChatMessageCollapse;

    @NonNull
    public final AppCompatImageView ivChatMessageExpand;

    /**
     * Filled from the view with ID mic_seat_fragment; the field name does not match that ID.
     */
    @NonNull
    public final FragmentContainerView jaldeVikFragment;

    @NonNull
    public final FragmentContainerView roomInfoFragment;

    @NonNull
    public final RoomShareImageView shareBtn;

    @NonNull
    public final LinearLayoutCompat topBarLayout;

    @NonNull
    public final LinearLayoutCompat topLeftContainer;

    @NonNull
    public final LinearLayoutCompat topRightContainer;

    /**
     * Takes all twenty bound parts plus the root, in the same order bind finds them, and stores
     * them without any checks.
     */
    public RoomMainBinding2(@NonNull CoordinatorLayout rootView,
                                @NonNull AnchorCenterBinding anchorCenter, @NonNull Barrier barrierTopContainerBottom,
                                @NonNull FragmentContainerView bottomChatMessageFragment,
                                @NonNull View bottomOperateFragment,
                                @NonNull BottomRightExpandableLayout bottomRightContainer,
                                @NonNull FragmentContainerView chatMessageFragment,
                                @NonNull DragViewContainer clRoom, @NonNull AppCompatImageView exitBtn,
                                @NonNull ConstraintLayout flBottomChatMessage,
                                @NonNull FragmentContainerView flBottomOperateFragment,
                                @NonNull FrameLayout flTheme, @NonNull FrameLayout hsTopLeftContainer,
                                @NonNull AppCompatImageView ivChatMessageCollapse,
                                @NonNull AppCompatImageView ivChatMessageExpand,
                                @NonNull FragmentContainerView jaldeVikFragment,
                                @NonNull FragmentContainerView roomInfoFragment,
                                @NonNull RoomShareImageView shareBtn,
                                @NonNull LinearLayoutCompat topBarLayout,
                                @NonNull LinearLayoutCompat topLeftContainer,
                                @NonNull LinearLayoutCompat topRightContainer) {
        this.rootView = rootView;
        this.anchorCenter = anchorCenter;
        this.barrierTopContainerBottom = barrierTopContainerBottom;
        this.bottomChatMessageFragment = bottomChatMessageFragment;
        this.bottomOperateFragment = bottomOperateFragment;
        this.bottomRightContainer = bottomRightContainer;
        this.chatMessageFragment = chatMessageFragment;
        this.clRoom = clRoom;
        this.exitBtn = exitBtn;
        this.flBottomChatMessage = flBottomChatMessage;
        this.flBottomOperateFragment = flBottomOperateFragment;
        this.flTheme = flTheme;
        this.hsTopLeftContainer = hsTopLeftContainer;
        this.ivChatMessageCollapse = ivChatMessageCollapse;
        this.ivChatMessageExpand = ivChatMessageExpand;
        this.jaldeVikFragment = jaldeVikFragment;
        this.roomInfoFragment = roomInfoFragment;
        this.shareBtn = shareBtn;
        this.topBarLayout = topBarLayout;
        this.topLeftContainer = topLeftContainer;
        this.topRightContainer = topRightContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Every lookup must succeed for a holder to be returned; the order of the steps below decides
     * which ID appears in the error when several are missing.
     */
    @NonNull
    public static RoomMainBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The entry is first found as a plain View so a missing ID can be reported through the
            // same labeled-block path as the rest.
            id = R.id.anchor_center_entry;
            View anchorCenterEntry = ViewBindings.findChildViewById(rootView, id);
            if (anchorCenterEntry == null) {
                break missingId;
            }
            // AnchorCenterBinding.bind is called outside the null checks of this block, so any
            // exception it throws propagates directly instead of reaching the throw at the end of
            // this method.
            AnchorCenterBinding anchorCenter = AnchorCenterBinding.bind(anchorCenterEntry);

            id = R.id.barrier_top_container_bottom;
            Barrier barrierTopContainerBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierTopContainerBottom == null) {
                break missingId;
            }

            id = R.id.bottom_chat_message_fragment;
            FragmentContainerView bottomChatMessageFragment = ViewBindings.findChildViewById(rootView, id);
            if (bottomChatMessageFragment == null) {
                break missingId;
            }

            // Because the field is a plain View, this lookup cannot fail on type; it fails only
            // when the ID is absent.
            id = R.id.bottom_operate_fragment;
            View bottomOperateFragment = ViewBindings.findChildViewById(rootView, id);
            if (bottomOperateFragment == null) {
                break missingId;
            }

            id = R.id.bottom_right_container;
            BottomRightExpandableLayout bottomRightContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomRightContainer == null) {
                break missingId;
            }

            id = R.id.chat_message_fragment;
            FragmentContainerView chatMessageFragment = ViewBindings.findChildViewById(rootView, id);
            if (chatMessageFragment == null) {
                break missingId;
            }

            id = R.id.cl_room;
            DragViewContainer clRoom = ViewBindings.findChildViewById(rootView, id);
            if (clRoom == null) {
                break missingId;
            }

            id = R.id.exit_btn;
            AppCompatImageView exitBtn = ViewBindings.findChildViewById(rootView, id);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.fl_bottom_chat_message;
            ConstraintLayout flBottomChatMessage = ViewBindings.findChildViewById(rootView, id);
            if (flBottomChatMessage == null) {
                break missingId;
            }

            id = R.id.fl_bottom_operate_fragment;
            FragmentContainerView flBottomOperateFragment = ViewBindings.findChildViewById(rootView, id);
            if (flBottomOperateFragment == null) {
                break missingId;
            }

            id = R.id.fl_theme;
            FrameLayout flTheme = ViewBindings.findChildViewById(rootView, id);
            if (flTheme == null) {
                break missingId;
            }

            id = R.id.hs_top_left_container;
            FrameLayout hsTopLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (hsTopLeftContainer == null) {
                break missingId;
            }

            id = R.id.iv_chat_message_collapse;
            AppCompatImageView ivChatMessageCollapse = ViewBindings.findChildViewById(rootView, id);
            if (ivChatMessageCollapse == null) {
                break missingId;
            }

            id = R.id.iv_chat_message_expand;
            AppCompatImageView ivChatMessageExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivChatMessageExpand == null) {
                break missingId;
            }

            // The ID looked up is mic_seat_fragment, while the result is kept under the name
            // jaldeVikFragment.
            id = R.id.mic_seat_fragment;
            FragmentContainerView jaldeVikFragment = ViewBindings.findChildViewById(rootView, id);
            if (jaldeVikFragment == null) {
                break missingId;
            }

            id = R.id.room_info_fragment;
            FragmentContainerView roomInfoFragment = ViewBindings.findChildViewById(rootView, id);
            if (roomInfoFragment == null) {
                break missingId;
            }

            id = R.id.share_btn;
            RoomShareImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
            if (shareBtn == null) {
                break missingId;
            }

            id = R.id.top_bar_layout;
            LinearLayoutCompat topBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (topBarLayout == null) {
                break missingId;
            }

            id = R.id.top_left_container;
            LinearLayoutCompat topLeftContainer = ViewBindings.findChildViewById(rootView, id);
            if (topLeftContainer == null) {
                break missingId;
            }

            id = R.id.top_right_container;
            LinearLayoutCompat topRightContainer = ViewBindings.findChildViewById(rootView, id);
            if (topRightContainer == null) {
                break missingId;
            }

            // This is reached only when all twenty parts are present; the root must be a
            // CoordinatorLayout, otherwise the cast raises ClassCastException.
            return new RoomMainBinding2((CoordinatorLayout) rootView, anchorCenter, barrierTopContainerBottom,
                    bottomChatMessageFragment, bottomOperateFragment, bottomRightContainer, chatMessageFragment,
                    clRoom, exitBtn, flBottomChatMessage, flBottomOperateFragment, flTheme, hsTopLeftContainer,
                    ivChatMessageCollapse, ivChatMessageExpand, jaldeVikFragment, roomInfoFragment, shareBtn,
                    topBarLayout, topLeftContainer, topRightContainer);
        }
        // For example, if all lookups through iv_chat_message_expand succeed but mic_seat_fragment
        // is absent, id still equals R.id.mic_seat_fragment, so that name appears in the message
        // and the last four lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
