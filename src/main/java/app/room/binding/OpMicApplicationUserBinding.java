/*
 * Binds the item_op_on_mic_application_user layout: a ConstraintLayout root and twelve children,
 * including an avatar, texts for name, rank and approval, gender, apply and reject images, a
 * horizontal scroll view, an op layout, and guild, user-level and wealth-level views. inflate
 * creates the tree from that layout and forwards it to bind. bind finds each child by id in a
 * fixed order and gives them, with the root, to the constructor. A missing child stops the lookups
 * at once and raises a NullPointerException naming it, so a returned binding has all twelve child
 * fields set.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.profile.view.UserGuildLabelView;
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.alrivio.room.R;

public final class OpMicApplicationUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView applyBtn;

    @NonNull
    public final AppCompatTextView approvedTv;

    /**
     * Bound from the id avatar_iv, which does not match the field name.
     */
    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final AppCompatImageView genderIv;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final AppCompatTextView nameTv;

    /**
     * Bound from the id op_cl.
     */
    @NonNull
    public final ConstraintLayout opLayout;

    @NonNull
    public final AppCompatTextView rankTv;

    @NonNull
    public final AppCompatImageView rejectBtn;

    /**
     * Its R.id constant uses the camel-case name unionLabelView, unlike the snake_case ids used
     * for the other children.
     */
    @NonNull
    public final UserGuildLabelView unionLabelView;

    @NonNull
    public final UserLevelView userLevelView;

    @NonNull
    public final WealthLevelView wealthLevelView;

    /**
     * Takes the root, then the twelve children in the same order bind looks them up. Three
     * parameters are AppCompatImageView and three are AppCompatTextView, so swapping two of the
     * same type still compiles but wires the wrong views.
     */
    public OpMicApplicationUserBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull AppCompatImageView applyBtn, @NonNull AppCompatTextView approvedTv,
                                       @NonNull AvatarView avatarView, @NonNull AppCompatImageView genderIv,
                                       @NonNull HorizontalScrollView horizontalScrollView,
                                       @NonNull AppCompatTextView nameTv, @NonNull ConstraintLayout opLayout,
                                       @NonNull AppCompatTextView rankTv, @NonNull AppCompatImageView rejectBtn,
                                       @NonNull UserGuildLabelView unionLabelView,
                                       @NonNull UserLevelView userLevelView,
                                       @NonNull WealthLevelView wealthLevelView) {
        this.rootView = rootView;
        this.applyBtn = applyBtn;
        this.approvedTv = approvedTv;
        this.avatarView = avatarView;
        this.genderIv = genderIv;
        this.horizontalScrollView = horizontalScrollView;
        this.nameTv = nameTv;
        this.opLayout = opLayout;
        this.rankTv = rankTv;
        this.rejectBtn = rejectBtn;
        this.unionLabelView = unionLabelView;
        this.userLevelView = userLevelView;
        this.wealthLevelView = wealthLevelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent as true requires a non-null parent, since parent.addView is called on
     * it directly.
     */
    @NonNull
    public static OpMicApplicationUserBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the layout root, not the parent, is returned and passed to bind;
        // a given parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_op_on_mic_application_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpMicApplicationUserBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        missingId: {
            id = R.id.apply_btn;
            AppCompatImageView applyBtn = ViewBindings.findChildViewById(rootView, id);
            if (applyBtn == null) {
                break missingId;
            }

            id = R.id.approved_tv;
            AppCompatTextView approvedTv = ViewBindings.findChildViewById(rootView, id);
            if (approvedTv == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.gender_iv;
            AppCompatImageView genderIv = ViewBindings.findChildViewById(rootView, id);
            if (genderIv == null) {
                break missingId;
            }

            // Assigned as a HorizontalScrollView; the view under this id must be that type or a
            // subclass, or the assignment fails with ClassCastException.
            id = R.id.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.op_cl;
            ConstraintLayout opLayout = ViewBindings.findChildViewById(rootView, id);
            if (opLayout == null) {
                break missingId;
            }

            id = R.id.rank_tv;
            AppCompatTextView rankTv = ViewBindings.findChildViewById(rootView, id);
            if (rankTv == null) {
                break missingId;
            }

            id = R.id.reject_btn;
            AppCompatImageView rejectBtn = ViewBindings.findChildViewById(rootView, id);
            if (rejectBtn == null) {
                break missingId;
            }

            id = R.id.unionLabelView;
            UserGuildLabelView unionLabelView = ViewBindings.findChildViewById(rootView, id);
            if (unionLabelView == null) {
                break missingId;
            }

            id = R.id.user_level_view;
            UserLevelView userLevelView = ViewBindings.findChildViewById(rootView, id);
            if (userLevelView == null) {
                break missingId;
            }

            id = R.id.wealth_level_view;
            WealthLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
            if (wealthLevelView == null) {
                break missingId;
            }

            // All twelve lookups succeeded here; the root cast still requires a ConstraintLayout
            // root.
            return new OpMicApplicationUserBinding((ConstraintLayout) rootView, applyBtn, approvedTv,
                    avatarView, genderIv, horizontalScrollView, nameTv, opLayout, rankTv, rejectBtn,
                    unionLabelView, userLevelView, wealthLevelView);
        }
        // getResourceName gives the full resource name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
