/*
 * Wraps the item_sign_in_reward layout under a ConstraintLayout root: an inner content container,
 * a badge image, a flash image, a signed-in tick, a network reward image, day-number and
 * description texts, and a mask view. inflate creates the tree without attaching it, adds it to
 * the parent only when attachToParent is true, and passes it to bind. bind looks up the eight
 * children by ID in a fixed order. It either returns a fully populated binding or throws naming
 * the first missing ID.
 */
package app.binding;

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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.operation.R;

public final class SignInRewardItemBinding implements ViewBinding {
    public final @NonNull
    ConstraintLayout root;

    public final @NonNull
    ConstraintLayout clContent;

    public final @NonNull
    ImageView ivBadge;

    public final @NonNull
    AppCompatImageView ivFlash;

    public final @NonNull
    ImageView ivHadSignedInTick;

    public final @NonNull
    NetworkImageView ivReward;

    public final @NonNull
    AppCompatTextView tvDayNum;

    public final @NonNull
    AppCompatTextView tvRewardDesc;

    /**
     * vMask is typed as a plain View, so only View methods are available on it without a cast.
     */
    public final @NonNull
    View vMask;

    public SignInRewardItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clContent,
                                   @NonNull ImageView ivBadge, @NonNull AppCompatImageView ivFlash,
                                   @NonNull ImageView ivHadSignedInTick, @NonNull NetworkImageView ivReward,
                                   @NonNull AppCompatTextView tvDayNum, @NonNull AppCompatTextView tvRewardDesc,
                                   @NonNull View vMask) {
        this.root = root;
        this.clContent = clContent;
        this.ivBadge = ivBadge;
        this.ivFlash = ivFlash;
        this.ivHadSignedInTick = ivHadSignedInTick;
        this.ivReward = ivReward;
        this.tvDayNum = tvDayNum;
        this.tvRewardDesc = tvRewardDesc;
        this.vMask = vMask;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    SignInRewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        // The inflater is told not to attach so that it returns the item root instead of the
        // parent; attaching is then done explicitly, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sign_in_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    SignInRewardItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and lands on the error path, which
        // is the only way to leave it without a binding.
        missingId:
        {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.iv_badge;
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }

            id = R.id.iv_flash;
            AppCompatImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.iv_had_signed_in_tick;
            ImageView ivHadSignedInTick = ViewBindings.findChildViewById(rootView, id);
            if (ivHadSignedInTick == null) {
                break missingId;
            }

            // iv_reward is also looked up by other bindings, but findChildViewById searches only
            // this rootView's descendants, so views with that ID in other trees do not interfere.
            id = R.id.iv_reward;
            NetworkImageView ivReward = ViewBindings.findChildViewById(rootView, id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.tv_day_num;
            AppCompatTextView tvDayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvDayNum == null) {
                break missingId;
            }

            id = R.id.tv_reward_desc;
            AppCompatTextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardDesc == null) {
                break missingId;
            }

            id = R.id.v_mask;
            View vMask = ViewBindings.findChildViewById(rootView, id);
            if (vMask == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
            // otherwise.
            return new SignInRewardItemBinding((ConstraintLayout) rootView, clContent, ivBadge, ivFlash,
                    ivHadSignedInTick, ivReward, tvDayNum, tvRewardDesc, vMask);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name; for example, it ends in
        // id/v_mask when only the last lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
