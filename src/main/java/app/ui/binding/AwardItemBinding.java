/*
 * Wraps the award item layout in an object with typed references to its icon, its text and its
 * content container. inflate builds the hierarchy from layout_buy_new_user_reward_item and hands
 * the root to bind. bind looks up each child by id once, so callers need no further findViewById
 * calls. getRoot returns the ConstraintLayout root for attaching to a parent or using as content.
 */
package app.ui.binding;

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
import com.lanlatix.alrivio.R;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views of
 * a single inflated hierarchy.
 */
public final class AwardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final NetworkImageView awardIcon;

    @NonNull
    public final AppCompatTextView awardText;

    @NonNull
    public final ConstraintLayout contentLayout;

    public AwardItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull NetworkImageView awardIcon, @NonNull AppCompatTextView awardText,
            @NonNull ConstraintLayout contentLayout) {
        this.rootView = rootView;
        this.awardIcon = awardIcon;
        this.awardText = awardText;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AwardItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attachToRoot is false so the root view itself is returned. When attachToParent is true,
        // parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_buy_new_user_reward_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AwardItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block, which skips the return and leaves id holding
        // the id that returned null.
        missingId: {
            id = R.id.award_icon;
            NetworkImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
            if (awardIcon == null) {
                break missingId;
            }

            id = R.id.award_text;
            AppCompatTextView awardText = ViewBindings.findChildViewById(rootView, id);
            if (awardText == null) {
                break missingId;
            }

            id = R.id.content_cl;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Reached only after all three children are found; the cast throws ClassCastException
            // if the layout's root is not a ConstraintLayout.
            return new AwardItemBinding((ConstraintLayout) rootView, awardIcon, awardText,
                    contentLayout);
        }
        // getResourceName gives the full resource name, such as one ending in id/award_icon, so
        // the message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
