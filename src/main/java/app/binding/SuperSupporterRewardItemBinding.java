/*
 * Wraps the item_super_supporter_reward layout, holding a network reward image and a description
 * text under a ConstraintLayout root. inflate builds the views unattached, optionally adds them to
 * the parent and then calls bind. bind finds the two children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.operation.R;

public final class SuperSupporterRewardItemBinding implements ViewBinding {
    public final @NonNull
    ConstraintLayout root;

    public final @NonNull
    NetworkImageView ivReward;

    public final @NonNull
    AppCompatTextView tvRewardDesc;

    public SuperSupporterRewardItemBinding(@NonNull ConstraintLayout root,
                                           @NonNull NetworkImageView ivReward, @NonNull AppCompatTextView tvRewardDesc) {
        this.root = root;
        this.ivReward = ivReward;
        this.tvRewardDesc = tvRewardDesc;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    SuperSupporterRewardItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView means the returned view is always the item
        // root; a null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.item_super_supporter_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    SuperSupporterRewardItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so if tv_reward_desc is missing after iv_reward succeeds,
        // the error names tv_reward_desc.
        int id;
        missingId:
        {
            id = R.id.iv_reward;
            NetworkImageView ivReward = ViewBindings.findChildViewById(rootView, id);
            if (ivReward == null) {
                break missingId;
            }

            id = R.id.tv_reward_desc;
            AppCompatTextView tvRewardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRewardDesc == null) {
                break missingId;
            }

            // Only reached when both children exist; rootView must be a ConstraintLayout for the
            // cast to succeed.
            return new SuperSupporterRewardItemBinding((ConstraintLayout) rootView, ivReward, tvRewardDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
