/*
 * Binds a ConstraintLayout root to six required views: a CommonButton, an AppCompatImageView and
 * four AppCompatTextViews. bind resolves them in the order btn_confirm, iv_reward_img, then the
 * four tv_ ids, and builds the binding only when none is missing. getRoot returns the same root
 * for the caller to display.
 */
package gift.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.gift.R;

public final class RewardDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CommonButton btnConfirm;

    @NonNull
    public final AppCompatImageView ivRewardImg;

    @NonNull
    public final AppCompatTextView tvCongratulations;

    @NonNull
    public final AppCompatTextView tvGetReward;

    @NonNull
    public final AppCompatTextView tvRewardDesc;

    @NonNull
    public final AppCompatTextView tvRewardTimes;

    public RewardDialogBinding(@NonNull ConstraintLayout root, @NonNull CommonButton btnConfirm,
            @NonNull AppCompatImageView ivRewardImg, @NonNull AppCompatTextView tvCongratulations,
            @NonNull AppCompatTextView tvGetReward, @NonNull AppCompatTextView tvRewardDesc,
            @NonNull AppCompatTextView tvRewardTimes) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.ivRewardImg = ivRewardImg;
        this.tvCongratulations = tvCongratulations;
        this.tvGetReward = tvGetReward;
        this.tvRewardDesc = tvRewardDesc;
        this.tvRewardTimes = tvRewardTimes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Example: for a layout lacking tv_reward_desc, the first four lookups succeed and id then
     * holds R.id.tv_reward_desc. That lookup returns null, and the break skips tv_reward_times and
     * the constructor. The NullPointerException text then ends with the full name of
     * tv_reward_desc.
     */
    @NonNull
    public static RewardDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_reward_img;
            AppCompatImageView ivRewardImg = ViewBindings.findChildViewById(rootView, id);
            if (ivRewardImg == null) {
                break missingId;
            }

            id = R.id.tv_congratulations;
            AppCompatTextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
            if (tvCongratulations == null) {
                break missingId;
            }

            id = R.id.tv_get_reward;
            AppCompatTextView tvGetReward = ViewBindings.findChildViewById(rootView, id);
            if (tvGetReward == null) {
                break missingId;
            }

            id = R.id.tv_reward_desc;
            AppCompatTextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardDesc == null) {
                break missingId;
            }

            id = R.id.tv_reward_times;
            AppCompatTextView tvRewardTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardTimes == null) {
                break missingId;
            }

            // The ConstraintLayout cast is applied only here, after all six children exist. A
            // different root type therefore throws ClassCastException rather than
            // NullPointerException.
            return new RewardDialogBinding((ConstraintLayout) rootView, btnConfirm, ivRewardImg,
                    tvCongratulations, tvGetReward, tvRewardDesc, tvRewardTimes);
        }
        // getResourceName expands the failing id into package:type/entry form, for example
        // package:id/tv_reward_desc, which concat appends to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
