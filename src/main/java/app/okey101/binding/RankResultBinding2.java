/*
 * Gives typed access to a result panel under a ConstraintLayout root: a nested rank layout, two
 * rank icon and text pairs, bet and loser-coin texts, a coin icon, a close icon, a FrameLayout for
 * coin collection, and a matching section with its own binding. bind resolves these eleven
 * children by id in a fixed order and builds the matching binding from its container. It throws at
 * the first absent child and otherwise hands everything to the constructor, and getRoot returns
 * the root for display.
 */
package app.okey101.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;

public final class RankResultBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameTextView betText;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final FrameLayout coinsCollectView;

  @NonNull
  public final AppCompatImageView coinsIcon;

  @NonNull
  public final AppCompatTextView loserCoinsText;

  /**
   * Holds a binding, not a view, so the matching section's children are reached through it. bind
   * creates it from the v_matching_player container.
   */
  @NonNull
  public final MatchingBinding matchingPlayer;

  /**
   * rankIcon1 and rankIcon2 pair with rankText1 and rankText2 by their suffix number. bind fills
   * each from the id that carries the same number.
   */
  @NonNull
  public final AppCompatImageView rankIcon1;

  @NonNull
  public final AppCompatImageView rankIcon2;

  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final GameTextView rankText1;

  @NonNull
  public final GameTextView rankText2;

  /**
   * Argument order here differs from field order, and bind passes values in this sequence.
   * Swapping two parameters of the same type, such as the two rank icons, would still compile but
   * bind the wrong views.
   */
  public RankResultBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rankLayout, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView coinsIcon, @NonNull AppCompatImageView rankIcon1,
      @NonNull AppCompatImageView rankIcon2, @NonNull GameTextView betText,
      @NonNull AppCompatTextView loserCoinsText, @NonNull GameTextView rankText1,
      @NonNull GameTextView rankText2, @NonNull FrameLayout coinsCollectView,
      @NonNull MatchingBinding matchingPlayer) {
    this.rootView = rootView;
    this.rankLayout = rankLayout;
    this.closeIcon = closeIcon;
    this.coinsIcon = coinsIcon;
    this.rankIcon1 = rankIcon1;
    this.rankIcon2 = rankIcon2;
    this.betText = betText;
    this.loserCoinsText = loserCoinsText;
    this.rankText1 = rankText1;
    this.rankText2 = rankText2;
    this.coinsCollectView = coinsCollectView;
    this.matchingPlayer = matchingPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankResultBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves id naming the one child that was missing.
    // Because checks stop at the first failure, at most one absent id is ever reported.
    int id;
    missingId: {
      id = R.id.cl_rank;
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      AppCompatImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_rank_1;
      AppCompatImageView ivRank1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank1 == null) {
        break missingId;
      }

      id = R.id.iv_rank_2;
      AppCompatImageView ivRank2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRank2 == null) {
        break missingId;
      }

      id = R.id.tv_bet;
      GameTextView tvBet = ViewBindings.findChildViewById(rootView, id);
      if (tvBet == null) {
        break missingId;
      }

      id = R.id.tv_loser_coins;
      AppCompatTextView tvLoserCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvLoserCoins == null) {
        break missingId;
      }

      id = R.id.tv_rank_1;
      GameTextView tvRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1 == null) {
        break missingId;
      }

      id = R.id.tv_rank_2;
      GameTextView tvRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2 == null) {
        break missingId;
      }

      id = R.id.v_coins_collect;
      FrameLayout vCoinsCollect = ViewBindings.findChildViewById(rootView, id);
      if (vCoinsCollect == null) {
        break missingId;
      }

      id = R.id.v_matching_player;
      // The container is found as a plain View because only MatchingBinding needs its concrete
      // type, and that binding resolves the section's children inside it.
      View vMatchingPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vMatchingPlayer == null) {
        break missingId;
      }
      MatchingBinding matchingPlayer = MatchingBinding.bind(vMatchingPlayer);

      // Cast only after all eleven lookups pass, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      return new RankResultBinding2((ConstraintLayout) rootView, clRank, ivClose, ivCoins,
          ivRank1, ivRank2, tvBet, tvLoserCoins, tvRank1, tvRank2, vCoinsCollect, matchingPlayer);
    }
    // Only a break reaches here. getResourceName maps id to its package:type/name string, so the
    // message identifies the absent layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
