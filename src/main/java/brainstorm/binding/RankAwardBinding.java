/*
 * Binds a screen whose ConstraintLayout root holds the tvRank and tvEntryCoins texts, two
 * PlayerMatchView sides, the ivBack and ivVs images, and several coin images and containers,
 * including a WenextSvgaView. bind resolves all eleven children in declaration order and passes
 * them, with the root, to the constructor. It throws naming the first child not found. No inflate
 * is provided, so it only wraps a view tree that already exists.
 */
package brainstorm.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.brainstorm.R;
import com.lanlatix.alrivio.module.brainstorm.view.PlayerMatchView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class RankAwardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgRankCoins;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * ivCoinsHeap and svCoinsHeap are two different views under two IDs, an AppCompatImageView and
     * a WenextSvgaView. bind requires both, so the layout must contain each of them.
     */
    @NonNull
    public final AppCompatImageView ivCoinsHeap;

    @NonNull
    public final AppCompatImageView ivVs;

    /**
     * A ConstraintLayout below the root, distinct from rootView. findChildViewById searches only
     * the subtrees of the root's children, so giving the root itself the ID l_rank_award would not
     * satisfy this lookup, and bind would report it missing.
     */
    @NonNull
    public final ConstraintLayout lRankAward;

    /**
     * playerOtherMatchView and playerSelfMatchView share a type and are told apart only by their
     * IDs, so swapping those IDs in the layout swaps the two fields without any error.
     */
    @NonNull
    public final PlayerMatchView playerOtherMatchView;

    @NonNull
    public final PlayerMatchView playerSelfMatchView;

    @NonNull
    public final WenextSvgaView svCoinsHeap;

    @NonNull
    public final com.lanlatix.alrivio.commonui.game.GameTextView tvEntryCoins;

    @NonNull
    public final com.lanlatix.alrivio.commonui.game.GameTextView tvRank;

    @NonNull
    public final FrameLayout vCoinsCollect;

    public RankAwardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bgRankCoins, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivCoinsHeap, @NonNull AppCompatImageView ivVs,
            @NonNull ConstraintLayout lRankAward, @NonNull PlayerMatchView playerOtherMatchView,
            @NonNull PlayerMatchView playerSelfMatchView, @NonNull WenextSvgaView svCoinsHeap,
            @NonNull com.lanlatix.alrivio.commonui.game.GameTextView tvEntryCoins,
            @NonNull com.lanlatix.alrivio.commonui.game.GameTextView tvRank,
            @NonNull FrameLayout vCoinsCollect) {
        this.rootView = rootView;
        this.bgRankCoins = bgRankCoins;
        this.ivBack = ivBack;
        this.ivCoinsHeap = ivCoinsHeap;
        this.ivVs = ivVs;
        this.lRankAward = lRankAward;
        this.playerOtherMatchView = playerOtherMatchView;
        this.playerSelfMatchView = playerSelfMatchView;
        this.svCoinsHeap = svCoinsHeap;
        this.tvEntryCoins = tvEntryCoins;
        this.tvRank = tvRank;
        this.vCoinsCollect = vCoinsCollect;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankAwardBinding bind(@NonNull View rootView) {
        // On a missing view the block is left with id holding that view's ID.
        int id;
        missingId: {
            id = R.id.bg_rank_coins;
            AppCompatImageView bgRankCoins = ViewBindings.findChildViewById(rootView, id);
            if (bgRankCoins == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_coins_heap;
            AppCompatImageView ivCoinsHeap = ViewBindings.findChildViewById(rootView, id);
            if (ivCoinsHeap == null) {
                break missingId;
            }

            id = R.id.iv_vs;
            AppCompatImageView ivVs = ViewBindings.findChildViewById(rootView, id);
            if (ivVs == null) {
                break missingId;
            }

            id = R.id.l_rank_award;
            ConstraintLayout lRankAward = ViewBindings.findChildViewById(rootView, id);
            if (lRankAward == null) {
                break missingId;
            }

            // Example: if the first five lookups succeed and player_other_match_view is absent, id
            // is R.id.player_other_match_view at the break. That name appears in the message even
            // when player_self_match_view is absent too.
            id = R.id.player_other_match_view;
            PlayerMatchView playerOtherMatchView = ViewBindings.findChildViewById(rootView, id);
            if (playerOtherMatchView == null) {
                break missingId;
            }

            id = R.id.player_self_match_view;
            PlayerMatchView playerSelfMatchView = ViewBindings.findChildViewById(rootView, id);
            if (playerSelfMatchView == null) {
                break missingId;
            }

            id = R.id.sv_coins_heap;
            WenextSvgaView svCoinsHeap = ViewBindings.findChildViewById(rootView, id);
            if (svCoinsHeap == null) {
                break missingId;
            }

            id = R.id.tv_entry_coins;
            com.lanlatix.alrivio.commonui.game.GameTextView tvEntryCoins = ViewBindings.findChildViewById(rootView, id);
            if (tvEntryCoins == null) {
                break missingId;
            }

            id = R.id.tv_rank;
            com.lanlatix.alrivio.commonui.game.GameTextView tvRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = R.id.v_coins_collect;
            FrameLayout vCoinsCollect = ViewBindings.findChildViewById(rootView, id);
            if (vCoinsCollect == null) {
                break missingId;
            }

            // Built only after all eleven lookups succeed. The constructor stores each view as
            // given, and a root that is not a ConstraintLayout throws ClassCastException at this
            // cast.
            return new RankAwardBinding((ConstraintLayout) rootView, bgRankCoins, ivBack, ivCoinsHeap,
                    ivVs, lRankAward, playerOtherMatchView, playerSelfMatchView, svCoinsHeap,
                    tvEntryCoins, tvRank, vCoinsCollect);
        }
        // getResourceName gives the full package:type/entry name of the ID left in id, so the
        // error names the view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
