/*
 * Holds typed references to the rocket level reward item layout: a ConstraintLayout root with one
 * image child and one text child. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind can also be called directly on a tree inflated elsewhere. It finds both
 * children and wraps them, with the root, in an object whose fields never change.
 */
package app.game.binding;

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
import com.lanlatix.alrivio.game.R;

public final class RocketLevelRewardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView rewardIv;

    @NonNull
    public final AppCompatTextView rewardTv;

    public RocketLevelRewardItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull NetworkImageView rewardIv, @NonNull AppCompatTextView rewardTv) {
        this.rootView = rootView;
        this.rewardIv = rewardIv;
        this.rewardTv = rewardTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RocketLevelRewardItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root rather than parent,
        // and bind needs that root. parent still supplies layout params. Attaching is then done by
        // hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_rocket_level_reward_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RocketLevelRewardItemBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.reward_iv;
            // findChildViewById is generic, so its result is cast to NetworkImageView here. A view
            // of another class under reward_iv throws ClassCastException instead of reaching the
            // break.
            NetworkImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
            if (rewardIv == null) {
                break missingId;
            }

            id = R.id.reward_tv;
            AppCompatTextView rewardTv = ViewBindings.findChildViewById(rootView, id);
            if (rewardTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // ConstraintLayout.
            return new RocketLevelRewardItemBinding((ConstraintLayout) rootView, rewardIv, rewardTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
