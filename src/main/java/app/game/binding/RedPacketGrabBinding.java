/*
 * Collects typed references to the seventeen views of the red packet grab screen. The root and
 * sixteen children cover close and open controls, two content groups, cover and light effect
 * views, rotating images, an avatar and status text. bind is the only factory: the caller inflates
 * the view, then bind looks up each child id in a fixed order. It returns a binding only when
 * every one is present and otherwise throws, naming the first missing id. All fields are final,
 * and each non-null annotation holds because bind returns only after every lookup succeeds.
 */
package app.game.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.commonui.accessibility.DefenseAccessibilityTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.game.R;
import com.lanlatix.alrivio.game.redpacket.view.CustomRedCoverView;

public final class RedPacketGrabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btnClose;

    @NonNull
    public final DefenseAccessibilityTextView btnOpen;

    @NonNull
    public final ConstraintLayout clGrabCompleteContent;

    @NonNull
    public final ConstraintLayout clGrabContent;

    @NonNull
    public final CustomRedCoverView customCoverView;

    @NonNull
    public final FrameLayout customCoverViewLightEffect;

    @NonNull
    public final AppCompatImageView ivAnticlockwise;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final AppCompatImageView ivClockwise;

    @NonNull
    public final AppCompatImageView ivGrabCompleteBg;

    @NonNull
    public final WeAnimView normalCoverView;

    @NonNull
    public final AppCompatTextView tvCheckStatus;

    @NonNull
    public final AppCompatTextView tvFinishCheckStatus;

    @NonNull
    public final AppCompatTextView tvFinishDesc;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvSendDesc;

    /**
     * Takes the root first and then each child in the same order bind looks them up. Callers that
     * build a binding directly must supply every view themselves, as no lookup happens here.
     */
    public RedPacketGrabBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView btnClose, @NonNull DefenseAccessibilityTextView btnOpen,
            @NonNull ConstraintLayout clGrabCompleteContent,
            @NonNull ConstraintLayout clGrabContent,
            @NonNull CustomRedCoverView customCoverView,
            @NonNull FrameLayout customCoverViewLightEffect,
            @NonNull AppCompatImageView ivAnticlockwise, @NonNull AvatarView ivAvatar,
            @NonNull AppCompatImageView ivClockwise, @NonNull AppCompatImageView ivGrabCompleteBg,
            @NonNull WeAnimView normalCoverView, @NonNull AppCompatTextView tvCheckStatus,
            @NonNull AppCompatTextView tvFinishCheckStatus, @NonNull AppCompatTextView tvFinishDesc,
            @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSendDesc) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnOpen = btnOpen;
        this.clGrabCompleteContent = clGrabCompleteContent;
        this.clGrabContent = clGrabContent;
        this.customCoverView = customCoverView;
        this.customCoverViewLightEffect = customCoverViewLightEffect;
        this.ivAnticlockwise = ivAnticlockwise;
        this.ivAvatar = ivAvatar;
        this.ivClockwise = ivClockwise;
        this.ivGrabCompleteBg = ivGrabCompleteBg;
        this.normalCoverView = normalCoverView;
        this.tvCheckStatus = tvCheckStatus;
        this.tvFinishCheckStatus = tvFinishCheckStatus;
        this.tvFinishDesc = tvFinishDesc;
        this.tvName = tvName;
        this.tvSendDesc = tvSendDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RedPacketGrabBinding bind(@NonNull View rootView) {
        // Each step stores the id being looked up so a missing view can be named.
        int id;
        // Sixteen lookups share one error exit. Each failure breaks here with id set to the
        // failing lookup, so exactly one id is ever reported, even when several views are missing.
        missingId: {
            id = R.id.btn_close;
            AppCompatTextView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            // btn_open must resolve to a DefenseAccessibilityTextView. findChildViewById returns
            // the view under the declared type, so a view of a different class fails at this
            // assignment rather than returning null.
            id = R.id.btn_open;
            DefenseAccessibilityTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.cl_grab_complete_content;
            ConstraintLayout clGrabCompleteContent = ViewBindings.findChildViewById(rootView, id);
            if (clGrabCompleteContent == null) {
                break missingId;
            }

            id = R.id.cl_grab_content;
            ConstraintLayout clGrabContent = ViewBindings.findChildViewById(rootView, id);
            if (clGrabContent == null) {
                break missingId;
            }

            // The custom cover view and its light effect frame are separate ids; both must exist
            // even if only one is shown at a time.
            id = R.id.custom_cover_view;
            CustomRedCoverView customCoverView = ViewBindings.findChildViewById(rootView, id);
            if (customCoverView == null) {
                break missingId;
            }

            id = R.id.custom_cover_view_light_effect;
            FrameLayout customCoverViewLightEffect = ViewBindings.findChildViewById(rootView, id);
            if (customCoverViewLightEffect == null) {
                break missingId;
            }

            id = R.id.iv_anticlockwise;
            AppCompatImageView ivAnticlockwise = ViewBindings.findChildViewById(rootView, id);
            if (ivAnticlockwise == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_clockwise;
            AppCompatImageView ivClockwise = ViewBindings.findChildViewById(rootView, id);
            if (ivClockwise == null) {
                break missingId;
            }

            id = R.id.iv_grab_complete_bg;
            AppCompatImageView ivGrabCompleteBg = ViewBindings.findChildViewById(rootView, id);
            if (ivGrabCompleteBg == null) {
                break missingId;
            }

            // normal_cover_view is looked up as a WeAnimView; a layout that lacks it stops binding
            // here, and the checks after it are not run.
            id = R.id.normal_cover_view;
            WeAnimView normalCoverView = ViewBindings.findChildViewById(rootView, id);
            if (normalCoverView == null) {
                break missingId;
            }

            id = R.id.tv_check_status;
            AppCompatTextView tvCheckStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckStatus == null) {
                break missingId;
            }

            id = R.id.tv_finish_check_status;
            AppCompatTextView tvFinishCheckStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishCheckStatus == null) {
                break missingId;
            }

            id = R.id.tv_finish_desc;
            AppCompatTextView tvFinishDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFinishDesc == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_send_desc;
            AppCompatTextView tvSendDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSendDesc == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; changing the layout's children
            // means updating the lookups, the constructor and this call together.
            return new RedPacketGrabBinding((ConstraintLayout) rootView, btnClose, btnOpen,
                    clGrabCompleteContent, clGrabContent, customCoverView,
                    customCoverViewLightEffect, ivAnticlockwise, ivAvatar, ivClockwise,
                    ivGrabCompleteBg, normalCoverView, tvCheckStatus, tvFinishCheckStatus,
                    tvFinishDesc, tvName, tvSendDesc);
        }
        // Only a break reaches this point. Resolving the id to its resource name makes the
        // exception message name the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
