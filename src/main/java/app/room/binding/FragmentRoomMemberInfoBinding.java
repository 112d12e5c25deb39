/*
 * Maps the member info layout onto one object holding the root plus a typed reference to each of
 * its 43 named children. bind walks the ids in a fixed order, stops at the first one not found
 * under the root and reports that id's resource name. Four of the entries are included
 * sub-layouts. Each is wrapped by passing the found view to its own binding class's bind. The
 * constructor only stores what bind found, and every field is final, so the fields keep pointing
 * at the views found when bind ran.
 */
package app.room.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.module.family.view.FamilyLogoView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.alrivio.module.profile.view.ActivityTagProfileView;
import com.lanlatix.alrivio.module.profile.view.MerchantLabelView;
import com.lanlatix.alrivio.module.profile.view.UserGuildLabelView;
import com.lanlatix.alrivio.module.profile.view.UserIdView;
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Instances normally come from bind, which is where each reference is checked against the layout
 * before the constructor runs.
 */
public final class FragmentRoomMemberInfoBinding implements ViewBinding {
  /**
   * The layout's root; bind casts the given view to this type and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Two separate children share the ActivityTagProfileView type, found under activity_label and
   * user_activity_tag_list_view; keep them distinct when editing either id.
   */
  @NonNull
  public final ActivityTagProfileView activityLabel;

  @NonNull
  public final AppCompatImageView atIv;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AvatarFrameView avatarFrame;

  /**
   * Space children draw nothing but are still required: bind fails if either avatar_start_space or
   * border_space is absent.
   */
  @NonNull
  public final Space avatarStartSpace;

  @NonNull
  public final Space borderSpace;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final ConstraintLayout bottomLeftCl;

  /**
   * Typed HorizontalScrollView; such a view accepts only one direct child, so label views belong
   * inside that child rather than on this view.
   */
  @NonNull
  public final HorizontalScrollView clUserLabel;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final NetworkImageView coupleAvatar;

  @NonNull
  public final NetworkImageView coupleAvatarFrame;

  @NonNull
  public final WenextSvgaView coupleAvatarFrameSvga;

  @NonNull
  public final AppCompatImageView cpBtn;

  @NonNull
  public final FamilyLogoView familyLogoView;

  /**
   * Not a view but the binding of an included layout. ChatFollowBarBinding.bind builds it from the
   * view found under follow_chat_cl, and the included layout's children are reached through it.
   */
  @NonNull
  public final ChatFollowBarBinding followChatCl;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final AppCompatImageView giftBtn;

  /**
   * Also a HorizontalScrollView, so the same one-direct-child rule applies to the medal content.
   */
  @NonNull
  public final HorizontalScrollView hsvMedal;

  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final AppCompatImageView ivRoomRole;

  /**
   * Binding of the included layout found under layout_background, built by RoomEffectBinding.bind
   * rather than holding the raw view.
   */
  @NonNull
  public final RoomEffectBinding layoutBackground;

  /**
   * Binding of the included layout found under layout_border, built by AnimViewBinding.bind.
   */
  @NonNull
  public final AnimViewBinding layoutBorder;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final MerchantLabelView merchantLabel;

  @NonNull
  public final CommonButton micOffBtn;

  @NonNull
  public final AppCompatImageView muteIv;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Binding of the included layout found under operate_layout, built by RoomOpMenuBinding.bind.
   */
  @NonNull
  public final RoomOpMenuBinding operateLayout;

  @NonNull
  public final CommonButton quitGameBtn;

  @NonNull
  public final AppCompatImageView reportIv;

  /**
   * Typed as plain View, so bind accepts any view class under space_view; the same holds for
   * topTransparentClickArea, vLine1 and vLine2.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final View topTransparentClickArea;

  @NonNull
  public final AppCompatTextView tvCountry;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final UserGuildLabelView unionLabelView;

  @NonNull
  public final ActivityTagProfileView userActivityTagListView;

  @NonNull
  public final UserIdView userIdView;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final MedalProfileView vMedalProfile;

  @NonNull
  public final NetworkImageView vSVipLevel;

  @NonNull
  public final WealthLevelView wealthLevelView;

  /**
   * Arguments must come in the order bind passes them. Several parameters share a type: three
   * NetworkImageView, two ActivityTagProfileView, two HorizontalScrollView, two Space, two
   * CommonButton. A swap among those would still compile and wire the wrong view.
   */
  public FragmentRoomMemberInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityTagProfileView activityLabel, @NonNull AppCompatImageView atIv,
      @NonNull AvatarView avatar, @NonNull AvatarFrameView avatarFrame,
      @NonNull Space avatarStartSpace, @NonNull Space borderSpace, @NonNull ConstraintLayout bottomCl,
      @NonNull ConstraintLayout bottomLeftCl, @NonNull HorizontalScrollView clUserLabel,
      @NonNull ConstraintLayout contentCl, @NonNull NetworkImageView coupleAvatar,
      @NonNull NetworkImageView coupleAvatarFrame, @NonNull WenextSvgaView coupleAvatarFrameSvga,
      @NonNull AppCompatImageView cpBtn, @NonNull FamilyLogoView familyLogoView,
      @NonNull ChatFollowBarBinding followChatCl, @NonNull ImageView gender,
      @NonNull AppCompatImageView giftBtn, @NonNull HorizontalScrollView hsvMedal,
      @NonNull AppCompatImageView ivOfficial, @NonNull AppCompatImageView ivRoomRole,
      @NonNull RoomEffectBinding layoutBackground, @NonNull AnimViewBinding layoutBorder,
      @NonNull UserLevelView levelView, @NonNull MerchantLabelView merchantLabel,
      @NonNull CommonButton micOffBtn, @NonNull AppCompatImageView muteIv,
      @NonNull AppCompatTextView name, @NonNull RoomOpMenuBinding operateLayout,
      @NonNull CommonButton quitGameBtn, @NonNull AppCompatImageView reportIv,
      @NonNull View spaceView, @NonNull View topTransparentClickArea,
      @NonNull AppCompatTextView tvCountry, @NonNull AppCompatTextView tvFans,
      @NonNull UserGuildLabelView unionLabelView,
      @NonNull ActivityTagProfileView userActivityTagListView, @NonNull UserIdView userIdView,
      @NonNull View vLine1, @NonNull View vLine2, @NonNull MedalProfileView vMedalProfile,
      @NonNull NetworkImageView vSVipLevel, @NonNull WealthLevelView wealthLevelView) {
    this.rootView = rootView;
    this.activityLabel = activityLabel;
    this.atIv = atIv;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.avatarStartSpace = avatarStartSpace;
    this.borderSpace = borderSpace;
    this.bottomCl = bottomCl;
    this.bottomLeftCl = bottomLeftCl;
    this.clUserLabel = clUserLabel;
    this.contentCl = contentCl;
    this.coupleAvatar = coupleAvatar;
    this.coupleAvatarFrame = coupleAvatarFrame;
    this.coupleAvatarFrameSvga = coupleAvatarFrameSvga;
    this.cpBtn = cpBtn;
    this.familyLogoView = familyLogoView;
    this.followChatCl = followChatCl;
    this.gender = gender;
    this.giftBtn = giftBtn;
    this.hsvMedal = hsvMedal;
    this.ivOfficial = ivOfficial;
    this.ivRoomRole = ivRoomRole;
    this.layoutBackground = layoutBackground;
    this.layoutBorder = layoutBorder;
    this.levelView = levelView;
    this.merchantLabel = merchantLabel;
    this.micOffBtn = micOffBtn;
    this.muteIv = muteIv;
    this.name = name;
    this.operateLayout = operateLayout;
    this.quitGameBtn = quitGameBtn;
    this.reportIv = reportIv;
    this.spaceView = spaceView;
    this.topTransparentClickArea = topTransparentClickArea;
    this.tvCountry = tvCountry;
    this.tvFans = tvFans;
    this.unionLabelView = unionLabelView;
    this.userActivityTagListView = userActivityTagListView;
    this.userIdView = userIdView;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vMedalProfile = vMedalProfile;
    this.vSVipLevel = vSVipLevel;
    this.wealthLevelView = wealthLevelView;
  }

  /**
   * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When more than one child is missing, only the first in this sequence is reported. Any lookup
   * returning null ends the method with the NullPointerException below, and no
   * FragmentRoomMemberInfoBinding is built.
   */
  @NonNull
  public static FragmentRoomMemberInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Each step stores the id in the shared variable before searching, because the error path
      // reads it to name the missing child.
      id = R.id.activity_label;
      ActivityTagProfileView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.at_iv;
      AppCompatImageView atIv = ViewBindings.findChildViewById(rootView, id);
      if (atIv == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.avatar_start_space;
      Space avatarStartSpace = ViewBindings.findChildViewById(rootView, id);
      if (avatarStartSpace == null) {
        break missingId;
      }

      id = R.id.border_space;
      Space borderSpace = ViewBindings.findChildViewById(rootView, id);
      if (borderSpace == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.bottom_left_cl;
      ConstraintLayout bottomLeftCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftCl == null) {
        break missingId;
      }

      id = R.id.cl_user_label;
      HorizontalScrollView clUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (clUserLabel == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.couple_avatar;
      NetworkImageView coupleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatar == null) {
        break missingId;
      }

      id = R.id.couple_avatar_frame;
      NetworkImageView coupleAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatarFrame == null) {
        break missingId;
      }

      id = R.id.couple_avatar_frame_svga;
      WenextSvgaView coupleAvatarFrameSvga = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatarFrameSvga == null) {
        break missingId;
      }

      id = R.id.cp_btn;
      AppCompatImageView cpBtn = ViewBindings.findChildViewById(rootView, id);
      if (cpBtn == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      // Looked up as a plain View, since only the included layout's binding, made just below,
      // needs it.
      id = R.id.follow_chat_cl;
      View followChatCl = ViewBindings.findChildViewById(rootView, id);
      if (followChatCl == null) {
        break missingId;
      }
      // The nested bind runs here, before any later child is checked, so it executes even if a
      // later id turns out to be missing. Any exception it throws leaves this method directly, not
      // through the missing-id path.
      ChatFollowBarBinding binding_followChatCl = ChatFollowBarBinding.bind(followChatCl);

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gift_btn;
      AppCompatImageView giftBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftBtn == null) {
        break missingId;
      }

      id = R.id.hsv_medal;
      HorizontalScrollView hsvMedal = ViewBindings.findChildViewById(rootView, id);
      if (hsvMedal == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_room_role;
      AppCompatImageView ivRoomRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRole == null) {
        break missingId;
      }

      // Same pattern as follow_chat_cl: the raw view is only a step toward the nested binding.
      id = R.id.layout_background;
      View layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }
      // Runs before layout_border and the later ids are looked up; a failure inside it skips them.
      RoomEffectBinding binding_layoutBackground = RoomEffectBinding.bind(layoutBackground);

      id = R.id.layout_border;
      View layoutBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutBorder == null) {
        break missingId;
      }
      // Created before level_view and the remaining ids are checked, like the other nested
      // bindings.
      AnimViewBinding binding_layoutBorder = AnimViewBinding.bind(layoutBorder);

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.merchant_label;
      MerchantLabelView merchantLabel = ViewBindings.findChildViewById(rootView, id);
      if (merchantLabel == null) {
        break missingId;
      }

      id = R.id.mic_off_btn;
      CommonButton micOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (micOffBtn == null) {
        break missingId;
      }

      id = R.id.mute_iv;
      AppCompatImageView muteIv = ViewBindings.findChildViewById(rootView, id);
      if (muteIv == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Included layout for the operation menu; the found view is handed straight to its binding.
      id = R.id.operate_layout;
      View operateLayout = ViewBindings.findChildViewById(rootView, id);
      if (operateLayout == null) {
        break missingId;
      }
      // The last of the four nested bindings; after this point all remaining children are plain
      // views.
      RoomOpMenuBinding binding_operateLayout = RoomOpMenuBinding.bind(operateLayout);

      id = R.id.quit_game_btn;
      CommonButton quitGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitGameBtn == null) {
        break missingId;
      }

      id = R.id.report_iv;
      AppCompatImageView reportIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIv == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.top_transparent_click_area;
      View topTransparentClickArea = ViewBindings.findChildViewById(rootView, id);
      if (topTransparentClickArea == null) {
        break missingId;
      }

      id = R.id.tv_country;
      AppCompatTextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      AppCompatTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      // The resource id here is unionLabelView, so the layout must keep that exact spelling for
      // the lookup to succeed.
      id = R.id.unionLabelView;
      UserGuildLabelView unionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (unionLabelView == null) {
        break missingId;
      }

      id = R.id.user_activity_tag_list_view;
      ActivityTagProfileView userActivityTagListView = ViewBindings.findChildViewById(rootView, id);
      if (userActivityTagListView == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      // v_line_1 and v_line_2 are separate required ids; both must exist even though both are held
      // as plain View.
      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_medal_profile;
      MedalProfileView vMedalProfile = ViewBindings.findChildViewById(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      NetworkImageView vSVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 43 ids were found.
      id = R.id.wealth_level_view;
      WealthLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has succeeded. The nested bindings go into the slots for their ids in place of the
      // raw views found there.
      return new FragmentRoomMemberInfoBinding((ConstraintLayout) rootView, activityLabel, atIv,
          avatar, avatarFrame, avatarStartSpace, borderSpace, bottomCl, bottomLeftCl, clUserLabel,
          contentCl, coupleAvatar, coupleAvatarFrame, coupleAvatarFrameSvga, cpBtn, familyLogoView,
          binding_followChatCl, gender, giftBtn, hsvMedal, ivOfficial, ivRoomRole,
          binding_layoutBackground, binding_layoutBorder, levelView, merchantLabel, micOffBtn,
          muteIv, name, binding_operateLayout, quitGameBtn, reportIv, spaceView,
          topTransparentClickArea, tvCountry, tvFans, unionLabelView, userActivityTagListView,
          userIdView, vLine1, vLine2, vMedalProfile, vSVipLevel, wealthLevelView);
    }
    // id holds the value whose lookup returned null. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
