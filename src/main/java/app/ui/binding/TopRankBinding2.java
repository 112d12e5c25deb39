/*
 * Holds typed references to thirty child views of a rank layout: a WeAnimView, three
 * ConstraintLayout containers, per-rank coin rows, images and texts, a set of rank_mine_ views,
 * and avatar, frame and name views for ranks one to three. There is no inflate method, so callers
 * inflate the layout themselves and pass its root to bind. bind resolves every child in one
 * labelled block and either returns a complete binding or throws, so it never returns a binding
 * with a null field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.text.WenextTextView;

public final class TopRankBinding2 implements ViewBinding {
    /**
     * Root of the bound hierarchy. bind casts the incoming view to ConstraintLayout, so only a
     * view of that class can be bound.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under R.id.bg_anim. It is the first lookup in bind, so a layout lacking it always
     * reports bg_anim, whatever else is missing.
     */
    @NonNull
    public final WeAnimView bgAnim;

    /**
     * Found under R.id.cl_content. The lookup is typed as ConstraintLayout, so a view of another
     * class at that ID fails with ClassCastException at the assignment rather than with the
     * missing-view message.
     */
    @NonNull
    public final ConstraintLayout clContent;

    /**
     * Found under R.id.cl_top_rank_layout. It is a ConstraintLayout like the root, but a separate
     * view inside it.
     */
    @NonNull
    public final ConstraintLayout clTopRankLayout;

    /**
     * Found under R.id.cl_total_coins. It is a container, distinct from the tvTotalCoins text view
     * that is resolved last in bind.
     */
    @NonNull
    public final ConstraintLayout clTotalCoins;

    /**
     * Found under R.id.iv_close.
     */
    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * Found under R.id.iv_lucky_coin_ic. Its field name keeps the Ic suffix of the ID.
     */
    @NonNull
    public final AppCompatImageView ivLuckyCoinIc;

    /**
     * The three ivRankN fields come from iv_rank_1_total_coins through iv_rank_3_total_coins. The
     * digit in each field name matches the digit in its ID.
     */
    @NonNull
    public final AppCompatImageView ivRank1TotalCoins;

    @NonNull
    public final AppCompatImageView ivRank2TotalCoins;

    @NonNull
    public final AppCompatImageView ivRank3TotalCoins;

    /**
     * The three llRankN rows come from ll_rank_1_coin through ll_rank_3_coin. They are
     * LinearLayoutCompat containers, so each must be declared as that class in the layout.
     */
    @NonNull
    public final LinearLayoutCompat llRank1Coin;

    @NonNull
    public final LinearLayoutCompat llRank2Coin;

    @NonNull
    public final LinearLayoutCompat llRank3Coin;

    /**
     * The fields prefixed rankMine come from IDs with the same rank_mine_ prefix:
     * rank_mine_avatar, rank_mine_avatar_frame and rank_mine_name. They are an AvatarView, an
     * image view and a WenextTextView.
     */
    @NonNull
    public final AvatarView rankMineAvatar;

    @NonNull
    public final AppCompatImageView rankMineAvatarFrame;

    @NonNull
    public final WenextTextView rankMineName;

    /**
     * Found under R.id.rank_tip. Unlike its rank_ neighbours it is a LinearLayoutCompat container,
     * not a text or image view.
     */
    @NonNull
    public final LinearLayoutCompat rankTip;

    /**
     * Found under R.id.rank_you_win, typed as WenextTextView.
     */
    @NonNull
    public final WenextTextView rankYouWin;

    /**
     * The topN fields map to IDs that spell the rank out in full. For example, top1Avatar is found
     * under R.id.top_rank_1_avatar and top3Name under R.id.top_rank_3_name, so searching the
     * layout for top1 finds nothing.
     */
    @NonNull
    public final AvatarView top1Avatar;

    @NonNull
    public final AppCompatImageView top1AvatarFrame;

    @NonNull
    public final WenextTextView top1Name;

    @NonNull
    public final AvatarView top2Avatar;

    @NonNull
    public final AppCompatImageView top2AvatarFrame;

    @NonNull
    public final WenextTextView top2Name;

    @NonNull
    public final AvatarView top3Avatar;

    @NonNull
    public final AppCompatImageView top3AvatarFrame;

    @NonNull
    public final WenextTextView top3Name;

    /**
     * The tvRankN text views come from tv_rank_1_total_coins through tv_rank_3_total_coins. They
     * pair by digit with the ivRankN images of the same rank.
     */
    @NonNull
    public final WenextTextView tvRank1TotalCoins;

    @NonNull
    public final WenextTextView tvRank2TotalCoins;

    @NonNull
    public final WenextTextView tvRank3TotalCoins;

    /**
     * Found under R.id.tv_total_coins. It is the last lookup in bind, so it is reported only when
     * every other child is present.
     */
    @NonNull
    public final WenextTextView tvTotalCoins;

    /**
     * Stores the views without checking them. bind passes the thirty found views in this parameter
     * order, and most of them share a few classes, so swapping two arguments still compiles.
     * Adding a view means changing the field, this parameter list and the call in bind together.
     */
    public TopRankBinding2(@NonNull ConstraintLayout rootView, @NonNull WeAnimView bgAnim, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clTopRankLayout, @NonNull ConstraintLayout clTotalCoins, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivLuckyCoinIc, @NonNull AppCompatImageView ivRank1TotalCoins, @NonNull AppCompatImageView ivRank2TotalCoins, @NonNull AppCompatImageView ivRank3TotalCoins, @NonNull LinearLayoutCompat llRank1Coin, @NonNull LinearLayoutCompat llRank2Coin, @NonNull LinearLayoutCompat llRank3Coin, @NonNull AvatarView rankMineAvatar, @NonNull AppCompatImageView rankMineAvatarFrame, @NonNull WenextTextView rankMineName, @NonNull LinearLayoutCompat rankTip, @NonNull WenextTextView rankYouWin, @NonNull AvatarView top1Avatar, @NonNull AppCompatImageView top1AvatarFrame, @NonNull WenextTextView top1Name, @NonNull AvatarView top2Avatar, @NonNull AppCompatImageView top2AvatarFrame, @NonNull WenextTextView top2Name, @NonNull AvatarView top3Avatar, @NonNull AppCompatImageView top3AvatarFrame, @NonNull WenextTextView top3Name, @NonNull WenextTextView tvRank1TotalCoins, @NonNull WenextTextView tvRank2TotalCoins, @NonNull WenextTextView tvRank3TotalCoins, @NonNull WenextTextView tvTotalCoins) {
        this.rootView = rootView;
        this.bgAnim = bgAnim;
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
        this.rankYouWin = rankYouWin;
        this.top1Avatar = top1Avatar;
        this.top1AvatarFrame = top1AvatarFrame;
        this.top1Name = top1Name;
        this.top2Avatar = top2Avatar;
        this.top2AvatarFrame = top2AvatarFrame;
        this.top2Name = top2Name;
        this.top3Avatar = top3Avatar;
        this.top3AvatarFrame = top3AvatarFrame;
        this.top3Name = top3Name;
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
     * Needs an already inflated view whose subtree holds every listed ID. There is no inflate in
     * this class, so the caller inflates the layout first.
     */
    @NonNull
    public static TopRankBinding2 bind(@NonNull View rootView) {
        int id;
        // Each step sets id and then looks the view up, so when a lookup returns null the break
        // leaves id naming that view. For example, if only ll_rank_2_coin is absent, the ten
        // lookups before it succeed and the exception names ll_rank_2_coin.
        missingId: {
            id = R.id.bg_anim;
            WeAnimView bgAnim = ViewBindings.findChildViewById(rootView, id);
            if (bgAnim == null) {
                break missingId;
            }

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

            // The rank_mine_ views and the two rank_ views after them are resolved after all
            // per-rank coin views. A layout missing both a coin row and rank_mine_avatar therefore
            // reports the coin row.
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

            id = R.id.rank_you_win;
            WenextTextView rankYouWin = ViewBindings.findChildViewById(rootView, id);
            if (rankYouWin == null) {
                break missingId;
            }

            // The top-rank views are resolved rank by rank, with avatar, then frame, then name for
            // each rank. This matches the constructor's parameter order.
            id = R.id.top_rank_1_avatar;
            AvatarView top1Avatar = ViewBindings.findChildViewById(rootView, id);
            if (top1Avatar == null) {
                break missingId;
            }

            id = R.id.top_rank_1_avatar_frame;
            AppCompatImageView top1AvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (top1AvatarFrame == null) {
                break missingId;
            }

            id = R.id.top_rank_1_name;
            WenextTextView top1Name = ViewBindings.findChildViewById(rootView, id);
            if (top1Name == null) {
                break missingId;
            }

            id = R.id.top_rank_2_avatar;
            AvatarView top2Avatar = ViewBindings.findChildViewById(rootView, id);
            if (top2Avatar == null) {
                break missingId;
            }

            id = R.id.top_rank_2_avatar_frame;
            AppCompatImageView top2AvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (top2AvatarFrame == null) {
                break missingId;
            }

            id = R.id.top_rank_2_name;
            WenextTextView top2Name = ViewBindings.findChildViewById(rootView, id);
            if (top2Name == null) {
                break missingId;
            }

            id = R.id.top_rank_3_avatar;
            AvatarView top3Avatar = ViewBindings.findChildViewById(rootView, id);
            if (top3Avatar == null) {
                break missingId;
            }

            id = R.id.top_rank_3_avatar_frame;
            AppCompatImageView top3AvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (top3AvatarFrame == null) {
                break missingId;
            }

            id = R.id.top_rank_3_name;
            WenextTextView top3Name = ViewBindings.findChildViewById(rootView, id);
            if (top3Name == null) {
                break missingId;
            }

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

            id = R.id.tv_total_coins;
            WenextTextView tvTotalCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCoins == null) {
                break missingId;
            }

            // The cast runs only after all thirty lookups succeed. A layout that is complete but
            // has a root that isn't a ConstraintLayout fails here with ClassCastException, not
            // with the missing-view message.
            return new TopRankBinding2((ConstraintLayout) rootView, bgAnim, clContent, clTopRankLayout,
                    clTotalCoins, ivClose, ivLuckyCoinIc, ivRank1TotalCoins, ivRank2TotalCoins,
                    ivRank3TotalCoins, llRank1Coin, llRank2Coin, llRank3Coin, rankMineAvatar,
                    rankMineAvatarFrame, rankMineName, rankTip, rankYouWin, top1Avatar, top1AvatarFrame,
                    top1Name, top2Avatar, top2AvatarFrame, top2Name, top3Avatar, top3AvatarFrame,
                    top3Name, tvRank1TotalCoins, tvRank2TotalCoins, tvRank3TotalCoins, tvTotalCoins);
        }
        // getResourceName gives the package:type/entry form of the ID, so the message shows a
        // readable name instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
