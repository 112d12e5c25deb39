/*
 * Binds a ConstraintLayout root holding a RecyclerView, a send image view and two text views. bind
 * looks up the four children in order and throws a NullPointerException naming the first missing
 * id. When all are found, it casts the root and returns a binding whose getRoot yields that same
 * root.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.game.R;

public final class GiftGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView giftGroupRv;

    @NonNull
    public final AppCompatImageView ivSendBtn;

    @NonNull
    public final AppCompatTextView tvCoin;

    @NonNull
    public final AppCompatTextView tvRecharge;

    /**
     * Fields are set in parameter order with no checks, so a direct caller owns the correctness of
     * each view.
     */
    public GiftGroupBinding(@NonNull ConstraintLayout rootView,
                            @NonNull RecyclerView giftGroupRv,
                            @NonNull AppCompatImageView ivSendBtn,
                            @NonNull AppCompatTextView tvCoin,
                            @NonNull AppCompatTextView tvRecharge) {
        this.rootView = rootView;
        this.giftGroupRv = giftGroupRv;
        this.ivSendBtn = ivSendBtn;
        this.tvCoin = tvCoin;
        this.tvRecharge = tvRecharge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftGroupBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // For example, if gift_group_rv exists but iv_send_btn does not, the break leaves id at
        // iv_send_btn and the last two lookups never run.
        missingId: {
            id = R.id.gift_group_rv;
            RecyclerView giftGroupRv = ViewBindings.findChildViewById(rootView, id);
            if (giftGroupRv == null) {
                break missingId;
            }

            id = R.id.iv_send_btn;
            AppCompatImageView ivSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivSendBtn == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            AppCompatTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            // The cast comes only after every lookup succeeds, so a root of the wrong type fails
            // here with ClassCastException.
            return new GiftGroupBinding((ConstraintLayout) rootView, giftGroupRv, ivSendBtn, tvCoin,
                    tvRecharge);
        }
        // getResourceName turns the int id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
