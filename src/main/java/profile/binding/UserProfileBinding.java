/*
 * Binds the user profile screen layout, rooted at a CoordinatorLayout, to typed fields for the app
 * bar, collapsing toolbar and top bar, the header banner and animations, tabs and pager, follow
 * and chat controls, in-room indicators and gift effect views. inflate builds
 * activity_user_profile and passes its root to bind. bind looks up twenty-four children by ID in a
 * fixed order and throws naming the first one absent. The header is an included layout that bind
 * wraps in its own ProfileInfoBinding, so its inner views are reached through headerLayout's
 * fields rather than directly.
 */
package profile.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTabLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.youth.banner.Banner;
import com.lanlatix.alrivio.module.couple.effect.StaticGiftEffectCoupleLayout;
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout;
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView;
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView;
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout;
import com.lanlatix.alrivio.profile.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.opensource.svgaplayer.WenextSvgaView;

public final class UserProfileBinding implements ViewBinding {
  /**
   * The view bind received, cast to CoordinatorLayout; getRoot hands it back unchanged.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final WenextSvgaView bgSvgaBorder;

  @NonNull
  public final WeAnimView bgVapAnim;

  @NonNull
  public final ConstraintLayout bottomOpLayout;

  @NonNull
  public final CommonButton chatBtn;

  @NonNull
  public final ConstraintLayout clInRoom;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBarLayout;

  @NonNull
  public final CommonTopBar commonTopBar;

  @NonNull
  public final CommonButton followBtn;

  @NonNull
  public final ConstraintLayout followCl;

  @NonNull
  public final AppCompatTextView followTv;

  @NonNull
  public final DynamicGiftEffectLayout giftEffectView;

  @NonNull
  public final Banner headerBg;

  /**
   * A nested binding, not a view: it wraps the view found at R.id.headerLayout, and callers reach
   * the header's children as its fields.
   */
  @NonNull
  public final ProfileInfoBinding headerLayout;

  @NonNull
  public final NetworkImageView ivInRoomWave;

  @NonNull
  public final JackpotSendGiftComboView jackpotSendGiftComboView;

  @NonNull
  public final ViewPager2 profileVp;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final AppCompatImageView sendGiftIv;

  @NonNull
  public final SendGiftNoticeLayout sendGiftNoticeView;

  @NonNull
  public final StaticGiftEffectCoupleLayout staticGiftEffectView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvInRoom;

  /**
   * Declared as a plain View, so any view class at v_header_bg_mask satisfies the lookup, and only
   * View methods are available without a cast.
   */
  @NonNull
  public final View vHeaderBgMask;

  /**
   * Receives the header as the already built ProfileInfoBinding, not as its root view; every other
   * argument is a view found by bind.
   */
  public UserProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull WenextSvgaView bgSvgaBorder, @NonNull WeAnimView bgVapAnim,
      @NonNull ConstraintLayout bottomOpLayout, @NonNull CommonButton chatBtn,
      @NonNull ConstraintLayout clInRoom, @NonNull CollapsingToolbarLayout collapsingToolBarLayout,
      @NonNull CommonTopBar commonTopBar, @NonNull CommonButton followBtn,
      @NonNull ConstraintLayout followCl, @NonNull AppCompatTextView followTv,
      @NonNull DynamicGiftEffectLayout giftEffectView, @NonNull Banner headerBg,
      @NonNull ProfileInfoBinding headerLayout, @NonNull NetworkImageView ivInRoomWave,
      @NonNull JackpotSendGiftComboView jackpotSendGiftComboView, @NonNull ViewPager2 profileVp,
      @NonNull SendGiftComboView sendGiftComboView, @NonNull AppCompatImageView sendGiftIv,
      @NonNull SendGiftNoticeLayout sendGiftNoticeView,
      @NonNull StaticGiftEffectCoupleLayout staticGiftEffectView, @NonNull CommonTabLayout tabLayout,
      @NonNull AppCompatTextView tvInRoom, @NonNull View vHeaderBgMask) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgSvgaBorder = bgSvgaBorder;
    this.bgVapAnim = bgVapAnim;
    this.bottomOpLayout = bottomOpLayout;
    this.chatBtn = chatBtn;
    this.clInRoom = clInRoom;
    this.collapsingToolBarLayout = collapsingToolBarLayout;
    this.commonTopBar = commonTopBar;
    this.followBtn = followBtn;
    this.followCl = followCl;
    this.followTv = followTv;
    this.giftEffectView = giftEffectView;
    this.headerBg = headerBg;
    this.headerLayout = headerLayout;
    this.ivInRoomWave = ivInRoomWave;
    this.jackpotSendGiftComboView = jackpotSendGiftComboView;
    this.profileVp = profileVp;
    this.sendGiftComboView = sendGiftComboView;
    this.sendGiftIv = sendGiftIv;
    this.sendGiftNoticeView = sendGiftNoticeView;
    this.staticGiftEffectView = staticGiftEffectView;
    this.tabLayout = tabLayout;
    this.tvInRoom = tvInRoom;
    this.vHeaderBgMask = vHeaderBgMask;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root comes back unattached and without
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than here, so root is the inflated view and not the
    // parent that the inflater would return on true.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to its ID, so only the first missing view is
    // reported and the later views are never looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_svga_border;
      WenextSvgaView bgSvgaBorder = ViewBindings.findChildViewById(rootView, id);
      if (bgSvgaBorder == null) {
        break missingId;
      }

      id = R.id.bg_vap_anim;
      WeAnimView bgVapAnim = ViewBindings.findChildViewById(rootView, id);
      if (bgVapAnim == null) {
        break missingId;
      }

      id = R.id.bottom_op_layout;
      ConstraintLayout bottomOpLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpLayout == null) {
        break missingId;
      }

      id = R.id.chat_btn;
      CommonButton chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.cl_in_room;
      ConstraintLayout clInRoom = ViewBindings.findChildViewById(rootView, id);
      if (clInRoom == null) {
        break missingId;
      }

      id = R.id.collapsingToolBarLayout;
      // Each lookup's generic result is cast to the declared type on assignment, so a view of
      // another class at an ID throws a ClassCastException here rather than a missing-view error.
      CollapsingToolbarLayout collapsingToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.commonTopBar;
      CommonTopBar commonTopBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTopBar == null) {
        break missingId;
      }

      id = R.id.followBtn;
      CommonButton followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.followCl;
      ConstraintLayout followCl = ViewBindings.findChildViewById(rootView, id);
      if (followCl == null) {
        break missingId;
      }

      id = R.id.followTv;
      AppCompatTextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      DynamicGiftEffectLayout giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      id = R.id.headerBg;
      Banner headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // Looked up as a plain View because the ID marks the included header's root; typed access
      // comes from the nested bind below.
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so anything it throws for the header's
      // own children leaves this method first. In that case iv_in_room_wave and the views after it
      // are never checked.
      ProfileInfoBinding binding_headerLayout = ProfileInfoBinding.bind(headerLayout);

      id = R.id.iv_in_room_wave;
      NetworkImageView ivInRoomWave = ViewBindings.findChildViewById(rootView, id);
      if (ivInRoomWave == null) {
        break missingId;
      }

      id = R.id.jackpot_send_gift_combo_view;
      JackpotSendGiftComboView jackpotSendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (jackpotSendGiftComboView == null) {
        break missingId;
      }

      id = R.id.profileVp;
      ViewPager2 profileVp = ViewBindings.findChildViewById(rootView, id);
      if (profileVp == null) {
        break missingId;
      }

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      id = R.id.send_gift_iv;
      AppCompatImageView sendGiftIv = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftIv == null) {
        break missingId;
      }

      id = R.id.send_gift_notice_view;
      SendGiftNoticeLayout sendGiftNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftNoticeView == null) {
        break missingId;
      }

      id = R.id.static_gift_effect_view;
      StaticGiftEffectCoupleLayout staticGiftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (staticGiftEffectView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_in_room;
      AppCompatTextView tvInRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvInRoom == null) {
        break missingId;
      }

      id = R.id.v_header_bg_mask;
      // Last lookup; reaching past it means all twenty-four children were found.
      View vHeaderBgMask = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderBgMask == null) {
        break missingId;
      }

      // binding_headerLayout fills the headerLayout slot, and the root is cast to
      // CoordinatorLayout only after every lookup succeeded.
      return new UserProfileBinding((CoordinatorLayout) rootView, appBarLayout, bgSvgaBorder,
          bgVapAnim, bottomOpLayout, chatBtn, clInRoom, collapsingToolBarLayout, commonTopBar,
          followBtn, followCl, followTv, giftEffectView, headerBg, binding_headerLayout,
          ivInRoomWave, jackpotSendGiftComboView, profileVp, sendGiftComboView, sendGiftIv,
          sendGiftNoticeView, staticGiftEffectView, tabLayout, tvInRoom, vHeaderBgMask);
    }
    // Example: if every view up to headerLayout is present but iv_in_room_wave is absent, id was
    // last set to R.id.iv_in_room_wave. The message therefore ends in id/iv_in_room_wave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
