/*
 * Holds typed references to a rank-user layout: a ConstraintLayout root with an avatar, its frame,
 * a light background, a name, a top-rank image and a rank number. inflate creates the tree from
 * the layout resource and defers to bind. bind checks the six children in a fixed order, stops at
 * the first one absent, and otherwise returns an object whose final fields tie it to that one view
 * tree. Callers reach each child through these public fields rather than by ID.
 */
package app.game.binding;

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
import com.lanlatix.alrivio.game.R;

public final class RocketRankUserBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatarFrameIv;

    @NonNull
    public final AvatarView avatarIv;

    @NonNull
    public final AppCompatImageView ivLightBg;

    @NonNull
    public final AppCompatTextView nameTv;

    @NonNull
    public final AppCompatImageView topRankIv;

    @NonNull
    public final AppCompatTextView tvRankNum;

    public RocketRankUserBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView avatarFrameIv, @NonNull AvatarView avatarIv,
        @NonNull AppCompatImageView ivLightBg, @NonNull AppCompatTextView nameTv,
        @NonNull AppCompatImageView topRankIv, @NonNull AppCompatTextView tvRankNum) {
        this.rootView = rootView;
        this.avatarFrameIv = avatarFrameIv;
        this.avatarIv = avatarIv;
        this.ivLightBg = ivLightBg;
        this.nameTv = nameTv;
        this.topRankIv = topRankIv;
        this.tvRankNum = tvRankNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RocketRankUserBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the inflated root, not parent, so bind receives the
        // ConstraintLayout it casts. When attachToParent is true the root is then added by hand,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_rocket_rank_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RocketRankUserBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.avatar_frame_iv;
            // The generic lookup casts to the variable's type. A view with this ID but another
            // class throws ClassCastException here instead of breaking out.
            AppCompatImageView avatarFrameIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrameIv == null) {
                break missingId;
            }

            id = R.id.avatar_iv;
            AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
            if (avatarIv == null) {
                break missingId;
            }

            id = R.id.iv_light_bg;
            AppCompatImageView ivLightBg = ViewBindings.findChildViewById(rootView, id);
            if (ivLightBg == null) {
                break missingId;
            }

            id = R.id.name_tv;
            AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.top_rank_iv;
            AppCompatImageView topRankIv = ViewBindings.findChildViewById(rootView, id);
            if (topRankIv == null) {
                break missingId;
            }

            // Checked last, so a tree missing both avatar_iv and tv_rank_num reports avatar_iv,
            // the earlier lookup.
            id = R.id.tv_rank_num;
            AppCompatTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRankNum == null) {
                break missingId;
            }

            return new RocketRankUserBinding((ConstraintLayout) rootView, avatarFrameIv, avatarIv,
                ivLightBg, nameTv, topRankIv, tvRankNum);
        }
        // id still holds the ID of the lookup that failed. For example, an absent name_tv gives a
        // message ending in ":id/name_tv", the package-qualified form that getResourceName
        // returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
