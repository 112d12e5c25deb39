/*
 * Collects typed references to the seven children of the item_level_label_list_item layout: a dot
 * image, a description text, a UserLevelView and four line views. inflate produces the layout and
 * sends its root to bind, which resolves each child by ID in a fixed order. The first lookup that
 * returns null ends the search and leads to an exception carrying that child's resource name; only
 * when all seven are present is a binding returned. The fields never change after the constructor.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.UserLevelView;

public final class ItemLevelLabelListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivDot;

    @NonNull
    public final AppCompatTextView tvLevelStageDesc;

    @NonNull
    public final UserLevelView userLevelView;

    @NonNull
    public final View vBottomLine;

    @NonNull
    public final View vBottomLine2;

    @NonNull
    public final View vTopLine;

    @NonNull
    public final View vTopLine2;

    public ItemLevelLabelListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivDot, @NonNull AppCompatTextView tvLevelStageDesc,
            @NonNull UserLevelView userLevelView, @NonNull View vBottomLine,
            @NonNull View vBottomLine2, @NonNull View vTopLine, @NonNull View vTopLine2) {
        this.rootView = rootView;
        this.ivDot = ivDot;
        this.tvLevelStageDesc = tvLevelStageDesc;
        this.userLevelView = userLevelView;
        this.vBottomLine = vBottomLine;
        this.vBottomLine2 = vBottomLine2;
        this.vTopLine = vTopLine;
        this.vTopLine2 = vTopLine2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLevelLabelListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets parent only shape the layout parameters, so the returned view is the
        // item root that bind expects.
        View root = inflater.inflate(R.layout.item_level_label_list_item, parent, false);
        // Attaching is left to the caller's flag; with the flag set, parent must be non-null or
        // addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLevelLabelListItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the ID of the first missing view in id.
        int id;
        missingId: {
            id = R.id.iv_dot;
            // Typed children such as this image view throw ClassCastException on assignment if the
            // view found under the ID has another class.
            AppCompatImageView ivDot = ViewBindings.findChildViewById(rootView, id);
            if (ivDot == null) {
                break missingId;
            }

            id = R.id.tv_level_stage_desc;
            AppCompatTextView tvLevelStageDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelStageDesc == null) {
                break missingId;
            }

            id = R.id.user_level_view;
            UserLevelView userLevelView = ViewBindings.findChildViewById(rootView, id);
            if (userLevelView == null) {
                break missingId;
            }

            // The four line fields are declared as plain View, so any view class is accepted under
            // these IDs and only a missing view can make these lookups fail.
            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            id = R.id.v_bottom_line_2;
            View vBottomLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine2 == null) {
                break missingId;
            }

            id = R.id.v_top_line;
            View vTopLine = ViewBindings.findChildViewById(rootView, id);
            if (vTopLine == null) {
                break missingId;
            }

            id = R.id.v_top_line_2;
            View vTopLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vTopLine2 == null) {
                break missingId;
            }

            // All seven references are known to be non-null here, and the root must be a
            // ConstraintLayout for the cast to succeed.
            return new ItemLevelLabelListItemBinding((ConstraintLayout) rootView, ivDot,
                    tvLevelStageDesc, userLevelView, vBottomLine, vBottomLine2, vTopLine,
                    vTopLine2);
        }
        // The lookups run in declaration order, so a layout missing both v_bottom_line_2 and
        // v_top_line reports only v_bottom_line_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
