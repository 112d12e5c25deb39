/*
 * Maps the top rank layout's views into final fields. These are three numbered rank slots, each
 * with an avatar, avatar frame, name, coin row, coin icon and coin total text. There are also the
 * current user's avatar, frame and name, a tip row, a total coin area, a lucky coin icon, a close
 * image and three ConstraintLayout containers. Only bind is offered, so the caller supplies a root
 * that was inflated elsewhere. bind finds twenty-eight children by id in a fixed order; the first
 * one not found raises NullPointerException naming it, otherwise the constructor stores every
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.text.WenextTextView;

/**
 * Every field is final and assigned only in the constructor, so the binding cannot be pointed at
 * other views after bind returns.
 */
public final class TopRankBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clTopRankLayout;

    @NonNull
    public final ConstraintLayout clTotalCoins;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLuckyCoinIc;

    /**
     * The ivRankNTotalCoins, llRankNCoin and tvRankNTotalCoins fields come in sets numbered 1 to
     * 3, one set per rank slot, and are bound from ids such as iv_rank_1_total_coins.
     */
    @NonNull
    public final AppCompatImageView ivRank1TotalCoins;

    @NonNull
    public final AppCompatImageView ivRank2TotalCoins;

    @NonNull
    public final AppCompatImageView ivRank3TotalCoins;

    @NonNull
    public final LinearLayoutCompat llRank1Coin;

    @NonNull
    public final LinearLayoutCompat llRank2Coin;

    @NonNull
    public final LinearLayoutCompat llRank3Coin;

    /**
     * rankMineAvatar, rankMineAvatarFrame and rankMineName are the avatar, frame and name views
     * that carry no slot number; they are bound from the rank_mine_ ids.
     */
    @NonNull
    public final AvatarView rankMineAvatar;

    @NonNull
    public final AppCompatImageView rankMineAvatarFrame;

    @NonNull
    public final WenextTextView rankMineName;

    @NonNull
    public final LinearLayoutCompat rankTip;

    /**
     * Each slot n has an AvatarView, an AppCompatImageView frame and a text view for the name,
     * bound from top_rank_n_avatar, top_rank_n_avatar_frame and top_rank_n_name.
     */
    @NonNull
    public final AvatarView topRank1Avatar;

    @NonNull
    public final AppCompatImageView topRank1AvatarFrame;

    @NonNull
    public final WenextTextView topRank1Name;

    @NonNull
    public final AvatarView topRank2Avatar;

    @NonNull
    public final AppCompatImageView topRank2AvatarFrame;

    @NonNull
    public final WenextTextView topRank2Name;

    @NonNull
    public final AvatarView topRank3Avatar;

    @NonNull
    public final AppCompatImageView topRank3AvatarFrame;

    @NonNull
    public final WenextTextView topRank3Name;

    @NonNull
    public final WenextTextView tvRank1TotalCoins;

    @NonNull
    public final WenextTextView tvRank2TotalCoins;

    @NonNull
    public final WenextTextView tvRank3TotalCoins;

    @NonNull
    public final WenextTextView tvTotalCoins;

    /**
     * Stores the root and the twenty-eight children in parameter order. Many parameters share a
     * type, so swapping two of the same type still compiles but fills the wrong fields. The
     * argument list in bind must therefore match this list one for one.
     */
    public TopRankBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
            @NonNull ConstraintLayout clTopRankLayout, @NonNull ConstraintLayout clTotalCoins,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLuckyCoinIc,
            @NonNull AppCompatImageView ivRank1TotalCoins,
            @NonNull AppCompatImageView ivRank2TotalCoins,
            @NonNull AppCompatImageView ivRank3TotalCoins,
            @NonNull LinearLayoutCompat llRank1Coin, @NonNull LinearLayoutCompat llRank2Coin,
            @NonNull LinearLayoutCompat llRank3Coin, @NonNull AvatarView rankMineAvatar,
            @NonNull AppCompatImageView rankMineAvatarFrame,
            @NonNull WenextTextView rankMineName, @NonNull LinearLayoutCompat rankTip,
            @NonNull AvatarView topRank1Avatar,
            @NonNull AppCompatImageView topRank1AvatarFrame,
            @NonNull WenextTextView topRank1Name, @NonNull AvatarView topRank2Avatar,
            @NonNull AppCompatImageView topRank2AvatarFrame,
            @NonNull WenextTextView topRank2Name, @NonNull AvatarView topRank3Avatar,
            @NonNull AppCompatImageView topRank3AvatarFrame,
            @NonNull WenextTextView topRank3Name, @NonNull WenextTextView tvRank1TotalCoins,
            @NonNull WenextTextView tvRank2TotalCoins,
            @NonNull WenextTextView tvRank3TotalCoins, @NonNull WenextTextView tvTotalCoins) {
        // Plain assignments with no checks; a null passed here would be stored as is, which is why
        // bind refuses to call this until every lookup has succeeded.
        this.rootView = rootView;
        this.clContent = clContent;
        this.clTopRankLayout = clTopRankLayout;
        this.clTotalCoins = clTotalCoins;
        this.ivClose = ivClose;
        this.ivLuckyCoinIc = ivLuckyCoinIc;
        this.ivRank1TotalCoins = ivRank1TotalCoins;
        this.ivRank2TotalCoins = ivRank2TotalCoins;
        this.ivRank3TotalCoins = ivRank3TotalCoins;
        this.llRank1Coin = llRank1Coin;
        this.llRank2Coin = llRank2Coin;
        this.llRank3Coin = llRank3Coin;
        this.rankMineAvatar = rankMineAvatar;
        this.rankMineAvatarFrame = rankMineAvatarFrame;
        this.rankMineName = rankMineName;
        this.rankTip = rankTip;
        this.topRank1Avatar = topRank1Avatar;
        this.topRank1AvatarFrame = topRank1AvatarFrame;
        this.topRank1Name = topRank1Name;
        this.topRank2Avatar = topRank2Avatar;
        this.topRank2AvatarFrame = topRank2AvatarFrame;
        this.topRank2Name = topRank2Name;
        this.topRank3Avatar = topRank3Avatar;
        this.topRank3AvatarFrame = topRank3AvatarFrame;
        this.topRank3Name = topRank3Name;
        this.tvRank1TotalCoins = tvRank1TotalCoins;
        this.tvRank2TotalCoins = tvRank2TotalCoins;
        this.tvRank3TotalCoins = tvRank3TotalCoins;
        this.tvTotalCoins = tvTotalCoins;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Needs a ConstraintLayout root whose children carry all twenty-eight ids. A child found under
     * an id but of another class fails with ClassCastException at its assignment, because the
     * lookup's generic result is cast to the local's type.
     */
    @NonNull
    public static TopRankBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The labeled block gives failure a single exit: any break skips the constructor call and
        // falls through to the exception with id unchanged since the failing lookup.
        missingId: {
            // Lookups follow the alphabetical order of the ids, starting with the three cl_
            // containers. So for a root lacking both cl_total_coins and tv_total_coins, the error
            // names cl_total_coins.
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_top_rank_layout;
            ConstraintLayout clTopRankLayout = ViewBindings.findChildViewById(rootView, id);
            if (clTopRankLayout == null) {
                break missingId;
            }

            id = R.id.cl_total_coins;
            ConstraintLayout clTotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (clTotalCoins == null) {
                break missingId;
            }

            // iv_close and iv_lucky_coin_ic are the single icons; they come between the containers
            // and the numbered coin icons.
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_lucky_coin_ic;
            AppCompatImageView ivLuckyCoinIc = ViewBindings.findChildViewById(rootView, id);
            if (ivLuckyCoinIc == null) {
                break missingId;
            }

            // The coin icons for slots 1 to 3 are checked before the coin rows, so a root missing
            // iv_rank_2_total_coins fails before any ll_rank_ lookup runs.
            id = R.id.iv_rank_1_total_coins;
            AppCompatImageView ivRank1TotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (ivRank1TotalCoins == null) {
                break missingId;
            }

            id = R.id.iv_rank_2_total_coins;
            AppCompatImageView ivRank2TotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (ivRank2TotalCoins == null) {
                break missingId;
            }

            id = R.id.iv_rank_3_total_coins;
            AppCompatImageView ivRank3TotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (ivRank3TotalCoins == null) {
                break missingId;
            }

            // The three coin rows share one type, LinearLayoutCompat, as does rankTip, so only the
            // id keeps them apart.
            id = R.id.ll_rank_1_coin;
            LinearLayoutCompat llRank1Coin = ViewBindings.findChildViewById(rootView, id);
            if (llRank1Coin == null) {
                break missingId;
            }

            id = R.id.ll_rank_2_coin;
            LinearLayoutCompat llRank2Coin = ViewBindings.findChildViewById(rootView, id);
            if (llRank2Coin == null) {
                break missingId;
            }

            id = R.id.ll_rank_3_coin;
            LinearLayoutCompat llRank3Coin = ViewBindings.findChildViewById(rootView, id);
            if (llRank3Coin == null) {
                break missingId;
            }

            // The current user's three views are found next, by the rank_mine_ ids, followed by
            // rank_tip.
            id = R.id.rank_mine_avatar;
            AvatarView rankMineAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rankMineAvatar == null) {
                break missingId;
            }

            id = R.id.rank_mine_avatar_frame;
            AppCompatImageView rankMineAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (rankMineAvatarFrame == null) {
                break missingId;
            }

            id = R.id.rank_mine_name;
            WenextTextView rankMineName = ViewBindings.findChildViewById(rootView, id);
            if (rankMineName == null) {
                break missingId;
            }

            id = R.id.rank_tip;
            LinearLayoutCompat rankTip = ViewBindings.findChildViewById(rootView, id);
            if (rankTip == null) {
                break missingId;
            }

            // The slot views are looked up slot by slot, avatar, then frame, then name. A layout
            // missing all of slot 2 therefore reports top_rank_2_avatar.
            id = R.id.top_rank_1_avatar;
            AvatarView topRank1Avatar = ViewBindings.findChildViewById(rootView, id);
            if (topRank1Avatar == null) {
                break missingId;
            }

            id = R.id.top_rank_1_avatar_frame;
            AppCompatImageView topRank1AvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (topRank1AvatarFrame == null) {
                break missingId;
            }

            id = R.id.top_rank_1_name;
            WenextTextView topRank1Name = ViewBindings.findChildViewById(rootView, id);
            if (topRank1Name == null) {
                break missingId;
            }

            // Slot 2 is only reached once slot 1's three views have all been found.
            id = R.id.top_rank_2_avatar;
            AvatarView topRank2Avatar = ViewBindings.findChildViewById(rootView, id);
            if (topRank2Avatar == null) {
                break missingId;
            }

            id = R.id.top_rank_2_avatar_frame;
            AppCompatImageView topRank2AvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (topRank2AvatarFrame == null) {
                break missingId;
            }

            id = R.id.top_rank_2_name;
            WenextTextView topRank2Name = ViewBindings.findChildViewById(rootView, id);
            if (topRank2Name == null) {
                break missingId;
            }

            id = R.id.top_rank_3_avatar;
            AvatarView topRank3Avatar = ViewBindings.findChildViewById(rootView, id);
            if (topRank3Avatar == null) {
                break missingId;
            }

            id = R.id.top_rank_3_avatar_frame;
            AppCompatImageView topRank3AvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (topRank3AvatarFrame == null) {
                break missingId;
            }

            id = R.id.top_rank_3_name;
            WenextTextView topRank3Name = ViewBindings.findChildViewById(rootView, id);
            if (topRank3Name == null) {
                break missingId;
            }

            // The per-slot coin texts come after all the slot avatars and names, again in slot
            // order 1 to 3.
            id = R.id.tv_rank_1_total_coins;
            WenextTextView tvRank1TotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvRank1TotalCoins == null) {
                break missingId;
            }

            id = R.id.tv_rank_2_total_coins;
            WenextTextView tvRank2TotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvRank2TotalCoins == null) {
                break missingId;
            }

            id = R.id.tv_rank_3_total_coins;
            WenextTextView tvRank3TotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvRank3TotalCoins == null) {
                break missingId;
            }

            // tv_total_coins is the final lookup, so a failure here means all twenty-seven earlier
            // ids were found.
            id = R.id.tv_total_coins;
            WenextTextView tvTotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCoins == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter list exactly. The root cast runs
            // only after every lookup has succeeded, and throws ClassCastException if the root is
            // not a ConstraintLayout.
            return new TopRankBinding((ConstraintLayout) rootView, clContent, clTopRankLayout,
                    clTotalCoins, ivClose, ivLuckyCoinIc, ivRank1TotalCoins, ivRank2TotalCoins,
                    ivRank3TotalCoins, llRank1Coin, llRank2Coin, llRank3Coin, rankMineAvatar,
                    rankMineAvatarFrame, rankMineName, rankTip, topRank1Avatar, topRank1AvatarFrame,
                    topRank1Name, topRank2Avatar, topRank2AvatarFrame, topRank2Name, topRank3Avatar,
                    topRank3AvatarFrame, topRank3Name, tvRank1TotalCoins, tvRank2TotalCoins,
                    tvRank3TotalCoins, tvTotalCoins);
        }
        // For a root without iv_close, id still holds R.id.iv_close here, and the message ends
        // with its resource name, such as one ending in id/iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
