/*
 * Binds the item_top_rank_user layout: a root ConstraintLayout plus ten children, such as the
 * avatar and a frame image, name and coins texts, two honor layouts, a family logo, an official
 * image, a level view and a medal profile. inflate builds the tree from that layout and passes its
 * root to bind, and bind can also take a root inflated elsewhere. bind looks up the ten children
 * in a fixed order, stopping and throwing at the first absent one, so a returned binding has every
 * field set.
 */
package app.room.binding;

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

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.module.family.view.FamilyLogoView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.alrivio.room.R;

public final class TopRankUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarView;

    /**
     * honorLayout1 and honorLayout2 come from cl_honor_1 and cl_honor_2 respectively. Both are
     * ConstraintLayout and are told apart only by these two fields.
     */
    @NonNull
    public final ConstraintLayout honorLayout1;

    @NonNull
    public final ConstraintLayout honorLayout2;

    @NonNull
    public final AppCompatTextView coinsTv;

    @NonNull
    public final FamilyLogoView familyLogoView;

    @NonNull
    public final AppCompatImageView ivOfficial;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatImageView rankAvatarFrame;

    @NonNull
    public final MedalProfileView vMedalProfile;

    /**
     * Parameter order follows bind's lookup order, with the root first. Several arguments share a
     * type, such as the two honor layouts, the two text views and the two image views, so swapping
     * them still compiles but wires the wrong views.
     */
    public TopRankUserBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
                              @NonNull ConstraintLayout honorLayout1,
                              @NonNull ConstraintLayout honorLayout2, @NonNull AppCompatTextView coinsTv,
                              @NonNull FamilyLogoView familyLogoView,
                              @NonNull AppCompatImageView ivOfficial, @NonNull UserLevelView levelView,
                              @NonNull AppCompatTextView nameTv, @NonNull AppCompatImageView rankAvatarFrame,
                              @NonNull MedalProfileView vMedalProfile) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.honorLayout1 = honorLayout1;
        this.honorLayout2 = honorLayout2;
        this.coinsTv = coinsTv;
        this.familyLogoView = familyLogoView;
        this.ivOfficial = ivOfficial;
        this.levelView = levelView;
        this.nameTv = nameTv;
        this.rankAvatarFrame = rankAvatarFrame;
        this.vMedalProfile = vMedalProfile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because addView is called on it
     * directly.
     */
    @NonNull
    public static TopRankUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflated without attaching so the item's own root comes back for bind; when a parent is
        // given, it only provides layout params.
        View root = inflater.inflate(R.layout.item_top_rank_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopRankUserBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the message after the block can name it.
        int id;
        missingId: {
            // Bound from avatar_iv into the field avatarView.
            id = R.id.avatar_iv;
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.cl_honor_1;
            ConstraintLayout honorLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (honorLayout1 == null) {
                break missingId;
            }

            id = R.id.cl_honor_2;
            ConstraintLayout honorLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (honorLayout2 == null) {
                break missingId;
            }

            id = R.id.coins_tv;
            AppCompatTextView coinsTv = ViewBindings.findChildViewById(rootView, id);
            if (coinsTv == null) {
                break missingId;
            }

            id = R.id.family_logo_view;
            FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
            if (familyLogoView == null) {
                break missingId;
            }

            id = R.id.iv_official;
            AppCompatImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
            if (ivOfficial == null) {
                break missingId;
            }

            // The id level_view is assigned as a UserLevelView; a view of another type under that
            // id fails with ClassCastException at this assignment.
            id = R.id.level_view;
            UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.rank_avatar_frame;
            AppCompatImageView rankAvatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (rankAvatarFrame == null) {
                break missingId;
            }

            id = R.id.v_medal_profile;
            MedalProfileView vMedalProfile = ViewBindings.findChildViewById(rootView, id);
            if (vMedalProfile == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast requires a ConstraintLayout
            // root.
            return new TopRankUserBinding((ConstraintLayout) rootView, avatarView, honorLayout1,
                    honorLayout2, coinsTv, familyLogoView, ivOfficial, levelView, nameTv,
                    rankAvatarFrame, vMedalProfile);
        }
        // getResourceName converts the numeric id kept in id into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
