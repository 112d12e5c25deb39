/*
 * Builds a typed holder for one reward-package item. inflate expands
 * item_activity_reward_package_item and passes its root to bind. bind resolves three required
 * children, an icon image, a description text and the icon's container, and stores them with the
 * root. The first missing id aborts bind with a NullPointerException that names it.
 */
package message.binding;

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
import com.lanlatix.alrivio.message.R;

public final class RewardPackageItemBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    /**
     * Only located here; this binding starts no image load.
     */
    public final @NonNull NetworkImageView iconImage;

    public final @NonNull AppCompatTextView rewardDescText;

    public final @NonNull ConstraintLayout rewardIconLayout;

    public RewardPackageItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView iconImage,
            @NonNull AppCompatTextView rewardDescText, @NonNull ConstraintLayout rewardIconLayout) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.rewardDescText = rewardDescText;
        this.rewardIconLayout = rewardIconLayout;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull RewardPackageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root take the parent's layout params while inflate
        // returns the root itself, not the parent.
        View root = inflater.inflate(R.layout.item_activity_reward_package_item, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull RewardPackageItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // id is assigned before each lookup, so a break leaves the failing id for the throw;
        // passing all three lookups reaches the return.
        missingId: {
            id = R.id.icon_iv;
            NetworkImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.reward_desc_tv;
            AppCompatTextView rewardDescText = ViewBindings.findChildViewById(rootView, id);
            if (rewardDescText == null) {
                break missingId;
            }

            id = R.id.reward_icon_cl;
            ConstraintLayout rewardIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (rewardIconLayout == null) {
                break missingId;
            }

            // The cast requires the layout's top view to be a ConstraintLayout; any other type
            // throws ClassCastException here.
            return new RewardPackageItemBinding((ConstraintLayout) rootView, iconImage, rewardDescText, rewardIconLayout);
        }
        // getResourceName gives the missing id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
