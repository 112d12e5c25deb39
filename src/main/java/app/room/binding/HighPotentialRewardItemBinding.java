/*
 * Holds typed references to the views of the layout_high_potential_conversion_reward layout: a
 * ConstraintLayout root and the text view with ID reward_tv. inflate builds that layout and calls
 * bind, which finds reward_tv under the root and wraps both views, or throws naming the missing
 * ID.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class HighPotentialRewardItemBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView rewardTv;

    public HighPotentialRewardItemBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull AppCompatTextView rewardTv) {
        this.rootView = rootView;
        this.rewardTv = rewardTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HighPotentialRewardItemBinding bind(@NonNull View rootView) {
        // Each lookup writes its ID here first, so after a break the throw can report exactly
        // which view was missing.
        int id;
        missingId: {
            id = R.id.reward_tv;
            AppCompatTextView rewardTv = ViewBindings.findChildViewById(rootView, id);
            if (rewardTv == null) {
                break missingId;
            }
            return new HighPotentialRewardItemBinding((ConstraintLayout) rootView, rewardTv);
        }
        // getResourceName turns the numeric ID into its readable resource name, so the exception
        // message names the view instead of printing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HighPotentialRewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; when attachToParent is true the root is added to
        // parent by hand, which fails if parent is null.
        View root = inflater.inflate(R.layout.layout_high_potential_conversion_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
