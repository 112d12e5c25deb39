/*
 * Holds typed references to the child views of a card layout whose root is a ConstraintLayout. The
 * static bind method takes a root view that is already inflated and looks up seventeen child ids
 * under it in a fixed order. It stops at the first id that is absent and throws with that id's
 * resource name; otherwise it passes the root and every found view to the constructor. The
 * resulting object only keeps these references, and getRoot returns the same root that bind
 * received, so callers reach the children through the public fields.
 */
package app.game.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.game.R;
import com.lanlatix.alrivio.game.redpacket.view.NormalRedCoverView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class RedPacketCardBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to ConstraintLayout; unlike every other field it is not looked
     * up by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * btnOpen and btnPlay are plain text views, and bind attaches no click listener to either of
     * them.
     */
    @NonNull
    public final AppCompatTextView btnOpen;

    @NonNull
    public final AppCompatTextView btnPlay;

    @NonNull
    public final ConstraintLayout clLeftContent;

    @NonNull
    public final ConstraintLayout clRightContent;

    @NonNull
    public final ConstraintLayout headlinePreviewLayout;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final AvatarView ivMyAvatar;

    @NonNull
    public final NetworkImageView ivNationalFlag;

    @NonNull
    public final NormalRedCoverView ivRedPacketCover;

    @NonNull
    public final NetworkImageView ivRightIcon;

    @NonNull
    public final WenextSvgaView svgaBg;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    @NonNull
    public final AppCompatTextView tvMyName;

    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final AppCompatTextView tvRedPacketTitle;

    @NonNull
    public final AppCompatTextView tvSendDesc;

    public RedPacketCardBinding(@NonNull ConstraintLayout rootView,
        @NonNull AppCompatTextView btnOpen, @NonNull AppCompatTextView btnPlay,
        @NonNull ConstraintLayout clLeftContent, @NonNull ConstraintLayout clRightContent,
        @NonNull ConstraintLayout headlinePreviewLayout, @NonNull AvatarView ivAvatar,
        @NonNull AvatarView ivMyAvatar, @NonNull NetworkImageView ivNationalFlag,
        @NonNull NormalRedCoverView ivRedPacketCover, @NonNull NetworkImageView ivRightIcon,
        @NonNull WenextSvgaView svgaBg, @NonNull ConstraintLayout titleLayout,
        @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvMyName,
        @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRedPacketTitle,
        @NonNull AppCompatTextView tvSendDesc) {
      this.rootView = rootView;
      this.btnOpen = btnOpen;
      this.btnPlay = btnPlay;
      this.clLeftContent = clLeftContent;
      this.clRightContent = clRightContent;
      this.headlinePreviewLayout = headlinePreviewLayout;
      this.ivAvatar = ivAvatar;
      this.ivMyAvatar = ivMyAvatar;
      this.ivNationalFlag = ivNationalFlag;
      this.ivRedPacketCover = ivRedPacketCover;
      this.ivRightIcon = ivRightIcon;
      this.svgaBg = svgaBg;
      this.titleLayout = titleLayout;
      this.tvDesc = tvDesc;
      this.tvMyName = tvMyName;
      this.tvName = tvName;
      this.tvRedPacketTitle = tvRedPacketTitle;
      this.tvSendDesc = tvSendDesc;
    }

    /**
     * Returns the stored root unchanged, so repeated calls give the same instance that was handed
     * to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * Every one of the seventeen ids is required, so any absent child makes the whole bind fail.
     * Through the generic return of findChildViewById, each lookup also casts its view to the
     * declared type, so a view with the right id but another class fails with ClassCastException
     * rather than the missing-view error.
     */
    @NonNull
    public static RedPacketCardBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      missingId: {
        // The order of these checks decides which id gets reported: if both btn_open and tv_name
        // are absent, the block breaks at btn_open first and the message names btn_open.
        id = R.id.btn_open;
        AppCompatTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
        if (btnOpen == null) {
          break missingId;
        }

        id = R.id.btn_play;
        AppCompatTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
        if (btnPlay == null) {
          break missingId;
        }

        id = R.id.cl_left_content;
        ConstraintLayout clLeftContent = ViewBindings.findChildViewById(rootView, id);
        if (clLeftContent == null) {
          break missingId;
        }

        id = R.id.cl_right_content;
        ConstraintLayout clRightContent = ViewBindings.findChildViewById(rootView, id);
        if (clRightContent == null) {
          break missingId;
        }

        id = R.id.headline_preview_layout;
        ConstraintLayout headlinePreviewLayout = ViewBindings.findChildViewById(rootView, id);
        if (headlinePreviewLayout == null) {
          break missingId;
        }

        id = R.id.iv_avatar;
        AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
          break missingId;
        }

        id = R.id.iv_my_avatar;
        AvatarView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivMyAvatar == null) {
          break missingId;
        }

        id = R.id.iv_national_flag;
        NetworkImageView ivNationalFlag = ViewBindings.findChildViewById(rootView, id);
        if (ivNationalFlag == null) {
          break missingId;
        }

        id = R.id.iv_red_packet_cover;
        NormalRedCoverView ivRedPacketCover = ViewBindings.findChildViewById(rootView, id);
        if (ivRedPacketCover == null) {
          break missingId;
        }

        id = R.id.iv_right_icon;
        NetworkImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivRightIcon == null) {
          break missingId;
        }

        id = R.id.svga_bg;
        WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
        if (svgaBg == null) {
          break missingId;
        }

        id = R.id.title_layout;
        ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
        if (titleLayout == null) {
          break missingId;
        }

        id = R.id.tv_desc;
        AutoMarqueeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) {
          break missingId;
        }

        id = R.id.tv_my_name;
        AppCompatTextView tvMyName = ViewBindings.findChildViewById(rootView, id);
        if (tvMyName == null) {
          break missingId;
        }

        id = R.id.tv_name;
        AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = R.id.tv_red_packet_title;
        AppCompatTextView tvRedPacketTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvRedPacketTitle == null) {
          break missingId;
        }

        id = R.id.tv_send_desc;
        AppCompatTextView tvSendDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvSendDesc == null) {
          break missingId;
        }

        // Reached only when all seventeen lookups succeeded; the cast of the root runs last, so a
        // root that is not a ConstraintLayout fails only after all of its children were found.
        return new RedPacketCardBinding((ConstraintLayout) rootView, btnOpen, btnPlay,
            clLeftContent, clRightContent, headlinePreviewLayout, ivAvatar, ivMyAvatar,
            ivNationalFlag, ivRedPacketCover, ivRightIcon, svgaBg, titleLayout, tvDesc, tvMyName,
            tvName, tvRedPacketTitle, tvSendDesc);
      }
      // Runs only after a break, when id still holds the id that failed; getResourceName turns it
      // into the package:type/name form used in the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
