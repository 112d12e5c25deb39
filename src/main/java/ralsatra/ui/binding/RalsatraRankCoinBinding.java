/*
 * Binds a small rank-coin row whose root is a ConstraintLayout to a coin icon and two text views.
 * bind looks up the three ids in order, throws naming the first one not found, and otherwise casts
 * the root and builds the binding.
 */
package ralsatra.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.ralsatra.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class RalsatraRankCoinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView coinIcon;

    @NonNull
    public final GameTextView betCountText;

    @NonNull
    public final GameTextView rank1CoinText;

    public RalsatraRankCoinBinding(@NonNull ConstraintLayout rootLayout,
                                 @NonNull AppCompatImageView coinIcon,
                                 @NonNull GameTextView betCountText,
                                 @NonNull GameTextView rank1CoinText) {
        this.rootLayout = rootLayout;
        this.coinIcon = coinIcon;
        this.betCountText = betCountText;
        this.rank1CoinText = rank1CoinText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RalsatraRankCoinBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Uses iv_coins, not the iv_coin id the bet panel uses, so the two layouts cannot
            // share that image view id.
            id = R.id.iv_coins;
            AppCompatImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
            if (coinIcon == null) {
                break missingId;
            }

            id = R.id.tv_bet_count;
            GameTextView betCountText = ViewBindings.findChildViewById(rootView, id);
            if (betCountText == null) {
                break missingId;
            }

            id = R.id.tv_rank1_coin;
            GameTextView rank1CoinText = ViewBindings.findChildViewById(rootView, id);
            if (rank1CoinText == null) {
                break missingId;
            }

            // The cast follows the three lookups, so a wrong root class is reported as
            // ClassCastException only when every child exists.
            return new RalsatraRankCoinBinding((ConstraintLayout) rootView, coinIcon, betCountText,
                    rank1CoinText);
        }
        // Whichever of the three ids was tried last is named; for example, with tv_bet_count
        // absent the message names tv_bet_count and tv_rank1_coin is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
