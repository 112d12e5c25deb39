/*
 * Gives ChatMemberInfoView typed access to its sender header: the avatar, the name, and a label
 * strip holding the level, wealth, mark, activity, merchant, family and medal views. bind resolves
 * fourteen child views by id in declaration order and builds the binding only when every one is
 * present. The first gap ends the labelled block and becomes a NullPointerException naming that
 * id. inflate creates layout_chat_member_info_view against parent, attaches it only on request,
 * and then binds it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.HorizontalScrollView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.lanlatix.alrivio.level.view.UserLevelView;
import com.lanlatix.alrivio.module.family.view.FamilyLogoView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.alrivio.module.profile.view.ActivityTagProfileView;
import com.lanlatix.alrivio.module.profile.view.MerchantLabelView;
import com.lanlatix.alrivio.module.rank.view.MarkProfileView;
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

import com.lanlatix.alrivio.room.R;

/** The views of ChatMemberInfoView (a chat row's sender header): avatar, name and the label row. */
public final class ChatMemberInfoViewBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; it is the same view handed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatTextView name;

  /**
   * A HorizontalScrollView, so its content scrolls sideways when it is wider than the row.
   */
  @NonNull
  public final HorizontalScrollView clLabel;

  @NonNull
  public final AppCompatImageView ivOfficial;

  @NonNull
  public final AppCompatImageView ivRoomRole;

  @NonNull
  public final UserLevelView levelView;

  /**
   * A NetworkImageView, so this level is shown as a loaded image rather than as text.
   */
  @NonNull
  public final NetworkImageView vSVipLevel;

  @NonNull
  public final WealthLevelView wealthLevelView;

  @NonNull
  public final MarkProfileView mpvMark;

  @NonNull
  public final ActivityTagProfileView activityLabel;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final MerchantLabelView merchantLabel;

  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final MedalProfileView vMedalProfile;

  /**
   * Fifteen arguments, fourteen of them child views. Some types repeat, with two AppCompatTextView
   * and two AppCompatImageView, so swapping those in a call still compiles but wires the wrong
   * view into the field.
   */
  public ChatMemberInfoViewBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar, @NonNull AppCompatTextView name, @NonNull HorizontalScrollView clLabel, @NonNull AppCompatImageView ivOfficial, @NonNull AppCompatImageView ivRoomRole, @NonNull UserLevelView levelView, @NonNull NetworkImageView vSVipLevel, @NonNull WealthLevelView wealthLevelView, @NonNull MarkProfileView mpvMark, @NonNull ActivityTagProfileView activityLabel, @NonNull AppCompatTextView tvNew, @NonNull MerchantLabelView merchantLabel, @NonNull FamilyLogoView familyLogoView, @NonNull MedalProfileView vMedalProfile) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.clLabel = clLabel;
    this.ivOfficial = ivOfficial;
    this.ivRoomRole = ivRoomRole;
    this.levelView = levelView;
    this.vSVipLevel = vSVipLevel;
    this.wealthLevelView = wealthLevelView;
    this.mpvMark = mpvMark;
    this.activityLabel = activityLabel;
    this.tvNew = tvNew;
    this.merchantLabel = merchantLabel;
    this.familyLogoView = familyLogoView;
    this.vMedalProfile = vMedalProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMemberInfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before the lookup; that order is what lets the error path name the
      // view that was not found.
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }
      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.cl_label;
      HorizontalScrollView clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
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
      id = R.id.mpv_mark;
      MarkProfileView mpvMark = ViewBindings.findChildViewById(rootView, id);
      if (mpvMark == null) {
        break missingId;
      }
      id = R.id.activity_label;
      ActivityTagProfileView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }
      id = R.id.tv_new;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }
      id = R.id.merchant_label;
      MerchantLabelView merchantLabel = ViewBindings.findChildViewById(rootView, id);
      if (merchantLabel == null) {
        break missingId;
      }
      id = R.id.family_logo_view;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }
      id = R.id.v_medal_profile;
      MedalProfileView vMedalProfile = ViewBindings.findChildViewById(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ChatMemberInfoViewBinding((ConstraintLayout) rootView, avatar, name, clLabel, ivOfficial, ivRoomRole, levelView, vSVipLevel, wealthLevelView, mpvMark, activityLabel, tvNew, merchantLabel, familyLogoView, vMedalProfile);
    }
    // For example, if tv_new is absent, id is R.id.tv_new here and the message ends with a name of
    // the form package:id/tv_new. This holds even if merchant_label or later views are also
    // absent, since those were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatMemberInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater does not add the view itself but still applies
    // parent's layout params. The explicit addView does the attaching and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chat_member_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
