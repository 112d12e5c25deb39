/*
 * Binds the item_level_label_effect_list_item layout to typed fields for two text views and one
 * UserLevelView. inflate creates the layout from the given inflater, optionally adds it to parent,
 * and passes the new root to bind. bind checks the children in the order tv_level_label,
 * tv_level_stage, user_level_view and builds the binding only when all three are found; otherwise
 * it throws with the name of the first absent ID.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.UserLevelView;

public final class ItemLevelLabelEffectListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvLevelLabel;

    @NonNull
    public final AppCompatTextView tvLevelStage;

    @NonNull
    public final UserLevelView userLevelView;

    public ItemLevelLabelEffectListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView tvLevelLabel, @NonNull AppCompatTextView tvLevelStage,
            @NonNull UserLevelView userLevelView) {
        this.rootView = rootView;
        this.tvLevelLabel = tvLevelLabel;
        this.tvLevelStage = tvLevelStage;
        this.userLevelView = userLevelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLevelLabelEffectListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the layout root, so bind and getRoot refer to
        // the item and not to its container.
        View root = inflater.inflate(R.layout.item_level_label_effect_list_item, parent, false);
        // parent is marked nullable, but with attachToParent true a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLevelLabelEffectListItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the ID of the first missing view in id.
        int id;
        missingId: {
            id = R.id.tv_level_label;
            AppCompatTextView tvLevelLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelLabel == null) {
                break missingId;
            }

            id = R.id.tv_level_stage;
            AppCompatTextView tvLevelStage = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelStage == null) {
                break missingId;
            }

            id = R.id.user_level_view;
            // The lookup result is assigned to the UserLevelView type, so a view with this ID of
            // any other class throws ClassCastException here.
            UserLevelView userLevelView = ViewBindings.findChildViewById(rootView, id);
            if (userLevelView == null) {
                break missingId;
            }

            // The constructor receives references that have just been checked for null; the
            // @NonNull annotations are not checked at run time, so calling the constructor
            // directly skips these checks.
            return new ItemLevelLabelEffectListItemBinding((ConstraintLayout) rootView, tvLevelLabel,
                    tvLevelStage, userLevelView);
        }
        // Example: a layout lacking only user_level_view reaches this line with id set to
        // R.id.user_level_view, and that name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
