/*
 * Holds typed references to the five child views of the item_top5_bettor row: a coin icon, a user
 * avatar with a frame image, and a linear container holding a bet amount text. inflate builds the
 * row and passes its root to bind, which resolves the five views in that order and either returns
 * the holder or throws naming the first ID it could not find. Callers then set content through the
 * public final fields.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.alrivio.room.R;

public final class Top5BettorItemBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCoin;

    /**
     * Declared as an AvatarView, so the view with ID iv_user_avatar must be of that type, while
     * the frame below is a plain AppCompatImageView.
     */
    @NonNull
    public final AvatarView ivUserAvatar;

    @NonNull
    public final AppCompatImageView ivUserAvatarFrame;

    @NonNull
    public final LinearLayoutCompat llBetAmount;

    /**
     * This is the text view for the amount; its container llBetAmount is bound separately, so both
     * the container and the text can be reached directly.
     */
    @NonNull
    public final WenextTextView tvBetAmount;

    /**
     * Assigns the six views as given with no validation; bind is the path that guarantees each one
     * was actually found.
     */
    public Top5BettorItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatImageView ivCoin,
                                  @NonNull AvatarView ivUserAvatar,
                                  @NonNull AppCompatImageView ivUserAvatarFrame,
                                  @NonNull LinearLayoutCompat llBetAmount,
                                  @NonNull WenextTextView tvBetAmount) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.ivUserAvatar = ivUserAvatar;
        this.ivUserAvatarFrame = ivUserAvatarFrame;
        this.llBetAmount = llBetAmount;
        this.tvBetAmount = tvBetAmount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Top5BettorItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, after a break, it holds the ID that was not
        // found.
        int id;
        missingId: {
            id = R.id.iv_coin;
            AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar;
            AvatarView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
            // Example of the stop-at-first rule: if iv_coin resolves but iv_user_avatar does not,
            // id equals R.id.iv_user_avatar at the break, and iv_user_avatar_frame, ll_bet_amount
            // and tv_bet_amount are never looked up.
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.iv_user_avatar_frame;
            AppCompatImageView ivUserAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (ivUserAvatarFrame == null) {
                break missingId;
            }

            id = R.id.ll_bet_amount;
            LinearLayoutCompat llBetAmount = ViewBindings.findChildViewById(rootView, id);
            if (llBetAmount == null) {
                break missingId;
            }

            id = R.id.tv_bet_amount;
            WenextTextView tvBetAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvBetAmount == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; all five child views are non-null here because
            // each failed lookup would have left the block.
            return new Top5BettorItemBinding((ConstraintLayout) rootView, ivCoin, ivUserAvatar,
                    ivUserAvatarFrame, llBetAmount, tvBetAmount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a null being returned, so callers never
        // receive a partly filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static Top5BettorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params during inflation; the row is added to it only when
        // attachToParent is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.item_top5_bettor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
