/*
 * Binds the ID skin layout, whose root is a NestedScrollView holding three numbered sets of card
 * image, level-limit texts and ReceivedLabel, plus a title and two side images. inflate creates
 * the view tree and hands it to bind, which looks up all fifteen children in declaration order,
 * stopping at the first one absent. The constructor receives them in that same order and only
 * stores them, so adding a view means extending the fields, the constructor parameters and the
 * lookup sequence together. getRoot exposes the scroll view as the view the caller places on
 * screen.
 */
package app.level.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.R;
import com.lanlatix.alrivio.level.view.ReceivedLabel;

public final class IdSkinBinding implements ViewBinding {
    /**
     * The root is a NestedScrollView rather than a ConstraintLayout, so bind casts to that type
     * and getRoot returns it.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * First of three card images; ivCard2 and ivCard3 follow the same pattern, each resolved by
     * its own id.
     */
    @NonNull
    public final NetworkImageView ivCard1;

    @NonNull
    public final NetworkImageView ivCard2;

    @NonNull
    public final NetworkImageView ivCard3;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivRight;

    /**
     * levelLimit1 to levelLimit3 and tvLevelLimit1 to tvLevelLimit3 are six separate text views
     * with distinct ids, all required by bind.
     */
    @NonNull
    public final AppCompatTextView levelLimit1;

    @NonNull
    public final AppCompatTextView levelLimit2;

    @NonNull
    public final AppCompatTextView levelLimit3;

    /**
     * One ReceivedLabel per numbered set; all three must be present for bind to succeed.
     */
    @NonNull
    public final ReceivedLabel receivedLabel1;

    @NonNull
    public final ReceivedLabel receivedLabel2;

    @NonNull
    public final ReceivedLabel receivedLabel3;

    @NonNull
    public final AppCompatTextView tvLevelLimit1;

    @NonNull
    public final AppCompatTextView tvLevelLimit2;

    @NonNull
    public final AppCompatTextView tvLevelLimit3;

    @NonNull
    public final AppCompatTextView tvTitle;

    public IdSkinBinding(@NonNull NestedScrollView rootView, @NonNull NetworkImageView ivCard1,
        @NonNull NetworkImageView ivCard2, @NonNull NetworkImageView ivCard3,
        @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
        @NonNull AppCompatTextView levelLimit1, @NonNull AppCompatTextView levelLimit2,
        @NonNull AppCompatTextView levelLimit3, @NonNull ReceivedLabel receivedLabel1,
        @NonNull ReceivedLabel receivedLabel2, @NonNull ReceivedLabel receivedLabel3,
        @NonNull AppCompatTextView tvLevelLimit1, @NonNull AppCompatTextView tvLevelLimit2,
        @NonNull AppCompatTextView tvLevelLimit3, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivCard1 = ivCard1;
        this.ivCard2 = ivCard2;
        this.ivCard3 = ivCard3;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.levelLimit1 = levelLimit1;
        this.levelLimit2 = levelLimit2;
        this.levelLimit3 = levelLimit3;
        this.receivedLabel1 = receivedLabel1;
        this.receivedLabel2 = receivedLabel2;
        this.receivedLabel3 = receivedLabel3;
        this.tvLevelLimit1 = tvLevelLimit1;
        this.tvLevelLimit2 = tvLevelLimit2;
        this.tvLevelLimit3 = tvLevelLimit3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static IdSkinBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here because attachToRoot is false; the root is
        // added to it solely through the branch below.
        View root = inflater.inflate(R.layout.item_level_id_skin, parent, false);
        if (attachToParent) {
            // Requires a non-null parent, since addView is invoked on it when attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects the root of the item_level_id_skin layout or an equivalent tree; any other root type
     * either fails a lookup or fails the NestedScrollView cast at the end.
     */
    @NonNull
    public static IdSkinBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so when several ids are absent, the error names the
        // earliest, e.g. with both iv_card_2 and tv_title absent, only iv_card_2 is reported.
        missingId: {
            id = R.id.iv_card_1;
            // findChildViewById returns null for a root that is not a ViewGroup, so such a root is
            // reported as missing iv_card_1 before the cast below is reached.
            NetworkImageView ivCard1 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard1 == null) {
                break missingId;
            }

            id = R.id.iv_card_2;
            NetworkImageView ivCard2 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard2 == null) {
                break missingId;
            }

            id = R.id.iv_card_3;
            NetworkImageView ivCard3 = ViewBindings.findChildViewById(rootView, id);
            if (ivCard3 == null) {
                break missingId;
            }

            id = R.id.iv_left;
            AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.level_limit_1;
            AppCompatTextView levelLimit1 = ViewBindings.findChildViewById(rootView, id);
            if (levelLimit1 == null) {
                break missingId;
            }

            id = R.id.level_limit_2;
            AppCompatTextView levelLimit2 = ViewBindings.findChildViewById(rootView, id);
            if (levelLimit2 == null) {
                break missingId;
            }

            id = R.id.level_limit_3;
            AppCompatTextView levelLimit3 = ViewBindings.findChildViewById(rootView, id);
            if (levelLimit3 == null) {
                break missingId;
            }

            id = R.id.received_label_1;
            ReceivedLabel receivedLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (receivedLabel1 == null) {
                break missingId;
            }

            id = R.id.received_label_2;
            ReceivedLabel receivedLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (receivedLabel2 == null) {
                break missingId;
            }

            id = R.id.received_label_3;
            ReceivedLabel receivedLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (receivedLabel3 == null) {
                break missingId;
            }

            // These tv-prefixed limits are looked up after the three received labels, matching the
            // constructor's parameter order rather than grouping by number.
            id = R.id.tv_level_limit_1;
            AppCompatTextView tvLevelLimit1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelLimit1 == null) {
                break missingId;
            }

            id = R.id.tv_level_limit_2;
            AppCompatTextView tvLevelLimit2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelLimit2 == null) {
                break missingId;
            }

            id = R.id.tv_level_limit_3;
            AppCompatTextView tvLevelLimit3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelLimit3 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All fifteen children were found, so only the root cast can still fail here, with
            // ClassCastException if the root is not a NestedScrollView.
            return new IdSkinBinding((NestedScrollView) rootView, ivCard1, ivCard2, ivCard3, ivLeft,
                ivRight, levelLimit1, levelLimit2, levelLimit3, receivedLabel1, receivedLabel2,
                receivedLabel3, tvLevelLimit1, tvLevelLimit2, tvLevelLimit3, tvTitle);
        }
        // Converts the numeric id to its package:id/entry resource name so the exception message
        // identifies the absent view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
