/*
 * Gives typed access to a league-info view tree of nineteen views: the root plus eighteen children
 * found under it. bind looks each child up by id in a fixed order. It stops and throws at the
 * first one that is absent; otherwise it passes every view to the constructor, which only stores
 * them. The fields are final and nothing is looked up again. If views in the tree are later
 * replaced, the fields keep the ones found at bind time. getRoot exposes the root those children
 * were found under.
 */
package app.okey101.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.okey101.R;

public final class LeagueInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final ConstraintLayout clLeague;

  @NonNull
  public final ConstraintLayout clLeagueCount;

  @NonNull
  public final ConstraintLayout clLeagueTotalCoin;

  @NonNull
  public final ConstraintLayout clLeagueWin;

  @NonNull
  public final ConstraintLayout clLeagueWinRate;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatarFrame;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final GameTextView tvGameCountTitle;

  @NonNull
  public final GameTextView tvGameTotalCoinTitle;

  @NonNull
  public final GameTextView tvGameWinRateTitle;

  @NonNull
  public final GameTextView tvLeagueCount;

  @NonNull
  public final GameTextView tvLeagueTotalCoin;

  @NonNull
  public final GameTextView tvLeagueWin;

  @NonNull
  public final GameTextView tvLeagueWinRate;

  @NonNull
  public final GameTextView tvLeagueWinTitle;

  /**
   * Argument order must match the call in bind exactly. Seven of these parameters are
   * ConstraintLayouts and eight are GameTextViews, so swapping two of the same type still compiles
   * and quietly binds the wrong view to a field.
   */
  public LeagueInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AvatarFrameView avatarFrame, @NonNull ConstraintLayout clAvatar,
      @NonNull ConstraintLayout clLeague, @NonNull ConstraintLayout clLeagueCount,
      @NonNull ConstraintLayout clLeagueTotalCoin, @NonNull ConstraintLayout clLeagueWin,
      @NonNull ConstraintLayout clLeagueWinRate, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivAvatarFrame, @NonNull AppCompatImageView ivBg,
      @NonNull GameTextView tvGameCountTitle, @NonNull GameTextView tvGameTotalCoinTitle,
      @NonNull GameTextView tvGameWinRateTitle, @NonNull GameTextView tvLeagueCount,
      @NonNull GameTextView tvLeagueTotalCoin, @NonNull GameTextView tvLeagueWin,
      @NonNull GameTextView tvLeagueWinRate, @NonNull GameTextView tvLeagueWinTitle) {
    this.rootLayout = rootLayout;
    this.avatarFrame = avatarFrame;
    this.clAvatar = clAvatar;
    this.clLeague = clLeague;
    this.clLeagueCount = clLeagueCount;
    this.clLeagueTotalCoin = clLeagueTotalCoin;
    this.clLeagueWin = clLeagueWin;
    this.clLeagueWinRate = clLeagueWinRate;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.ivBg = ivBg;
    this.tvGameCountTitle = tvGameCountTitle;
    this.tvGameTotalCoinTitle = tvGameTotalCoinTitle;
    this.tvGameWinRateTitle = tvGameWinRateTitle;
    this.tvLeagueCount = tvLeagueCount;
    this.tvLeagueTotalCoin = tvLeagueTotalCoin;
    this.tvLeagueWin = tvLeagueWin;
    this.tvLeagueWinRate = tvLeagueWinRate;
    this.tvLeagueWinTitle = tvLeagueWinTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view bind was given, so every field points into the tree this returns.
    return rootLayout;
  }

  @NonNull
  public static LeagueInfoBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block with its id and is reported below.
    int id;
    missingId: {
      id = R.id.avatar_frame;
      // findChildViewById searches the views below rootView, not rootView itself, so a root
      // carrying this id does not satisfy the check. If rootView is not a ViewGroup, nothing is
      // found and avatar_frame is the id reported.
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.cl_avatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.cl_league;
      ConstraintLayout clLeague = ViewBindings.findChildViewById(rootView, id);
      if (clLeague == null) {
        break missingId;
      }

      id = R.id.cl_league_count;
      ConstraintLayout clLeagueCount = ViewBindings.findChildViewById(rootView, id);
      if (clLeagueCount == null) {
        break missingId;
      }

      id = R.id.cl_league_total_coin;
      ConstraintLayout clLeagueTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (clLeagueTotalCoin == null) {
        break missingId;
      }

      id = R.id.cl_league_win;
      ConstraintLayout clLeagueWin = ViewBindings.findChildViewById(rootView, id);
      if (clLeagueWin == null) {
        break missingId;
      }

      id = R.id.cl_league_win_rate;
      ConstraintLayout clLeagueWinRate = ViewBindings.findChildViewById(rootView, id);
      if (clLeagueWinRate == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // A view with iv_avatar must be an AvatarView or a subclass; any other class fails the cast
      // on assignment with ClassCastException, which the break below does not catch.
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // iv_avatar_frame is a separate id from avatar_frame checked first, with a different
      // declared type; both must be present for bind to succeed.
      id = R.id.iv_avatar_frame;
      AppCompatImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_game_count_title;
      GameTextView tvGameCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_game_total_coin_title;
      GameTextView tvGameTotalCoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTotalCoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_game_win_rate_title;
      GameTextView tvGameWinRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameWinRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_league_count;
      GameTextView tvLeagueCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueCount == null) {
        break missingId;
      }

      id = R.id.tv_league_total_coin;
      GameTextView tvLeagueTotalCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueTotalCoin == null) {
        break missingId;
      }

      id = R.id.tv_league_win;
      GameTextView tvLeagueWin = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueWin == null) {
        break missingId;
      }

      id = R.id.tv_league_win_rate;
      GameTextView tvLeagueWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueWinRate == null) {
        break missingId;
      }

      // Last check: reaching the return below means all eighteen children were found and each
      // matched its declared type.
      id = R.id.tv_league_win_title;
      GameTextView tvLeagueWinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeagueWinTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a wrong root type shows up as
      // ClassCastException rather than a missing-view message.
      return new LeagueInfoBinding((ConstraintLayout) rootView, avatarFrame, clAvatar, clLeague,
          clLeagueCount, clLeagueTotalCoin, clLeagueWin, clLeagueWinRate, ivAvatar, ivAvatarFrame,
          ivBg, tvGameCountTitle, tvGameTotalCoinTitle, tvGameWinRateTitle, tvLeagueCount,
          tvLeagueTotalCoin, tvLeagueWin, tvLeagueWinRate, tvLeagueWinTitle);
    }
    // Example: with tv_league_count and tv_league_win both missing, the checks stop at
    // tv_league_count. id holds R.id.tv_league_count and the message names it; tv_league_win is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
