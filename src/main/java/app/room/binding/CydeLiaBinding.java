/*
 * Wraps one inflated item_room_theme layout: inflate builds it and hands the root to bind, which
 * finds eleven required children by ID and passes them with the root to the constructor. The
 * constructor keeps them in final fields, and getRoot returns the root. Callers read views from
 * the fields instead of searching the tree on each update. An absent child ends bind with a
 * NullPointerException naming that ID, so an instance only exists once every lookup has succeeded.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.room.R;

public final class CydeLiaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clUseStatus;

    @NonNull
    public final AppCompatImageView ivDelete;

    /**
     * Typed only as View, like ivPreview, so the layout can put any view class under iv_lock and
     * iv_preview without the lookup's cast failing.
     */
    @NonNull
    public final View ivLock;

    @NonNull
    public final View ivPreview;

    @NonNull
    public final ImageView ivRemainTime;

    @NonNull
    public final NetworkImageView ivTheme;

    @NonNull
    public final UserLevelView levelView;

    @NonNull
    public final AppCompatTextView tvRemainTime;

    @NonNull
    public final AppCompatTextView tvReviewStatus;

    @NonNull
    public final AppCompatTextView tvUseStatus;

    @NonNull
    public final View vTopMask;

    /**
     * Nothing here checks that the views come from one tree; bind gets that by finding each child
     * under the root it is given.
     */
    public CydeLiaBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clUseStatus, @NonNull AppCompatImageView ivDelete,
            @NonNull View ivLock, @NonNull View ivPreview, @NonNull ImageView ivRemainTime,
            @NonNull NetworkImageView ivTheme, @NonNull UserLevelView levelView,
            @NonNull AppCompatTextView tvRemainTime, @NonNull AppCompatTextView tvReviewStatus,
            @NonNull AppCompatTextView tvUseStatus, @NonNull View vTopMask) {
        this.rootView = rootView;
        this.clUseStatus = clUseStatus;
        this.ivDelete = ivDelete;
        this.ivLock = ivLock;
        this.ivPreview = ivPreview;
        this.ivRemainTime = ivRemainTime;
        this.ivTheme = ivTheme;
        this.levelView = levelView;
        this.tvRemainTime = tvRemainTime;
        this.tvReviewStatus = tvReviewStatus;
        this.tvUseStatus = tvUseStatus;
        this.vTopMask = vTopMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CydeLiaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, and bind
        // needs that root to cast to ConstraintLayout. A non-null parent still supplies the root's
        // layout params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.item_room_theme, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent then throws
            // NullPointerException on this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CydeLiaBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Every break leaves the block with id still holding the ID that failed, skips the
        // constructor and lands on the error path. Example: if iv_lock and iv_theme are both
        // absent, iv_lock is checked third and is the one named.
        missingId: {
            id = R.id.cl_use_status;
            // findChildViewById searches the root's descendants, not the root itself. Its result
            // is cast to the declared type, so a view with this ID but another class throws
            // ClassCastException instead of taking the missing-view path.
            ConstraintLayout clUseStatus = ViewBindings.findChildViewById(rootView, id);
            if (clUseStatus == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_lock;
            View ivLock = ViewBindings.findChildViewById(rootView, id);
            if (ivLock == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            View ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.iv_remain_time;
            ImageView ivRemainTime = ViewBindings.findChildViewById(rootView, id);
            if (ivRemainTime == null) {
                break missingId;
            }

            id = R.id.iv_theme;
            NetworkImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
            if (ivTheme == null) {
                break missingId;
            }

            id = R.id.level_view;
            UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
            if (levelView == null) {
                break missingId;
            }

            id = R.id.tv_remain_time;
            AppCompatTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainTime == null) {
                break missingId;
            }

            id = R.id.tv_review_status;
            AppCompatTextView tvReviewStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvReviewStatus == null) {
                break missingId;
            }

            id = R.id.tv_use_status;
            AppCompatTextView tvUseStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvUseStatus == null) {
                break missingId;
            }

            id = R.id.v_top_mask;
            View vTopMask = ViewBindings.findChildViewById(rootView, id);
            if (vTopMask == null) {
                break missingId;
            }

            // The cast needs the layout root to be a ConstraintLayout; any other root throws
            // ClassCastException here, after all lookups have passed.
            return new CydeLiaBinding((ConstraintLayout) rootView, clUseStatus, ivDelete, ivLock,
                    ivPreview, ivRemainTime, ivTheme, levelView, tvRemainTime, tvReviewStatus,
                    tvUseStatus, vTopMask);
        }
        // getResourceName expands the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
