/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout, so callers
 * reach each child through a field instead of an id lookup. The static bind method searches the
 * given root for every required child id in a fixed order. It stops at the first id it cannot find
 * and throws a NullPointerException naming it. Otherwise it passes every found view, plus the root
 * cast to ConstraintLayout, to the constructor, which only stores them. getRoot returns that same
 * root, so one binding stays tied to one view tree.
 */
package app.room.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.gifterbattle.GifterBattleSeatsView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Every field is public and final and is set once in the constructor, and bind only builds an
 * instance after each of its lookups has succeeded.
 */
public final class FragmentSeatsTemplateGifterBattleBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; it is not searched for by id, so it has no
   * lookup of its own below.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoin;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTrack;

  /**
   * Four ConstraintLayout Group views; a Group applies a visibility change to every widget it
   * references, so hiding one hides all its members together.
   */
  @NonNull
  public final Group groupLayout12;

  @NonNull
  public final Group groupLayout15;

  @NonNull
  public final Group groupLayout20;

  @NonNull
  public final Group groupLayout8;

  /**
   * A HorizontalScrollView scrolls its single direct child sideways when that child is wider than
   * the view; which child that is comes from the layout, not from this class.
   */
  @NonNull
  public final HorizontalScrollView hslMic;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivAvatarFrameTop1;

  @NonNull
  public final AppCompatImageView ivAvatarFrameTop2;

  @NonNull
  public final AppCompatImageView ivAvatarFrameTop3;

  @NonNull
  public final AvatarView ivAvatarTop1;

  @NonNull
  public final AvatarView ivAvatarTop2;

  @NonNull
  public final AvatarView ivAvatarTop3;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivMusic;

  @NonNull
  public final AvatarView ivMyAvatar;

  @NonNull
  public final ConstraintLayout llMicList;

  /**
   * Twenty numbered seat views, mic1 through mic20, all of one type; the fields follow the string
   * order of their ids, so mic10 to mic19 sit between mic1 and mic2.
   */
  @NonNull
  public final GifterBattleSeatsView mic1;

  @NonNull
  public final GifterBattleSeatsView mic10;

  @NonNull
  public final GifterBattleSeatsView mic11;

  @NonNull
  public final GifterBattleSeatsView mic12;

  @NonNull
  public final GifterBattleSeatsView mic13;

  @NonNull
  public final GifterBattleSeatsView mic14;

  @NonNull
  public final GifterBattleSeatsView mic15;

  @NonNull
  public final GifterBattleSeatsView mic16;

  @NonNull
  public final GifterBattleSeatsView mic17;

  @NonNull
  public final GifterBattleSeatsView mic18;

  @NonNull
  public final GifterBattleSeatsView mic19;

  @NonNull
  public final GifterBattleSeatsView mic2;

  @NonNull
  public final GifterBattleSeatsView mic20;

  @NonNull
  public final GifterBattleSeatsView mic3;

  @NonNull
  public final GifterBattleSeatsView mic4;

  @NonNull
  public final GifterBattleSeatsView mic5;

  @NonNull
  public final GifterBattleSeatsView mic6;

  @NonNull
  public final GifterBattleSeatsView mic7;

  @NonNull
  public final GifterBattleSeatsView mic8;

  @NonNull
  public final GifterBattleSeatsView mic9;

  /**
   * Two more seat views of the same type as mic1 to mic20, found by their own separate ids rather
   * than numbered ones.
   */
  @NonNull
  public final GifterBattleSeatsView micOwner;

  @NonNull
  public final AppCompatImageView pkIv;

  @NonNull
  public final GifterBattleSeatsView superMic;

  /**
   * Two views from the svgaplayer package; bind only checks that they exist and starts no
   * animation on them.
   */
  @NonNull
  public final WenextSvgaView svgaGifterBattleSmallFlag;

  @NonNull
  public final WenextSvgaView svgaTrack;

  @NonNull
  public final AppCompatTextView tvMyCoin;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AutoMarqueeTextView tvTip;

  /**
   * Three Guideline views; a Guideline is a layout helper that is never drawn, and moving one
   * shifts every view constrained to it.
   */
  @NonNull
  public final Guideline vTrack1;

  @NonNull
  public final Guideline vTrack2;

  @NonNull
  public final Guideline vTrack3;

  /**
   * Assigns each argument to the field of the same name and checks nothing. Parameters are
   * positional and many share a type, so swapping two GifterBattleSeatsView arguments, for example
   * mic2 and mic10, still compiles but binds each field to the other seat.
   */
  public FragmentSeatsTemplateGifterBattleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoin, @NonNull ConstraintLayout clRank,
      @NonNull ConstraintLayout clTime, @NonNull ConstraintLayout clTrack,
      @NonNull Group groupLayout12, @NonNull Group groupLayout15, @NonNull Group groupLayout20,
      @NonNull Group groupLayout8, @NonNull HorizontalScrollView hslMic,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivAvatarFrameTop1,
      @NonNull AppCompatImageView ivAvatarFrameTop2, @NonNull AppCompatImageView ivAvatarFrameTop3,
      @NonNull AvatarView ivAvatarTop1, @NonNull AvatarView ivAvatarTop2,
      @NonNull AvatarView ivAvatarTop3, @NonNull AppCompatImageView ivCoin,
      @NonNull AppCompatImageView ivMusic, @NonNull AvatarView ivMyAvatar,
      @NonNull ConstraintLayout llMicList, @NonNull GifterBattleSeatsView mic1,
      @NonNull GifterBattleSeatsView mic10, @NonNull GifterBattleSeatsView mic11,
      @NonNull GifterBattleSeatsView mic12, @NonNull GifterBattleSeatsView mic13,
      @NonNull GifterBattleSeatsView mic14, @NonNull GifterBattleSeatsView mic15,
      @NonNull GifterBattleSeatsView mic16, @NonNull GifterBattleSeatsView mic17,
      @NonNull GifterBattleSeatsView mic18, @NonNull GifterBattleSeatsView mic19,
      @NonNull GifterBattleSeatsView mic2, @NonNull GifterBattleSeatsView mic20,
      @NonNull GifterBattleSeatsView mic3, @NonNull GifterBattleSeatsView mic4,
      @NonNull GifterBattleSeatsView mic5, @NonNull GifterBattleSeatsView mic6,
      @NonNull GifterBattleSeatsView mic7, @NonNull GifterBattleSeatsView mic8,
      @NonNull GifterBattleSeatsView mic9, @NonNull GifterBattleSeatsView micOwner,
      @NonNull AppCompatImageView pkIv, @NonNull GifterBattleSeatsView superMic,
      @NonNull WenextSvgaView svgaGifterBattleSmallFlag, @NonNull WenextSvgaView svgaTrack,
      @NonNull AppCompatTextView tvMyCoin, @NonNull AppCompatTextView tvTimer,
      @NonNull AutoMarqueeTextView tvTip, @NonNull Guideline vTrack1, @NonNull Guideline vTrack2,
      @NonNull Guideline vTrack3) {
    // Plain reference assignments: the binding keeps the views themselves, so a change made
    // through a field appears directly in the live view tree.
    this.rootView = rootView;
    this.clCoin = clCoin;
    this.clRank = clRank;
    this.clTime = clTime;
    this.clTrack = clTrack;
    this.groupLayout12 = groupLayout12;
    this.groupLayout15 = groupLayout15;
    this.groupLayout20 = groupLayout20;
    this.groupLayout8 = groupLayout8;
    this.hslMic = hslMic;
    this.ivArrow = ivArrow;
    this.ivAvatarFrameTop1 = ivAvatarFrameTop1;
    this.ivAvatarFrameTop2 = ivAvatarFrameTop2;
    this.ivAvatarFrameTop3 = ivAvatarFrameTop3;
    this.ivAvatarTop1 = ivAvatarTop1;
    this.ivAvatarTop2 = ivAvatarTop2;
    this.ivAvatarTop3 = ivAvatarTop3;
    this.ivCoin = ivCoin;
    this.ivMusic = ivMusic;
    this.ivMyAvatar = ivMyAvatar;
    this.llMicList = llMicList;
    this.mic1 = mic1;
    this.mic10 = mic10;
    this.mic11 = mic11;
    this.mic12 = mic12;
    this.mic13 = mic13;
    this.mic14 = mic14;
    this.mic15 = mic15;
    this.mic16 = mic16;
    this.mic17 = mic17;
    this.mic18 = mic18;
    this.mic19 = mic19;
    this.mic2 = mic2;
    this.mic20 = mic20;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.mic9 = mic9;
    this.micOwner = micOwner;
    this.pkIv = pkIv;
    this.superMic = superMic;
    this.svgaGifterBattleSmallFlag = svgaGifterBattleSmallFlag;
    this.svgaTrack = svgaTrack;
    this.tvMyCoin = tvMyCoin;
    this.tvTimer = tvTimer;
    this.tvTip = tvTip;
    this.vTrack1 = vTrack1;
    this.vTrack2 = vTrack2;
    this.vTrack3 = vTrack3;
  }

  /**
   * Returns the same root object on every call, which is the view that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup below follows the same three steps: record the id, search the tree for it, and
   * leave the labeled block on null. The order of lookups only decides which id is reported when
   * several are missing; it does not change the result when all are present.
   */
  @NonNull
  public static FragmentSeatsTemplateGifterBattleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message then names.
    int id;
    // A labeled block used as a single exit for every failed lookup: break jumps past the return
    // straight to the throw below, so no binding is ever built with a null field.
    missingId: {
      id = R.id.cl_coin;
      // findChildViewById returns null when no view under rootView has this id. The result is
      // assigned to the declared type, so an id that belongs to a view of another class fails with
      // a ClassCastException, not a null.
      ConstraintLayout clCoin = ViewBindings.findChildViewById(rootView, id);
      if (clCoin == null) {
        break missingId;
      }

      id = R.id.cl_rank;
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.cl_track;
      ConstraintLayout clTrack = ViewBindings.findChildViewById(rootView, id);
      if (clTrack == null) {
        break missingId;
      }

      // The Group ids are searched in string order: 12, 15, 20, then 8, so group_layout_8 is
      // checked last among them.
      id = R.id.group_layout_12;
      Group groupLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout12 == null) {
        break missingId;
      }

      id = R.id.group_layout_15;
      Group groupLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout15 == null) {
        break missingId;
      }

      id = R.id.group_layout_20;
      Group groupLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout20 == null) {
        break missingId;
      }

      id = R.id.group_layout_8;
      Group groupLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout8 == null) {
        break missingId;
      }

      id = R.id.hsl_mic;
      HorizontalScrollView hslMic = ViewBindings.findChildViewById(rootView, id);
      if (hslMic == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame_top1;
      AppCompatImageView ivAvatarFrameTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrameTop1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame_top2;
      AppCompatImageView ivAvatarFrameTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrameTop2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame_top3;
      AppCompatImageView ivAvatarFrameTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrameTop3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_top1;
      AvatarView ivAvatarTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTop1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_top2;
      AvatarView ivAvatarTop2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTop2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_top3;
      AvatarView ivAvatarTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarTop3 == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_music;
      AppCompatImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_my_avatar;
      AvatarView ivMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMyAvatar == null) {
        break missingId;
      }

      id = R.id.ll_mic_list;
      ConstraintLayout llMicList = ViewBindings.findChildViewById(rootView, id);
      if (llMicList == null) {
        break missingId;
      }

      // Seat ids are searched in string order, so with mic_1 present and mic_10 absent, the error
      // names mic_10 before mic_2 is ever searched.
      id = R.id.mic_1;
      GifterBattleSeatsView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      GifterBattleSeatsView mic10 = ViewBindings.findChildViewById(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      GifterBattleSeatsView mic11 = ViewBindings.findChildViewById(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      GifterBattleSeatsView mic12 = ViewBindings.findChildViewById(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      id = R.id.mic_13;
      GifterBattleSeatsView mic13 = ViewBindings.findChildViewById(rootView, id);
      if (mic13 == null) {
        break missingId;
      }

      id = R.id.mic_14;
      GifterBattleSeatsView mic14 = ViewBindings.findChildViewById(rootView, id);
      if (mic14 == null) {
        break missingId;
      }

      id = R.id.mic_15;
      GifterBattleSeatsView mic15 = ViewBindings.findChildViewById(rootView, id);
      if (mic15 == null) {
        break missingId;
      }

      id = R.id.mic_16;
      GifterBattleSeatsView mic16 = ViewBindings.findChildViewById(rootView, id);
      if (mic16 == null) {
        break missingId;
      }

      id = R.id.mic_17;
      GifterBattleSeatsView mic17 = ViewBindings.findChildViewById(rootView, id);
      if (mic17 == null) {
        break missingId;
      }

      id = R.id.mic_18;
      GifterBattleSeatsView mic18 = ViewBindings.findChildViewById(rootView, id);
      if (mic18 == null) {
        break missingId;
      }

      id = R.id.mic_19;
      GifterBattleSeatsView mic19 = ViewBindings.findChildViewById(rootView, id);
      if (mic19 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      GifterBattleSeatsView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_20;
      GifterBattleSeatsView mic20 = ViewBindings.findChildViewById(rootView, id);
      if (mic20 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      GifterBattleSeatsView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      GifterBattleSeatsView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      GifterBattleSeatsView mic5 = ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      GifterBattleSeatsView mic6 = ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      GifterBattleSeatsView mic7 = ViewBindings.findChildViewById(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      GifterBattleSeatsView mic8 = ViewBindings.findChildViewById(rootView, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      GifterBattleSeatsView mic9 = ViewBindings.findChildViewById(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      id = R.id.mic_owner;
      GifterBattleSeatsView micOwner = ViewBindings.findChildViewById(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.pk_iv;
      AppCompatImageView pkIv = ViewBindings.findChildViewById(rootView, id);
      if (pkIv == null) {
        break missingId;
      }

      id = R.id.super_mic;
      GifterBattleSeatsView superMic = ViewBindings.findChildViewById(rootView, id);
      if (superMic == null) {
        break missingId;
      }

      id = R.id.svga_gifter_battle_small_flag;
      WenextSvgaView svgaGifterBattleSmallFlag = ViewBindings.findChildViewById(rootView, id);
      if (svgaGifterBattleSmallFlag == null) {
        break missingId;
      }

      id = R.id.svga_track;
      WenextSvgaView svgaTrack = ViewBindings.findChildViewById(rootView, id);
      if (svgaTrack == null) {
        break missingId;
      }

      id = R.id.tv_my_coin;
      AppCompatTextView tvMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoin == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AutoMarqueeTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_track_1;
      Guideline vTrack1 = ViewBindings.findChildViewById(rootView, id);
      if (vTrack1 == null) {
        break missingId;
      }

      id = R.id.v_track_2;
      Guideline vTrack2 = ViewBindings.findChildViewById(rootView, id);
      if (vTrack2 == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all 51 child views were found.
      id = R.id.v_track_3;
      Guideline vTrack3 = ViewBindings.findChildViewById(rootView, id);
      if (vTrack3 == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root whose class is not ConstraintLayout throws a
      // ClassCastException here, after every child lookup has already succeeded.
      return new FragmentSeatsTemplateGifterBattleBinding((ConstraintLayout) rootView, clCoin,
          clRank, clTime, clTrack, groupLayout12, groupLayout15, groupLayout20, groupLayout8, hslMic,
          ivArrow, ivAvatarFrameTop1, ivAvatarFrameTop2, ivAvatarFrameTop3, ivAvatarTop1,
          ivAvatarTop2, ivAvatarTop3, ivCoin, ivMusic, ivMyAvatar, llMicList, mic1, mic10, mic11,
          mic12, mic13, mic14, mic15, mic16, mic17, mic18, mic19, mic2, mic20, mic3, mic4, mic5,
          mic6, mic7, mic8, mic9, micOwner, pkIv, superMic, svgaGifterBattleSmallFlag, svgaTrack,
          tvMyCoin, tvTimer, tvTip, vTrack1, vTrack2, vTrack3);
    }
    // Turns the failed id into its full resource name, in the form package:type/entry, so the
    // message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind either returns a complete binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
