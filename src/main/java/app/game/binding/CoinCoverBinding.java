/*
 * Gives typed access to a ConstraintLayout root with ten required children: a RecyclerView, a
 * RoundConstraintLayout and a ConstraintLayout container, three image views, a WenextSvgaView and
 * three text views. bind finds each child by id in declaration order. It stops at the first
 * missing child and throws with that child's resource name; otherwise it casts the root and passes
 * everything to the constructor. It looks up several of the same ids as CoinConfigBinding, among
 * them coin_config_rv, default_cover_layout, iv_default_lucky_bag, iv_send_btn, tv_coin and
 * tv_recharge.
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

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.alrivio.game.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CoinCoverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView coinConfigRv;

    /**
     * Filled from custom_cover_layout, which must be a RoundConstraintLayout or a subclass of it.
     */
    @NonNull
    public final RoundConstraintLayout customCoverLayout;

    @NonNull
    public final ConstraintLayout defaultCoverLayout;

    @NonNull
    public final AppCompatImageView ivArrow;

    /**
     * Declared as WenextSvgaView even though its name begins with iv; it is looked up under
     * iv_cover_view.
     */
    @NonNull
    public final WenextSvgaView ivCoverView;

    /**
     * Read from iv_default_lucky_bag, an id that differs from the field name.
     */
    @NonNull
    public final AppCompatImageView ivDefaultValnoTo;

    @NonNull
    public final AppCompatImageView ivSendBtn;

    @NonNull
    public final AppCompatTextView tvCoin;

    @NonNull
    public final AppCompatTextView tvCoverName;

    @NonNull
    public final AppCompatTextView tvRecharge;

    /**
     * Arguments follow the field order; nothing is validated here.
     */
    public CoinCoverBinding(@NonNull ConstraintLayout rootView,
                            @NonNull RecyclerView coinConfigRv,
                            @NonNull RoundConstraintLayout customCoverLayout,
                            @NonNull ConstraintLayout defaultCoverLayout,
                            @NonNull AppCompatImageView ivArrow,
                            @NonNull WenextSvgaView ivCoverView,
                            @NonNull AppCompatImageView ivDefaultValnoTo,
                            @NonNull AppCompatImageView ivSendBtn,
                            @NonNull AppCompatTextView tvCoin,
                            @NonNull AppCompatTextView tvCoverName,
                            @NonNull AppCompatTextView tvRecharge) {
        this.rootView = rootView;
        this.coinConfigRv = coinConfigRv;
        this.customCoverLayout = customCoverLayout;
        this.defaultCoverLayout = defaultCoverLayout;
        this.ivArrow = ivArrow;
        this.ivCoverView = ivCoverView;
        this.ivDefaultValnoTo = ivDefaultValnoTo;
        this.ivSendBtn = ivSendBtn;
        this.tvCoin = tvCoin;
        this.tvCoverName = tvCoverName;
        this.tvRecharge = tvRecharge;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinCoverBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Each failed lookup breaks out with id set to that child's id; e.g. if coin_config_rv is
        // found but custom_cover_layout is not, the error names custom_cover_layout and the other
        // eight lookups never run.
        missingId: {
            id = R.id.coin_config_rv;
            RecyclerView coinConfigRv = ViewBindings.findChildViewById(rootView, id);
            if (coinConfigRv == null) {
                break missingId;
            }

            id = R.id.custom_cover_layout;
            // findChildViewById is generic, so the type check happens at this assignment; a child
            // with this id that is a plain ConstraintLayout throws ClassCastException here, not
            // the missing-view error.
            RoundConstraintLayout customCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (customCoverLayout == null) {
                break missingId;
            }

            id = R.id.default_cover_layout;
            ConstraintLayout defaultCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultCoverLayout == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_cover_view;
            // The same assignment-time type check applies: the iv_cover_view child must be a
            // WenextSvgaView.
            WenextSvgaView ivCoverView = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverView == null) {
                break missingId;
            }

            id = R.id.iv_default_lucky_bag;
            AppCompatImageView ivDefaultValnoTo = ViewBindings.findChildViewById(rootView, id);
            if (ivDefaultValnoTo == null) {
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

            id = R.id.tv_cover_name;
            AppCompatTextView tvCoverName = ViewBindings.findChildViewById(rootView, id);
            if (tvCoverName == null) {
                break missingId;
            }

            id = R.id.tv_recharge;
            AppCompatTextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
            if (tvRecharge == null) {
                break missingId;
            }

            // The root is cast only after all ten children are found, so a root of the wrong type
            // fails here with ClassCastException.
            return new CoinCoverBinding((ConstraintLayout) rootView, coinConfigRv, customCoverLayout,
                    defaultCoverLayout, ivArrow, ivCoverView, ivDefaultValnoTo, ivSendBtn, tvCoin,
                    tvCoverName, tvRecharge);
        }
        // Reached only by a break, so id always names a child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
