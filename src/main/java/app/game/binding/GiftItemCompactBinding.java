/*
 * Binds an already inflated compact gift item view to typed fields. There is no inflate here, so
 * the caller must create the view first and pass its root to bind. bind looks up the same five
 * child ids as the full gift item binding, in the same order. It returns a binding only when all
 * five are present; otherwise it throws, naming the first missing id. Fields are final and never
 * change after construction.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.game.R;

public final class GiftItemCompactBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCoin;

    @NonNull
    public final NetworkImageView ivGift;

    @NonNull
    public final View mask;

    @NonNull
    public final AppCompatTextView tvCoin;

    @NonNull
    public final AppCompatTextView tvCount;

    public GiftItemCompactBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivCoin, @NonNull NetworkImageView ivGift,
            @NonNull View mask, @NonNull AppCompatTextView tvCoin,
            @NonNull AppCompatTextView tvCount) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.ivGift = ivGift;
        this.mask = mask;
        this.tvCoin = tvCoin;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftItemCompactBinding bind(@NonNull View rootView) {
        // Each step stores the id being looked up so a missing view can be named.
        int id;
        // Lookup order decides which id is reported: if both mask and tv_count are missing, only
        // mask is named, because the block exits at the first null.
        missingId: {
            id = R.id.iv_coin;
            AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.mask;
            View mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            AppCompatTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            id = R.id.tv_count;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // Children are searched under rootView, but the root itself must be a ConstraintLayout
            // or this cast throws.
            return new GiftItemCompactBinding((ConstraintLayout) rootView, ivCoin, ivGift, mask,
                    tvCoin, tvCount);
        }
        // Only reachable after a failed lookup, so id always holds a real resource id here and
        // getResourceName can resolve it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
