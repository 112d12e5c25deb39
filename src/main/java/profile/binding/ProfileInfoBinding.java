/*
 * Collects the twenty-one child views of the profile info layout into final typed fields under a
 * ConstraintLayout root. Nested containers and the leaf views inside them are mixed together. The
 * only way in is bind, applied to a hierarchy the caller has already inflated. bind looks up every
 * ID in one fixed sequence and passes the results straight to the constructor. No lookup depends
 * on another, but the sequence decides which ID is reported when several are absent, since the
 * first failure ends the search.
 */
package profile.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.module.family.view.FamilyLogoView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.alrivio.module.profile.view.ActivityTagProfileView;
import com.lanlatix.alrivio.module.profile.view.MerchantLabelView;
import com.lanlatix.alrivio.module.profile.view.UserActivityTagListView;
import com.lanlatix.alrivio.module.profile.view.UserGuildLabelView;
import com.lanlatix.alrivio.module.profile.view.UserIdView;
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.alrivio.profile.R;

public final class ProfileInfoBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. getRoot returns it, and every other
   * field is found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActivityTagProfileView activityLabel;

  /**
   * Being a container does not change how it is found: its ID is looked up from rootView like
   * every other field.
   */
  @NonNull
  public final ConstraintLayout avatarCl;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final HorizontalScrollView clHonorInfo;

  @NonNull
  public final ConstraintLayout clMedals;

  @NonNull
  public final ConstraintLayout clName;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivGoToMedalPage;

  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final MedalProfileView medalProfileView;

  @NonNull
  public final MerchantLabelView merchantLabel;

  @NonNull
  public final AppCompatTextView tvAgeSex;

  @NonNull
  public final AppCompatTextView tvFans;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final UserGuildLabelView unionLabelView;

  @NonNull
  public final UserActivityTagListView userActivityTagListView;

  @NonNull
  public final UserIdView userIdView;

  /**
   * Bound to R.id.v_s_vip_level; the field name does not follow that ID's spelling, so search by
   * the ID when editing the layout.
   */
  @NonNull
  public final NetworkImageView vVipLevel;

  @NonNull
  public final WealthLevelView wealthLevelView;

  /**
   * Takes the views in the same order as bind resolves them. Nothing here checks for null, so
   * callers other than bind must honour the NonNull annotations themselves.
   */
  public ProfileInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityTagProfileView activityLabel, @NonNull ConstraintLayout avatarCl,
      @NonNull AvatarFrameView avatarFrame, @NonNull HorizontalScrollView clHonorInfo,
      @NonNull ConstraintLayout clMedals, @NonNull ConstraintLayout clName,
      @NonNull FamilyLogoView familyLogoView, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivGoToMedalPage, @NonNull AppCompatImageView ivOfficial,
      @NonNull UserLevelView levelView, @NonNull MedalProfileView medalProfileView,
      @NonNull MerchantLabelView merchantLabel, @NonNull AppCompatTextView tvAgeSex,
      @NonNull AppCompatTextView tvFans, @NonNull AppCompatTextView tvName,
      @NonNull UserGuildLabelView unionLabelView,
      @NonNull UserActivityTagListView userActivityTagListView, @NonNull UserIdView userIdView,
      @NonNull NetworkImageView vVipLevel, @NonNull WealthLevelView wealthLevelView) {
    this.rootView = rootView;
    this.activityLabel = activityLabel;
    this.avatarCl = avatarCl;
    this.avatarFrame = avatarFrame;
    this.clHonorInfo = clHonorInfo;
    this.clMedals = clMedals;
    this.clName = clName;
    this.familyLogoView = familyLogoView;
    this.ivAvatar = ivAvatar;
    this.ivGoToMedalPage = ivGoToMedalPage;
    this.ivOfficial = ivOfficial;
    this.levelView = levelView;
    this.medalProfileView = medalProfileView;
    this.merchantLabel = merchantLabel;
    this.tvAgeSex = tvAgeSex;
    this.tvFans = tvFans;
    this.tvName = tvName;
    this.unionLabelView = unionLabelView;
    this.userActivityTagListView = userActivityTagListView;
    this.userIdView = userIdView;
    this.vVipLevel = vVipLevel;
    this.wealthLevelView = wealthLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup. On a break it still holds the ID that failed, which
    // is the only record of which of the twenty-one checks stopped the block.
    int id;
    missingId: {
      id = R.id.activity_label;
      // Lookups search rootView's descendants, not rootView itself. If rootView is not a
      // ViewGroup, every lookup returns null and the exception names activity_label.
      ActivityTagProfileView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.avatar_cl;
      ConstraintLayout avatarCl = ViewBindings.findChildViewById(rootView, id);
      if (avatarCl == null) {
        break missingId;
      }

      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.cl_honor_info;
      // findChildViewById casts to the declared type. A view of another class under cl_honor_info
      // therefore fails with ClassCastException here rather than with a null.
      HorizontalScrollView clHonorInfo = ViewBindings.findChildViewById(rootView, id);
      if (clHonorInfo == null) {
        break missingId;
      }

      id = R.id.cl_medals;
      ConstraintLayout clMedals = ViewBindings.findChildViewById(rootView, id);
      if (clMedals == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_go_to_medal_page;
      ImageView ivGoToMedalPage = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToMedalPage == null) {
        break missingId;
      }

      id = R.id.iv_official;
      AppCompatImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.level_view;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.medal_profile_view;
      MedalProfileView medalProfileView = ViewBindings.findChildViewById(rootView, id);
      if (medalProfileView == null) {
        break missingId;
      }

      id = R.id.merchant_label;
      MerchantLabelView merchantLabel = ViewBindings.findChildViewById(rootView, id);
      if (merchantLabel == null) {
        break missingId;
      }

      id = R.id.tv_age_sex;
      AppCompatTextView tvAgeSex = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeSex == null) {
        break missingId;
      }

      // This ID and unionLabelView below use camelCase resource names, while the rest use
      // underscores; the generated R fields must match them exactly.
      id = R.id.tvFans;
      AppCompatTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.unionLabelView;
      UserGuildLabelView unionLabelView = ViewBindings.findChildViewById(rootView, id);
      if (unionLabelView == null) {
        break missingId;
      }

      id = R.id.user_activity_tag_list_view;
      UserActivityTagListView userActivityTagListView = ViewBindings.findChildViewById(rootView, id);
      if (userActivityTagListView == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.v_s_vip_level;
      NetworkImageView vVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vVipLevel == null) {
        break missingId;
      }

      id = R.id.wealth_level_view;
      WealthLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups returned a view, so every field of the result is
      // non-null.
      return new ProfileInfoBinding((ConstraintLayout) rootView, activityLabel, avatarCl,
          avatarFrame, clHonorInfo, clMedals, clName, familyLogoView, ivAvatar, ivGoToMedalPage,
          ivOfficial, levelView, medalProfileView, merchantLabel, tvAgeSex, tvFans, tvName,
          unionLabelView, userActivityTagListView, userIdView, vVipLevel, wealthLevelView);
    }
    // Example: a layout without medal_profile_view passes the first eleven checks and breaks at
    // the twelfth, and the exception reports that ID. Views after it, such as wealth_level_view,
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
