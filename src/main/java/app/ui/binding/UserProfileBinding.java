/*
 * Binds a user profile card: bind takes the inflated card root, finds its avatar, background,
 * name, id, level, medal, country and text views by id, and stores each in a final field. Two ids
 * belong to embedded sub-layouts: for those, the found view is passed to that sub-layout's own
 * binding class, and the field keeps the resulting binding rather than the view. All lookups run
 * in a fixed order and the first missing id aborts the call with a NullPointerException naming it,
 * so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Holds references for one profile card tree; the embedded sections are reached through the nested
 * binding fields.
 */
public final class UserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final EffectView bgEffectView;

  @NonNull
  public final NetworkImageView bgIv;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * A nested binding, not a view: its views are reached through this object, and its root is the
   * view found under cl_friend_gift.
   */
  @NonNull
  public final FriendFollowBinding friendGift;

  @NonNull
  public final ConstraintLayout infoWithIcon;

  @NonNull
  public final ConstraintLayout mainInfo;

  @NonNull
  public final ConstraintLayout otherInfo;

  /**
   * Also a nested binding, built from the view found under cl_user_hall_fame.
   */
  @NonNull
  public final MarkProfileBinding userHallFame;

  @NonNull
  public final AppCompatTextView genderAgeTv;

  @NonNull
  public final HorizontalScrollView medalScroll;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView avatarFrameImage;

  @NonNull
  public final NetworkImageView cardBorder;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final GameTextView nameText;

  @NonNull
  public final TextView shortId;

  @NonNull
  public final WenextSvgaView cardBorderSvga;

  @NonNull
  public final AppCompatTextView coinMerchantsText;

  @NonNull
  public final AppCompatTextView countryText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final MedalProfileView medalProfile;

  @NonNull
  public final NetworkImageView vipLevelImage;

  /**
   * Typed as a plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final UserLevelView userLevel;

  /**
   * Stores its arguments as given; bind passes only lookups that were checked for null, plus the
   * two nested bindings.
   */
  public UserProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarFrameView avatarFrame,
      @NonNull EffectView bgEffectView, @NonNull NetworkImageView bgIv,
      @NonNull ConstraintLayout clAvatar, @NonNull ConstraintLayout clContent,
      @NonNull FriendFollowBinding friendGift, @NonNull ConstraintLayout infoWithIcon,
      @NonNull ConstraintLayout mainInfo, @NonNull ConstraintLayout otherInfo,
      @NonNull MarkProfileBinding userHallFame, @NonNull AppCompatTextView genderAgeTv,
      @NonNull HorizontalScrollView medalScroll, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView avatarFrameImage, @NonNull NetworkImageView cardBorder,
      @NonNull AppCompatImageView closeButton, @NonNull GameTextView nameText,
      @NonNull TextView shortId, @NonNull WenextSvgaView cardBorderSvga,
      @NonNull AppCompatTextView coinMerchantsText, @NonNull AppCompatTextView countryText,
      @NonNull TextView fansText, @NonNull MedalProfileView medalProfile,
      @NonNull NetworkImageView vipLevelImage, @NonNull View topView,
      @NonNull UserLevelView userLevel) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.bgEffectView = bgEffectView;
    this.bgIv = bgIv;
    this.clAvatar = clAvatar;
    this.clContent = clContent;
    this.friendGift = friendGift;
    this.infoWithIcon = infoWithIcon;
    this.mainInfo = mainInfo;
    this.otherInfo = otherInfo;
    this.userHallFame = userHallFame;
    this.genderAgeTv = genderAgeTv;
    this.medalScroll = medalScroll;
    this.avatar = avatar;
    this.avatarFrameImage = avatarFrameImage;
    this.cardBorder = cardBorder;
    this.closeButton = closeButton;
    this.nameText = nameText;
    this.shortId = shortId;
    this.cardBorderSvga = cardBorderSvga;
    this.coinMerchantsText = coinMerchantsText;
    this.countryText = countryText;
    this.fansText = fansText;
    this.medalProfile = medalProfile;
    this.vipLevelImage = vipLevelImage;
    this.topView = topView;
    this.userLevel = userLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view already inflated from the profile card layout.
   */
  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block to the exception below; the return inside runs
    // only after all twenty-five lookups succeed.
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.bg_effect_view;
      EffectView bgEffectView = ViewBindings.findChildViewById(rootView, id);
      if (bgEffectView == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      NetworkImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cl_avatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_friend_gift;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View friendGift = ViewBindings.findChildViewById(rootView, id);
      if (friendGift == null) {
        break missingId;
      }
      // The nested bind runs before the lookups that follow, so any failure inside it surfaces
      // here, ahead of checks on later ids such as cl_info_with_icon.
      FriendFollowBinding binding_friendGift = FriendFollowBinding.bind(friendGift);

      id = R.id.cl_info_with_icon;
      ConstraintLayout infoWithIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoWithIcon == null) {
        break missingId;
      }

      id = R.id.cl_main_info;
      ConstraintLayout mainInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainInfo == null) {
        break missingId;
      }

      id = R.id.cl_other_info;
      ConstraintLayout otherInfo = ViewBindings.findChildViewById(rootView, id);
      if (otherInfo == null) {
        break missingId;
      }

      id = R.id.cl_user_hall_fame;
      // Found the same way as cl_friend_gift: only the container is checked here, and its contents
      // are left to the nested binding.
      View userHallFame = ViewBindings.findChildViewById(rootView, id);
      if (userHallFame == null) {
        break missingId;
      }
      // The nested binding is built at this point in the order, so it is only reached after all
      // earlier ids were found.
      MarkProfileBinding binding_userHallFame = MarkProfileBinding.bind(userHallFame);

      id = R.id.gender_age_tv;
      AppCompatTextView genderAgeTv = ViewBindings.findChildViewById(rootView, id);
      if (genderAgeTv == null) {
        break missingId;
      }

      id = R.id.hsv_medal;
      HorizontalScrollView medalScroll = ViewBindings.findChildViewById(rootView, id);
      if (medalScroll == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      AppCompatImageView avatarFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameImage == null) {
        break missingId;
      }

      id = R.id.iv_card_border;
      NetworkImageView cardBorder = ViewBindings.findChildViewById(rootView, id);
      if (cardBorder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.name;
      GameTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.short_id;
      TextView shortId = ViewBindings.findChildViewById(rootView, id);
      if (shortId == null) {
        break missingId;
      }

      id = R.id.svga_card_border;
      WenextSvgaView cardBorderSvga = ViewBindings.findChildViewById(rootView, id);
      if (cardBorderSvga == null) {
        break missingId;
      }

      id = R.id.tv_coin_merchants;
      AppCompatTextView coinMerchantsText = ViewBindings.findChildViewById(rootView, id);
      if (coinMerchantsText == null) {
        break missingId;
      }

      id = R.id.tv_country;
      AppCompatTextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.v_medal_profile;
      MedalProfileView medalProfile = ViewBindings.findChildViewById(rootView, id);
      if (medalProfile == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      NetworkImageView vipLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelImage == null) {
        break missingId;
      }

      id = R.id.v_top;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Last lookup; for example, if only v_user_level is absent, every earlier check passes and
      // the exception names v_user_level.
      id = R.id.v_user_level;
      UserLevelView userLevel = ViewBindings.findChildViewById(rootView, id);
      if (userLevel == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout; the two nested
      // bindings are passed in place of their container views.
      return new UserProfileBinding((ConstraintLayout) rootView, avatarFrame, bgEffectView, bgIv,
          clAvatar, clContent, binding_friendGift, infoWithIcon, mainInfo, otherInfo,
          binding_userHallFame, genderAgeTv, medalScroll, avatar, avatarFrameImage, cardBorder,
          closeButton, nameText, shortId, cardBorderSvga, coinMerchantsText, countryText, fansText,
          medalProfile, vipLevelImage, topView, userLevel);
    }
    // id keeps the value from the step that failed, so the resource name here is that of the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
