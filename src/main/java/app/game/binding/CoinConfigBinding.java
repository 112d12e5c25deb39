/*
 * Wraps a ConstraintLayout root that holds two RecyclerViews, a nested ConstraintLayout, two image
 * views and four text views, and exposes each as a final field. bind resolves the nine children by
 * id in declaration order and returns a binding only when all of them are present. The first
 * absent id ends the search and becomes the text of a NullPointerException. The fields are never
 * reassigned, so a binding stays tied to the views of one root for its whole life.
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

public final class CoinConfigBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView coinConfigRv;

    @NonNull
    public final ConstraintLayout defaultCoverLayout;

    /**
     * Filled from the child with id iv_default_lucky_bag; the field name does not match that id,
     * so search by the id when changing the layout.
     */
    @NonNull
    public final AppCompatImageView ivDefaultValnoTo;

    @NonNull
    public final AppCompatImageView ivSendBtn;

    /**
     * Filled from the child with id skin_rv, whose word order differs from the field name.
     */
    @NonNull
    public final RecyclerView rvSkin;

    @NonNull
    public final AppCompatTextView tvAnimTitle;

    @NonNull
    public final AppCompatTextView tvCoin;

    @NonNull
    public final AppCompatTextView tvRecharge;

    @NonNull
    public final AppCompatTextView tvView;

    /**
     * Takes the views in the same order bind finds them, and checks none of them.
     */
    public CoinConfigBinding(@NonNull ConstraintLayout rootView,
                             @NonNull RecyclerView coinConfigRv,
                             @NonNull ConstraintLayout defaultCoverLayout,
                             @NonNull AppCompatImageView ivDefaultValnoTo,
                             @NonNull AppCompatImageView ivSendBtn,
                             @NonNull RecyclerView rvSkin,
                             @NonNull AppCompatTextView tvAnimTitle,
                             @NonNull AppCompatTextView tvCoin,
                             @NonNull AppCompatTextView tvRecharge,
                             @NonNull AppCompatTextView tvView) {
        this.rootView = rootView;
        this.coinConfigRv = coinConfigRv;
        this.defaultCoverLayout = defaultCoverLayout;
        this.ivDefaultValnoTo = ivDefaultValnoTo;
        this.ivSendBtn = ivSendBtn;
        this.rvSkin = rvSkin;
        this.tvAnimTitle = tvAnimTitle;
        this.tvCoin = tvCoin;
        this.tvRecharge = tvRecharge;
        this.tvView = tvView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinConfigBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // Each lookup stores its id in id before searching, so a failure reports the earliest
        // missing child even when later ones are missing too; e.g. with both tv_coin and tv_view
        // absent, only tv_coin is named.
        missingId: {
            id = R.id.coin_config_rv;
            RecyclerView coinConfigRv = ViewBindings.findChildViewById(rootView, id);
            if (coinConfigRv == null) {
                break missingId;
            }

            id = R.id.default_cover_layout;
            // The nested ConstraintLayout is looked up like any leaf view; this class binds none
            // of its own children separately.
            ConstraintLayout defaultCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultCoverLayout == null) {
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

            id = R.id.skin_rv;
            RecyclerView rvSkin = ViewBindings.findChildViewById(rootView, id);
            if (rvSkin == null) {
                break missingId;
            }

            id = R.id.tv_anim_title;
            AppCompatTextView tvAnimTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnimTitle == null) {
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

            id = R.id.tv_view;
            AppCompatTextView tvView = ViewBindings.findChildViewById(rootView, id);
            if (tvView == null) {
                break missingId;
            }

            // Casting the root happens last, so a root of another type passes every lookup and
            // then fails with ClassCastException.
            return new CoinConfigBinding((ConstraintLayout) rootView, coinConfigRv,
                    defaultCoverLayout, ivDefaultValnoTo, ivSendBtn, rvSkin, tvAnimTitle, tvCoin,
                    tvRecharge, tvView);
        }
        // getResourceName gives the full package:type/entry name, so the message shows the
        // readable layout id rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
