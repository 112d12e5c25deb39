/*
 * Gives typed access to the views of the layout layout_red_packet_history_item. These are an
 * avatar, name, time and type icon, a separate ConstraintLayout cl_refund, and refund title, coin
 * icon, coin text and arrow views. inflate creates the item and passes it to bind, which checks
 * nine ids in a fixed order and builds the holder only when all of them exist. A missing child
 * raises a NullPointerException whose message carries the resource name of the id that failed, so
 * the holder never exists with a null field.
 */
package app.game.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.game.R;

public final class RefundItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * clRefund is a ConstraintLayout distinct from rootView. Showing or hiding it affects only its
     * own subtree.
     */
    @NonNull
    public final ConstraintLayout clRefund;

    /**
     * Typed as plain ImageView, so any ImageView subclass at iv_arrow satisfies this field,
     * AppCompatImageView included.
     */
    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final ImageView ivRefundCoin;

    @NonNull
    public final AppCompatImageView ivType;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvRefundCoin;

    @NonNull
    public final AppCompatTextView tvRefundTitle;

    @NonNull
    public final AppCompatTextView tvTime;

    public RefundItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRefund,
                              @NonNull ImageView ivArrow, @NonNull AvatarView ivAvatar, @NonNull ImageView ivRefundCoin,
                              @NonNull AppCompatImageView ivType, @NonNull AppCompatTextView tvName,
                              @NonNull AppCompatTextView tvRefundCoin, @NonNull AppCompatTextView tvRefundTitle,
                              @NonNull AppCompatTextView tvTime) {
        this.rootView = rootView;
        this.clRefund = clRefund;
        this.ivArrow = ivArrow;
        this.ivAvatar = ivAvatar;
        this.ivRefundCoin = ivRefundCoin;
        this.ivType = ivType;
        this.tvName = tvName;
        this.tvRefundCoin = tvRefundCoin;
        this.tvRefundTitle = tvRefundTitle;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RefundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating with attach set to false means bind always sees the item's own root. Adding it
        // to parent afterward attaches it, but requires parent to be non-null in that case.
        View root = inflater.inflate(R.layout.layout_red_packet_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefundItemBinding bind(@NonNull View rootView) {
        // id records the last id searched. For instance, if cl_refund, iv_arrow and iv_avatar are
        // found but iv_refund_coin is not, the exception names iv_refund_coin and the five later
        // ids are not searched.
        int id;
        id = R.id.cl_refund;
        ConstraintLayout clRefund = ViewBindings.findChildViewById(rootView, id);
        if (clRefund != null) {
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow != null) {
                id = R.id.iv_avatar;
                // findChildViewById returns its result as the requested type. If the view at
                // iv_avatar is not an AvatarView, this assignment throws a ClassCastException
                // rather than a NullPointerException.
                AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
                if (ivAvatar != null) {
                    id = R.id.iv_refund_coin;
                    ImageView ivRefundCoin = ViewBindings.findChildViewById(rootView, id);
                    if (ivRefundCoin != null) {
                        id = R.id.iv_type;
                        AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
                        if (ivType != null) {
                            id = R.id.tv_name;
                            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
                            if (tvName != null) {
                                id = R.id.tv_refund_coin;
                                AppCompatTextView tvRefundCoin = ViewBindings.findChildViewById(rootView, id);
                                if (tvRefundCoin != null) {
                                    id = R.id.tv_refund_title;
                                    AppCompatTextView tvRefundTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvRefundTitle != null) {
                                        id = R.id.tv_time;
                                        AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTime != null) {
                                            return new RefundItemBinding((ConstraintLayout) rootView, clRefund, ivArrow,
                                                    ivAvatar, ivRefundCoin, ivType, tvName, tvRefundCoin, tvRefundTitle,
                                                    tvTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
