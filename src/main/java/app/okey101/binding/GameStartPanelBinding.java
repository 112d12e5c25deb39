/*
 * Holds typed references to a start panel's views under a ConstraintLayout root: five widgets plus
 * three sections, each wrapped in its own binding. Instances come from bind, which finds every
 * child by id, stops at the first one that is absent, and otherwise passes them all to the
 * constructor. getRoot returns the root so callers can attach or show the panel.
 */
package app.okey101.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.okey101.R;

public final class GameStartPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BetInputBinding chooseBetView;

  @NonNull
  public final PlayerCountBinding chooseModeView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView guideIcon;

  @NonNull
  public final AppCompatImageView ruleIcon;

  @NonNull
  public final GameButton startButton;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final LeagueInfoBinding userLeagueView;

  /**
   * The parameter order differs from the field order, and bind passes arguments in this
   * constructor's order, so a change to either side must be matched in the other.
   */
  public GameStartPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameButton startButton, @NonNull AppCompatImageView closeIcon,
      @NonNull AppCompatImageView guideIcon, @NonNull AppCompatImageView ruleIcon,
      @NonNull AppCompatImageView titleIcon, @NonNull BetInputBinding chooseBetView,
      @NonNull PlayerCountBinding chooseModeView, @NonNull LeagueInfoBinding userLeagueView) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.closeIcon = closeIcon;
    this.guideIcon = guideIcon;
    this.ruleIcon = ruleIcon;
    this.titleIcon = titleIcon;
    this.chooseBetView = chooseBetView;
    this.chooseModeView = chooseModeView;
    this.userLeagueView = userLeagueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStartPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start;
      GameButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView guideIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideIcon == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      AppCompatImageView ruleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruleIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.v_choose_bet;
      View vChooseBet = ViewBindings.findChildViewById(rootView, id);
      if (vChooseBet == null) {
        break missingId;
      }
      // The section binding is built from the container that was found, so its children are
      // resolved inside that container and not from the panel root.
      BetInputBinding chooseBetView = BetInputBinding.bind(vChooseBet);

      id = R.id.v_choose_mode;
      View vChooseMode = ViewBindings.findChildViewById(rootView, id);
      if (vChooseMode == null) {
        break missingId;
      }
      PlayerCountBinding chooseModeView = PlayerCountBinding.bind(vChooseMode);

      id = R.id.v_user_league;
      View vUserLeague = ViewBindings.findChildViewById(rootView, id);
      if (vUserLeague == null) {
        break missingId;
      }
      LeagueInfoBinding userLeagueView = LeagueInfoBinding.bind(vUserLeague);

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new GameStartPanelBinding((ConstraintLayout) rootView, startButton, closeIcon,
          guideIcon, ruleIcon, titleIcon, chooseBetView, chooseModeView, userLeagueView);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form, so the message names the layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
