/*
 * Holds typed references to the views of the chat user-info layout: a ConstraintLayout root plus
 * sixteen child views. inflate builds the view tree from R.layout.layout_chat_user_info and passes
 * its root to bind. bind looks up each child by id in a fixed order and hands all of them to the
 * constructor. Every field is final and set once, so a binding refers to one view tree for its
 * whole life. If any child id is absent, bind throws instead of returning a partial binding.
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

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.module.family.view.FamilyLogoView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.alrivio.module.profile.view.ActivityTagProfileView;
import com.lanlatix.alrivio.module.profile.view.MerchantLabelView;
import com.lanlatix.alrivio.module.rank.view.MarkProfileView;
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.alrivio.room.R;

public final class ChatUserInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value returned by getRoot; bind requires it to be a
   * ConstraintLayout and casts it without a type check.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActivityTagProfileView activityLabel;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final HorizontalScrollView clLabel;

  @NonNull
  public final ConstraintLayout clMedal;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final HorizontalScrollView hsvMarkviews;

  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final AppCompatImageView ivRoomRole;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final MerchantLabelView merchantLabel;

  @NonNull
  public final MarkProfileView mpvMark;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final MedalProfileView vMedalProfile;

  @NonNull
  public final NetworkImageView vSVipLevel;

  @NonNull
  public final WealthLevelView wealthLevelView;

  /**
   * Stores the views exactly as given and checks none of them for null, so a caller other than
   * bind must supply every view from the same tree itself.
   */
  public ChatUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityTagProfileView activityLabel, @NonNull AvatarView avatar,
      @NonNull HorizontalScrollView clLabel, @NonNull ConstraintLayout clMedal,
      @NonNull FamilyLogoView familyLogoView, @NonNull HorizontalScrollView hsvMarkviews,
      @NonNull AppCompatImageView ivOfficial, @NonNull AppCompatImageView ivRoomRole,
      @NonNull UserLevelView levelView, @NonNull MerchantLabelView merchantLabel,
      @NonNull MarkProfileView mpvMark, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView tvNew, @NonNull MedalProfileView vMedalProfile,
      @NonNull NetworkImageView vSVipLevel, @NonNull WealthLevelView wealthLevelView) {
    this.rootView = rootView;
    this.activityLabel = activityLabel;
    this.avatar = avatar;
    this.clLabel = clLabel;
    this.clMedal = clMedal;
    this.familyLogoView = familyLogoView;
    this.hsvMarkviews = hsvMarkviews;
    this.ivOfficial = ivOfficial;
    this.ivRoomRole = ivRoomRole;
    this.levelView = levelView;
    this.merchantLabel = merchantLabel;
    this.mpvMark = mpvMark;
    this.nameText = nameText;
    this.tvNew = tvNew;
    this.vMedalProfile = vMedalProfile;
    this.vSVipLevel = vSVipLevel;
    this.wealthLevelView = wealthLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that LayoutInflater returns this layout's own root rather
   * than parent, while parent, if given, still supplies layout params; attaching is then done by
   * hand. attachToParent true needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so both cases yield the same binding.
    return bind(root);
  }

  /**
   * Searches below rootView for each required child in declaration order. A null result breaks out
   * of the labelled block and skips the constructor, so only the first missing id is reported even
   * when several are absent.
   */
  @NonNull
  public static ChatUserInfoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.activity_label;
      ActivityTagProfileView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_label;
      HorizontalScrollView clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
        break missingId;
      }

      id = R.id.cl_medal;
      ConstraintLayout clMedal = ViewBindings.findChildViewById(rootView, id);
      if (clMedal == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.hsv_markviews;
      HorizontalScrollView hsvMarkviews = ViewBindings.findChildViewById(rootView, id);
      if (hsvMarkviews == null) {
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

      id = R.id.mpv_mark;
      MarkProfileView mpvMark = ViewBindings.findChildViewById(rootView, id);
      if (mpvMark == null) {
        break missingId;
      }

      // Field names do not always follow the ids: nameText is read from R.id.name. Renaming
      // an id in the layout means changing it here too.
      id = R.id.name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_new;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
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

      id = R.id.wealth_level_view;
      WealthLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, only after all sixteen lookups have succeeded.
      return new ChatUserInfoBinding((ConstraintLayout) rootView, activityLabel, avatar, clLabel,
          clMedal, familyLogoView, hsvMarkviews, ivOfficial, ivRoomRole, levelView, merchantLabel,
          mpvMark, nameText, tvNew, vMedalProfile, vSVipLevel, wealthLevelView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message; an id these resources do not know would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than a checked exception, so
    // callers that want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
