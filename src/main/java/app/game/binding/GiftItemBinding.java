/*
 * Keeps typed references to the six views of the gift item layout, so callers use fields instead
 * of repeated id lookups. inflate builds the layout without attaching it, adds it to the parent
 * only when asked, and then passes the root to bind. bind looks up each child by id in a fixed
 * order. It either returns a binding holding all five children plus the root, or throws an
 * exception naming the first id it could not find. Every field is final and set once in the
 * constructor.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.game.R;

public final class GiftItemBinding implements ViewBinding {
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

    public GiftItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCoin,
            @NonNull NetworkImageView ivGift, @NonNull View mask, @NonNull AppCompatTextView tvCoin,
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
    public static GiftItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the view afterwards makes inflate return the layout root
        // rather than the parent, which bind needs. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.layout_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftItemBinding bind(@NonNull View rootView) {
        // Each step stores the id being looked up so a missing view can be named.
        int id;
        // Every failed lookup breaks out to the shared error path below, with id still holding the
        // value that failed. For example, if iv_coin is found but iv_gift is not, id stays
        // R.id.iv_gift and the message names that view.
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

            // The cast requires the root to be a ConstraintLayout; a root of another type throws
            // ClassCastException even when all children exist.
            return new GiftItemBinding((ConstraintLayout) rootView, ivCoin, ivGift, mask, tvCoin,
                    tvCount);
        }
        // Reached only through a break. getResourceName turns the numeric id into its readable
        // resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
