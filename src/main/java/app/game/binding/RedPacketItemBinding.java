/*
 * Gathers the twenty views of a red-packet list item into one object, so callers reach each view
 * by field instead of by id. bind walks the twenty ids in a fixed alphabetical order and keeps
 * each found view in a local. Only after all twenty are found does it pass them, with the root, to
 * the constructor, which stores them in the same order. A single absent view aborts the whole bind
 * with a NullPointerException naming that id. Unlike the bottom and title bindings, this class has
 * no inflate method, so callers must inflate the layout themselves and then call bind.
 */
package app.game.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.game.R;
import com.lanlatix.alrivio.game.redpacket.view.CustomRedCoverView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class RedPacketItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOpen;

  @NonNull
  public final AppCompatTextView btnPlay;

  /**
   * clLeftContent and clRightContent are nested ConstraintLayouts inside the root; each is a
   * separate object from rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final ConstraintLayout clRightContent;

  @NonNull
  public final ConstraintLayout headlinePreviewLayout;

  /**
   * ivAvatar and ivMyAvatar share the AvatarView type, so only the id decides which view each
   * field holds; swapping the ids in the layout would swap the fields silently.
   */
  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AvatarView ivMyAvatar;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  @NonNull
  public final CustomRedCoverView ivRedPacketCover;

  @NonNull
  public final NetworkImageView ivRightIcon;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * This field is declared as the marquee text subclass, so a plain text view at tv_desc would
   * make bind throw ClassCastException rather than the missing-view NullPointerException.
   */
  @NonNull
  public final AutoMarqueeTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLastTime;

  @NonNull
  public final AppCompatTextView tvMyName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRedPacketTitle;

  @NonNull
  public final AppCompatTextView tvSendDesc;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final WealthLevelView wealthLevelView;

  /**
   * The constructor stores the twenty-one references without checks; bind is what guarantees each
   * is non-null before calling it.
   */
  public RedPacketItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOpen, @NonNull AppCompatTextView btnPlay,
      @NonNull ConstraintLayout clLeftContent, @NonNull ConstraintLayout clRightContent,
      @NonNull ConstraintLayout headlinePreviewLayout, @NonNull AvatarView ivAvatar,
      @NonNull AvatarView ivMyAvatar, @NonNull NetworkImageView ivNationalFlag,
      @NonNull CustomRedCoverView ivRedPacketCover, @NonNull NetworkImageView ivRightIcon,
      @NonNull WenextSvgaView svgaBg, @NonNull LinearLayout titleLayout,
      @NonNull AutoMarqueeTextView tvDesc, @NonNull AppCompatTextView tvLastTime,
      @NonNull AppCompatTextView tvMyName, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRedPacketTitle, @NonNull AppCompatTextView tvSendDesc,
      @NonNull UserLevelView userLevelView, @NonNull WealthLevelView wealthLevelView) {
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
    this.tvLastTime = tvLastTime;
    this.tvMyName = tvMyName;
    this.tvName = tvName;
    this.tvRedPacketTitle = tvRedPacketTitle;
    this.tvSendDesc = tvSendDesc;
    this.userLevelView = userLevelView;
    this.wealthLevelView = wealthLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so its last assigned value survives the break and
    // names the lookup that failed.
    int id;
    missingId: {
      // Every lookup below repeats the same three steps: set id, search under rootView, and break
      // if the result is null. The order matters only for which id is reported when several are
      // absent; the first absent one in this sequence wins.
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

      // Example: if iv_national_flag were absent, the seven lookups before it succeed, id is left
      // at R.id.iv_national_flag, and the remaining twelve ids are never searched.
      id = R.id.iv_national_flag;
      NetworkImageView ivNationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_cover;
      CustomRedCoverView ivRedPacketCover = ViewBindings.findChildViewById(rootView, id);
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
      // title_layout is looked up as a LinearLayout, the only plain framework layout among the
      // children apart from the ConstraintLayouts.
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AutoMarqueeTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_last_time;
      AppCompatTextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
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

      id = R.id.user_level_view;
      UserLevelView userLevelView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelView == null) {
        break missingId;
      }

      // This is the last lookup; passing it means all twenty children exist, so the constructor
      // call cannot receive a null view.
      id = R.id.wealth_level_view;
      WealthLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      // The root itself is never searched for, only cast, so a root of another type throws
      // ClassCastException here after all lookups pass.
      return new RedPacketItemBinding((ConstraintLayout) rootView, btnOpen, btnPlay, clLeftContent,
          clRightContent, headlinePreviewLayout, ivAvatar, ivMyAvatar, ivNationalFlag,
          ivRedPacketCover, ivRightIcon, svgaBg, titleLayout, tvDesc, tvLastTime, tvMyName, tvName,
          tvRedPacketTitle, tvSendDesc, userLevelView, wealthLevelView);
    }
    // This line is only reached through a break, so id always holds the value set just before a
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
