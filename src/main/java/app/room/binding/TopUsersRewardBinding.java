/*
 * Binds an already-inflated ConstraintLayout tree that holds three numbered slots, two lists and
 * several text lines. bind resolves twenty required children by ID, one at a time, and hands them
 * to the constructor, which stores them with the root in final fields. Each slot is a triple
 * sharing a numeric suffix: an AvatarView, an AppCompatImageView and a nickname text, as in
 * ivAvatarTop2, ivTop2 and tvNickTop2. The suffix is the only thing tying the three together.
 * There is no inflate method, so callers pass in a tree they have inflated themselves. The first
 * absent child aborts with a NullPointerException naming it.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.room.R;

public final class TopUsersRewardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested under the root and separate from rootView; getRoot never returns
     * it.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final AvatarView ivAvatarTop1;

    @NonNull
    public final AvatarView ivAvatarTop2;

    @NonNull
    public final AvatarView ivAvatarTop3;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivHeart;

    @NonNull
    public final AppCompatImageView ivHeartBroken;

    @NonNull
    public final AppCompatImageView ivTop1;

    @NonNull
    public final AppCompatImageView ivTop2;

    @NonNull
    public final AppCompatImageView ivTop3;

    /**
     * Both RecyclerViews are stored as found; this class sets no adapter or layout manager on
     * them.
     */
    @NonNull
    public final RecyclerView rvRewards;

    @NonNull
    public final RecyclerView rvUserList;

    @NonNull
    public final AppCompatTextView tvNickTop1;

    @NonNull
    public final AppCompatTextView tvNickTop2;

    @NonNull
    public final AppCompatTextView tvNickTop3;

    @NonNull
    public final AppCompatTextView tvNoUserTips;

    @NonNull
    public final AppCompatTextView tvSubSubTitle;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Takes twenty-one views by position, including six AppCompatImageView parameters in a row and
     * eight AppCompatTextView ones. Swapping two arguments of the same type still compiles but
     * stores the wrong view, so the order has to match bind's call.
     */
    public TopUsersRewardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull AvatarView ivAvatarTop1, @NonNull AvatarView ivAvatarTop2,
            @NonNull AvatarView ivAvatarTop3, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivHeart, @NonNull AppCompatImageView ivHeartBroken,
            @NonNull AppCompatImageView ivTop1, @NonNull AppCompatImageView ivTop2,
            @NonNull AppCompatImageView ivTop3, @NonNull RecyclerView rvRewards,
            @NonNull RecyclerView rvUserList, @NonNull AppCompatTextView tvNickTop1,
            @NonNull AppCompatTextView tvNickTop2, @NonNull AppCompatTextView tvNickTop3,
            @NonNull AppCompatTextView tvNoUserTips, @NonNull AppCompatTextView tvSubSubTitle,
            @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTips,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.ivAvatarTop1 = ivAvatarTop1;
        this.ivAvatarTop2 = ivAvatarTop2;
        this.ivAvatarTop3 = ivAvatarTop3;
        this.ivClose = ivClose;
        this.ivHeart = ivHeart;
        this.ivHeartBroken = ivHeartBroken;
        this.ivTop1 = ivTop1;
        this.ivTop2 = ivTop2;
        this.ivTop3 = ivTop3;
        this.rvRewards = rvRewards;
        this.rvUserList = rvUserList;
        this.tvNickTop1 = tvNickTop1;
        this.tvNickTop2 = tvNickTop2;
        this.tvNickTop3 = tvNickTop3;
        this.tvNoUserTips = tvNoUserTips;
        this.tvSubSubTitle = tvSubSubTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopUsersRewardBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Twenty lookups run in declared order, cl_main first and tv_title last, and each break
        // leaves id at the failing one. Example: with iv_heart_broken (seventh) and tv_tips
        // (nineteenth) both absent, only iv_heart_broken is reported.
        missingId: {
            id = R.id.cl_main;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            // No slot is optional: a layout with iv_avatar_top_1 and iv_avatar_top_2 but no
            // iv_avatar_top_3 still fails two lookups later.
            id = R.id.iv_avatar_top_1;
            AvatarView ivAvatarTop1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarTop1 == null) {
                break missingId;
            }

            id = R.id.iv_avatar_top_2;
            AvatarView ivAvatarTop2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarTop2 == null) {
                break missingId;
            }

            id = R.id.iv_avatar_top_3;
            AvatarView ivAvatarTop3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarTop3 == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_heart;
            AppCompatImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
            if (ivHeart == null) {
                break missingId;
            }

            id = R.id.iv_heart_broken;
            AppCompatImageView ivHeartBroken = ViewBindings.findChildViewById(rootView, id);
            if (ivHeartBroken == null) {
                break missingId;
            }

            id = R.id.iv_top_1;
            AppCompatImageView ivTop1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTop1 == null) {
                break missingId;
            }

            id = R.id.iv_top_2;
            AppCompatImageView ivTop2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTop2 == null) {
                break missingId;
            }

            id = R.id.iv_top_3;
            AppCompatImageView ivTop3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTop3 == null) {
                break missingId;
            }

            id = R.id.rv_rewards;
            // A view under rv_rewards that is not a RecyclerView fails the generic lookup's cast
            // with ClassCastException, which skips the missing-view message.
            RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
            if (rvRewards == null) {
                break missingId;
            }

            id = R.id.rv_user_list;
            RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
            if (rvUserList == null) {
                break missingId;
            }

            id = R.id.tv_nick_top_1;
            AppCompatTextView tvNickTop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNickTop1 == null) {
                break missingId;
            }

            id = R.id.tv_nick_top_2;
            AppCompatTextView tvNickTop2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNickTop2 == null) {
                break missingId;
            }

            id = R.id.tv_nick_top_3;
            AppCompatTextView tvNickTop3 = ViewBindings.findChildViewById(rootView, id);
            if (tvNickTop3 == null) {
                break missingId;
            }

            id = R.id.tv_no_user_tips;
            AppCompatTextView tvNoUserTips = ViewBindings.findChildViewById(rootView, id);
            if (tvNoUserTips == null) {
                break missingId;
            }

            id = R.id.tv_sub_sub_title;
            AppCompatTextView tvSubSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order.
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new TopUsersRewardBinding((ConstraintLayout) rootView, clMain, ivAvatarTop1,
                    ivAvatarTop2, ivAvatarTop3, ivClose, ivHeart, ivHeartBroken, ivTop1, ivTop2,
                    ivTop3, rvRewards, rvUserList, tvNickTop1, tvNickTop2, tvNickTop3, tvNoUserTips,
                    tvSubSubTitle, tvSubTitle, tvTips, tvTitle);
        }
        // getResourceName turns the stored numeric ID into package:type/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
