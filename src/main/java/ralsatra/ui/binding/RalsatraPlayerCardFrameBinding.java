/*
 * Binds a player card that also has an avatar frame, with a ConstraintLayout root and eleven
 * required child ids. bind tries the ten ids shared with the plain card first and v_avatar_frame
 * last, in a fixed order. It leaves a labeled block at the first null result and throws with the
 * resource name of that id. If every lookup succeeds, it casts the root and constructs the
 * binding. getRoot returns that same root. Each field is final and set once, so the binding refers
 * to one fixed view tree for its whole life.
 */
package ralsatra.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.ralsatra.R;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * Same views as RalsatraPlayerCardBinding plus avatarFrameView. A layout bound here must contain all
 * eleven child ids, not just the ten the plain card needs.
 */
public final class RalsatraPlayerCardFrameBinding implements ViewBinding {
    /**
     * The root passed to bind rather than a found child, so no id is checked for it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout coinsLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout rewardLayout;

    @NonNull
    public final AppCompatImageView winTagIcon;

    @NonNull
    public final LinearLayoutCompat relationshipLayout;

    @NonNull
    public final GameButton followButton;

    @NonNull
    public final GameTextView coinsCountText;

    @NonNull
    public final GameTextView nameText;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView avatarCoverIcon;

    /**
     * Declared as AvatarView, the same type as avatarView. The frame is therefore handled through
     * the avatar widget's API here, not through a separate frame type.
     */
    @NonNull
    public final AvatarView avatarFrameView;

    /**
     * Twelve positional arguments; avatarView and avatarFrameView share a type, as do the four
     * ConstraintLayout parameters, so a swapped pair still compiles.
     */
    public RalsatraPlayerCardFrameBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull ConstraintLayout coinsLayout,
                                        @NonNull ConstraintLayout contentLayout,
                                        @NonNull ConstraintLayout rewardLayout,
                                        @NonNull AppCompatImageView winTagIcon,
                                        @NonNull LinearLayoutCompat relationshipLayout,
                                        @NonNull GameButton followButton,
                                        @NonNull GameTextView coinsCountText,
                                        @NonNull GameTextView nameText,
                                        @NonNull AvatarView avatarView,
                                        @NonNull AppCompatImageView avatarCoverIcon,
                                        @NonNull AvatarView avatarFrameView) {
        this.rootLayout = rootLayout;
        this.coinsLayout = coinsLayout;
        this.contentLayout = contentLayout;
        this.rewardLayout = rewardLayout;
        this.winTagIcon = winTagIcon;
        this.relationshipLayout = relationshipLayout;
        this.followButton = followButton;
        this.coinsCountText = coinsCountText;
        this.nameText = nameText;
        this.avatarView = avatarView;
        this.avatarCoverIcon = avatarCoverIcon;
        this.avatarFrameView = avatarFrameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RalsatraPlayerCardFrameBinding bind(@NonNull View rootView) {
        // Tracks the id being tried, so that when the block is left early it identifies the view
        // that was not found.
        int id;
        // Every failed lookup breaks to the code after this block; the block's own end is a
        // return, so the throw below runs only after a break.
        missingId: {
            // The order of these checks matches the plain card's bind, so both bindings report the
            // same id first for a layout that lacks one of the shared views.
            id = R.id.cl_coins;
            ConstraintLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinsLayout == null) {
                break missingId;
            }

            id = R.id.cl_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.cl_reward;
            ConstraintLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardLayout == null) {
                break missingId;
            }

            id = R.id.iv_win_tag;
            AppCompatImageView winTagIcon = ViewBindings.findChildViewById(rootView, id);
            if (winTagIcon == null) {
                break missingId;
            }

            id = R.id.l_relationship;
            LinearLayoutCompat relationshipLayout = ViewBindings.findChildViewById(rootView, id);
            if (relationshipLayout == null) {
                break missingId;
            }

            id = R.id.right_follow_btn;
            GameButton followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.tv_coins_count;
            GameTextView coinsCountText = ViewBindings.findChildViewById(rootView, id);
            if (coinsCountText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            GameTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.v_avatar;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.v_avatar_cover;
            AppCompatImageView avatarCoverIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarCoverIcon == null) {
                break missingId;
            }

            // Checked after the ten shared ids. A layout built for the plain card, with all ten
            // present but no v_avatar_frame, gets through those ten and then throws here naming
            // v_avatar_frame.
            id = R.id.v_avatar_frame;
            AvatarView avatarFrameView = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrameView == null) {
                break missingId;
            }

            // The root is cast only once all eleven children exist, so a non-ConstraintLayout root
            // surfaces as ClassCastException after the lookups.
            return new RalsatraPlayerCardFrameBinding((ConstraintLayout) rootView, coinsLayout, contentLayout,
                    rewardLayout, winTagIcon, relationshipLayout, followButton, coinsCountText, nameText,
                    avatarView, avatarCoverIcon, avatarFrameView);
        }
        // Maps the failing integer back to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; the caller gets either all twelve references or
        // this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
