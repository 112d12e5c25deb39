/*
 * Wraps a member detail item layout: a ConstraintLayout root and nineteen child views, covering
 * avatar, labels, level badges, images and action icons. inflate builds the tree and hands its
 * root to bind. bind looks up every child by id in one fixed order and builds the binding only
 * when all nineteen are found. The first missing view stops the search and becomes a
 * NullPointerException naming that view's resource id. The constructor only stores references, so
 * callers that already hold the views can build a binding without any lookups.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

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
import com.lanlatix.alrivio.module.profile.view.UserGuildLabelView;
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.alrivio.room.R;

public final class ItemMemberDetailInfoBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActivityTagProfileView activityLabel;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The field type must match the class of the view in the layout. bind assigns the lookup result
   * to this type, and a mismatch fails there with ClassCastException.
   */
  @NonNull
  public final HorizontalScrollView clLabel;

  @NonNull
  public final FamilyLogoView familyLogoView;

  /**
   * Declared as a LinearLayout, so code using this field gets only LinearLayout methods, whatever
   * its name suggests.
   */
  @NonNull
  public final LinearLayout hsvMedal;

  @NonNull
  public final NetworkImageView ivBg;

  /**
   * ivOfficial, ivRoomRole, kickOut, report and sex all share the type AppCompatImageView. The
   * compiler therefore cannot catch two of them swapped in the constructor call.
   */
  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final AppCompatImageView ivRoomRole;

  @NonNull
  public final AppCompatImageView kickOut;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final MerchantLabelView merchantLabel;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatImageView report;

  @NonNull
  public final AppCompatImageView sex;

  @NonNull
  public final UserGuildLabelView unionLabelView;

  @NonNull
  public final MedalProfileView vMedalProfile;

  @NonNull
  public final NetworkImageView vSVipLevel;

  @NonNull
  public final WealthLevelView wealthLevelView;

  /**
   * Stores each view as given, with no lookups and no null checks. The argument order must match
   * the call at the end of bind, because several neighbouring arguments share a type and a swap
   * would compile silently.
   */
  public ItemMemberDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityTagProfileView activityLabel, @NonNull AvatarView avatar,
      @NonNull ConstraintLayout clContent, @NonNull HorizontalScrollView clLabel,
      @NonNull FamilyLogoView familyLogoView, @NonNull LinearLayout hsvMedal,
      @NonNull NetworkImageView ivBg, @NonNull AppCompatImageView ivOfficial,
      @NonNull AppCompatImageView ivRoomRole, @NonNull AppCompatImageView kickOut,
      @NonNull UserLevelView levelView, @NonNull MerchantLabelView merchantLabel,
      @NonNull AppCompatTextView name, @NonNull AppCompatImageView report,
      @NonNull AppCompatImageView sex, @NonNull UserGuildLabelView unionLabelView,
      @NonNull MedalProfileView vMedalProfile, @NonNull NetworkImageView vSVipLevel,
      @NonNull WealthLevelView wealthLevelView) {
    this.rootView = rootView;
    this.activityLabel = activityLabel;
    this.avatar = avatar;
    this.clContent = clContent;
    this.clLabel = clLabel;
    this.familyLogoView = familyLogoView;
    this.hsvMedal = hsvMedal;
    this.ivBg = ivBg;
    this.ivOfficial = ivOfficial;
    this.ivRoomRole = ivRoomRole;
    this.kickOut = kickOut;
    this.levelView = levelView;
    this.merchantLabel = merchantLabel;
    this.name = name;
    this.report = report;
    this.sex = sex;
    this.unionLabelView = unionLabelView;
    this.vMedalProfile = vMedalProfile;
    this.vSVipLevel = vSVipLevel;
    this.wealthLevelView = wealthLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true, the root is added
    // afterwards, and a null parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_member_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberDetailInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view. If activity_label is found
      // but avatar is absent, id is left holding the avatar id. None of the seventeen later
      // lookups run, and the exception names the avatar id.
      id = R.id.activity_label;
      // findChildViewById is generic, so the cast to ActivityTagProfileView happens at this
      // assignment. A view of another class under this id throws ClassCastException rather than
      // reaching the missingId path.
      ActivityTagProfileView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_label;
      HorizontalScrollView clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.hsv_medal;
      LinearLayout hsvMedal = ViewBindings.findChildViewById(rootView, id);
      if (hsvMedal == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // ivBg and vSVipLevel are both NetworkImageView, another pair the constructor cannot tell
      // apart by type.
      NetworkImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.kick_out;
      AppCompatImageView kickOut = ViewBindings.findChildViewById(rootView, id);
      if (kickOut == null) {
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

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.report;
      AppCompatImageView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.sex;
      AppCompatImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.unionLabelView;
      UserGuildLabelView unionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (unionLabelView == null) {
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

      // Reached only when all nineteen lookups returned non-null. The root cast to
      // ConstraintLayout throws ClassCastException for any other root type.
      return new ItemMemberDetailInfoBinding((ConstraintLayout) rootView, activityLabel, avatar,
          clContent, clLabel, familyLogoView, hsvMedal, ivBg, ivOfficial, ivRoomRole, kickOut,
          levelView, merchantLabel, name, report, sex, unionLabelView, vMedalProfile, vSVipLevel,
          wealthLevelView);
    }
    // Reached only through a break, with id still holding the last id tried. getResourceName turns
    // it into its full package:type/entry name, such as one ending in id/avatar, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
