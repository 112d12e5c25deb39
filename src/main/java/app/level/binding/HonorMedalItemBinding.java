/*
 * Binds the honor medal list item layout: inflate turns the layout resource into a view tree and
 * bind pulls out the medal image, the ReceivedLabel and the two level texts. The constructor only
 * stores what bind found, and getRoot returns the ConstraintLayout root for use as the item view.
 * Construction succeeds only when every required child exists.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.ReceivedLabel;

public final class HonorMedalItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView ivMedal;

    @NonNull
    public final ReceivedLabel receivedLabel;

    @NonNull
    public final AppCompatTextView tvLevelLabel;

    /**
     * Declared as a plain TextView, so the layout may hold any TextView subclass under this id.
     */
    @NonNull
    public final TextView tvLevelStage;

    public HonorMedalItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull NetworkImageView ivMedal, @NonNull ReceivedLabel receivedLabel,
        @NonNull AppCompatTextView tvLevelLabel, @NonNull TextView tvLevelStage) {
        this.rootView = rootView;
        this.ivMedal = ivMedal;
        this.receivedLabel = receivedLabel;
        this.tvLevelLabel = tvLevelLabel;
        this.tvLevelStage = tvLevelStage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorMedalItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root receive layout params from
        // that parent; attachment, if wanted, happens separately just below.
        View root = inflater.inflate(R.layout.item_level_honor_medal_list_item, parent, false);
        // A true flag with a null parent fails at addView, so callers pass a parent whenever they
        // ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HonorMedalItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below either yields the view or breaks out of this block with id naming the
        // absent view; falling through to the return means all four were resolved.
        missingId: {
            id = R.id.iv_medal;
            // findChildViewById is generic, so the result is cast to NetworkImageView at this
            // assignment; a view with this id but another class throws ClassCastException here
            // rather than taking the break path.
            NetworkImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            id = R.id.received_label;
            ReceivedLabel receivedLabel = ViewBindings.findChildViewById(rootView, id);
            if (receivedLabel == null) {
                break missingId;
            }

            id = R.id.tv_level_label;
            AppCompatTextView tvLevelLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelLabel == null) {
                break missingId;
            }

            id = R.id.tv_level_stage;
            TextView tvLevelStage = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelStage == null) {
                break missingId;
            }

            return new HonorMedalItemBinding((ConstraintLayout) rootView, ivMedal, receivedLabel,
                tvLevelLabel, tvLevelStage);
        }
        // Only the break path reaches this line, so id is never a stale value: it is the last id
        // assigned, which is the one just found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
