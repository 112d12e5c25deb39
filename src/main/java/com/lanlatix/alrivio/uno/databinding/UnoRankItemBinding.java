/*
 * Holds typed references to the nine views of the uno_rank_item layout: the root ConstraintLayout
 * and eight children found by id. inflate builds the view tree from uno_rank_item without
 * attaching it, adds it to parent only when asked, then hands the root to bind. bind looks up each
 * child under the root in a fixed order. It either returns a binding that holds all of them or
 * fails on the first id it cannot find.
 */
package com.lanlatix.alrivio.uno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.uno.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * One row of the UNO result rank list.
 */
public final class UnoRankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRankBg;

  @NonNull
  public final AppCompatImageView ivWinTag;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final GameTextView tvPlayerName;

  @NonNull
  public final GameTextView tvPoint;

  @NonNull
  public final ConstraintLayout clCoins;

  @NonNull
  public final GameTextView tvCoins;

  @NonNull
  public final GameButton rightFollowBtn;

  /**
   * The constructor is private, so a binding comes only from bind, after every child view has been
   * found.
   */
  private UnoRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivRankBg, @NonNull AppCompatImageView ivWinTag, @NonNull AvatarView vAvatar, @NonNull GameTextView tvPlayerName, @NonNull GameTextView tvPoint, @NonNull ConstraintLayout clCoins, @NonNull GameTextView tvCoins, @NonNull GameButton rightFollowBtn) {
    this.rootView = rootView;
    this.ivRankBg = ivRankBg;
    this.ivWinTag = ivWinTag;
    this.vAvatar = vAvatar;
    this.tvPlayerName = tvPlayerName;
    this.tvPoint = tvPoint;
    this.clCoins = clCoins;
    this.tvCoins = tvCoins;
    this.rightFollowBtn = rightFollowBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnoRankItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params. The addView below then attaches the root at most once.
    View root = inflater.inflate(R.layout.uno_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is required and the ids are checked in field order. A layout missing both v_avatar
   * and tv_point therefore reports v_avatar.
   */
  @NonNull
  public static UnoRankItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id under check, so after a break it still names the view that was
    // absent.
    missingId: {
      id = R.id.iv_rank_bg;
      AppCompatImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.iv_win_tag;
      AppCompatImageView ivWinTag = ViewBindings.findChildViewById(rootView, id);
      if (ivWinTag == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      GameTextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      GameTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.cl_coins;
      ConstraintLayout clCoins = ViewBindings.findChildViewById(rootView, id);
      if (clCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      GameTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.right_follow_btn;
      GameButton rightFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightFollowBtn == null) {
        break missingId;
      }

      // The cast assumes the root of uno_rank_item is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new UnoRankItemBinding((ConstraintLayout) rootView, ivRankBg, ivWinTag, vAvatar, tvPlayerName, tvPoint, clCoins, tvCoins, rightFollowBtn);
    }
    // getResourceName turns the missing id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
