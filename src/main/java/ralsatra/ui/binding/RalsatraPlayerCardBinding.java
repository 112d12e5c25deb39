/*
 * Binds a player card whose root is a ConstraintLayout to ten required children, among them the
 * coin, content and reward sections, the follow button, the name text and the avatar. bind looks
 * the ids up one at a time in the order the fields are declared. It exits at the first id that
 * returns null and throws a NullPointerException naming it. If all ids are found, it casts the
 * root and passes everything to the constructor. getRoot then returns that root, and the fields
 * are final, so a binding always refers to one view tree.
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
 * Holds the player card's child views. RalsatraPlayerCardFrameBinding looks up these same ids and
 * adds v_avatar_frame, so renaming one of these ids affects both bindings.
 */
public final class RalsatraPlayerCardBinding implements ViewBinding {
    /**
     * Not looked up by id; it is the view handed to bind, cast to ConstraintLayout.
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

    /**
     * findChildViewById is generic, so the cast to GameButton happens at this assignment; a
     * different widget under right_follow_btn throws ClassCastException, not the missing-view
     * error.
     */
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
     * Arguments are positional, and four adjacent parameters share the ConstraintLayout type, so
     * swapping coinsLayout, contentLayout or rewardLayout still compiles and binds the wrong
     * section.
     */
    public RalsatraPlayerCardBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull ConstraintLayout coinsLayout,
                                   @NonNull ConstraintLayout contentLayout,
                                   @NonNull ConstraintLayout rewardLayout,
                                   @NonNull AppCompatImageView winTagIcon,
                                   @NonNull LinearLayoutCompat relationshipLayout,
                                   @NonNull GameButton followButton,
                                   @NonNull GameTextView coinsCountText,
                                   @NonNull GameTextView nameText,
                                   @NonNull AvatarView avatarView,
                                   @NonNull AppCompatImageView avatarCoverIcon) {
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
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RalsatraPlayerCardBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that it always names the last id tried, which is the one
        // reported on failure.
        int id;
        // Any break skips the return at the end of this block and falls through to the error path
        // below it.
        missingId: {
            // The first id tried, so a layout lacking several of these ids reports cl_coins first;
            // for example, with both cl_coins and tv_name absent, only cl_coins appears in the
            // message.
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

            // Looked up after l_relationship. The follow button is therefore checked only if the
            // relationship container has already been found.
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

            // The last lookup. A layout that fails only here has already passed the nine earlier
            // checks and still throws.
            id = R.id.v_avatar_cover;
            AppCompatImageView avatarCoverIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarCoverIcon == null) {
                break missingId;
            }

            // The cast of rootView is deferred to this point, so a root of the wrong class is
            // reported as ClassCastException only after every child was found.
            return new RalsatraPlayerCardBinding((ConstraintLayout) rootView, coinsLayout,
                    contentLayout, rewardLayout, winTagIcon, relationshipLayout, followButton,
                    coinsCountText, nameText, avatarView, avatarCoverIcon);
        }
        // Turns the failing integer id back into its resource name so the exception text is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the signal for an incomplete layout. Callers catching it cannot
        // tell it apart from other null faults except by the message prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
