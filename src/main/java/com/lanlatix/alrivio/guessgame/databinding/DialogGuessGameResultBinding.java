/*
 * Holds typed references to the views of the guess-game result dialog layout, found by id once.
 * inflate creates the layout and hands it to bind. bind looks up each required view anywhere under
 * the root and throws NullPointerException if any is missing. It wraps the title and the four
 * player rows in their own binding classes, so callers reach those rows' inner views through the
 * nested bindings.
 */
package com.lanlatix.alrivio.guessgame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameButton;

import guessgame.binding.RankItemBinding;
import guessgame.binding.ResultViewBinding;

/**
 * View binding of dialog_guess_game_result (GuessGameResultDialog): close and help, the result title
 * (ResultViewBinding), the four players' rows (RankItemBinding), and the watch / play again buttons.
 */
public final class DialogGuessGameResultBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHelp;

  /**
   * This is a nested binding rather than a raw view, so views inside the included title layout are
   * reached through it.
   */
  @NonNull
  public final ResultViewBinding vResult;

  /**
   * Each player row is bound with the same RankItemBinding class, so all four rows expose the same
   * set of views.
   */
  @NonNull
  public final RankItemBinding vPlayer1;

  @NonNull
  public final RankItemBinding vPlayer2;

  @NonNull
  public final RankItemBinding vPlayer3;

  @NonNull
  public final RankItemBinding vPlayer4;

  @NonNull
  public final GameButton btnWatch;

  @NonNull
  public final GameButton btnRestart;

  private DialogGuessGameResultBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivHelp, @NonNull ResultViewBinding vResult, @NonNull RankItemBinding vPlayer1,
      @NonNull RankItemBinding vPlayer2, @NonNull RankItemBinding vPlayer3, @NonNull RankItemBinding vPlayer4,
      @NonNull GameButton btnWatch, @NonNull GameButton btnRestart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHelp = ivHelp;
    this.vResult = vResult;
    this.vPlayer1 = vPlayer1;
    this.vPlayer2 = vPlayer2;
    this.vPlayer3 = vPlayer3;
    this.vPlayer4 = vPlayer4;
    this.btnWatch = btnWatch;
    this.btnRestart = btnRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessGameResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false still lets parent supply layout params, but the view is added by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guess_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessGameResultBinding bind(@NonNull View rootView) {
    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
    AppCompatImageView ivHelp = rootView.findViewById(R.id.iv_help);
    View vResult = rootView.findViewById(R.id.v_result);
    View vPlayer1 = rootView.findViewById(R.id.v_player1);
    View vPlayer2 = rootView.findViewById(R.id.v_player2);
    View vPlayer3 = rootView.findViewById(R.id.v_player3);
    View vPlayer4 = rootView.findViewById(R.id.v_player4);
    GameButton btnWatch = rootView.findViewById(R.id.btn_watch);
    GameButton btnRestart = rootView.findViewById(R.id.btn_restart);
    // All nine lookups must succeed, and the error message does not say which id was missing.
    if (ivClose == null || ivHelp == null || vResult == null || vPlayer1 == null || vPlayer2 == null
        || vPlayer3 == null || vPlayer4 == null || btnWatch == null || btnRestart == null) {
      throw new NullPointerException("Missing required view in dialog_guess_game_result");
    }
    // The cast requires the layout's top view to be a ConstraintLayout; any other root type throws
    // ClassCastException instead of the missing-view error.
    return new DialogGuessGameResultBinding((ConstraintLayout) rootView, ivClose, ivHelp, ResultViewBinding.bind(vResult),
        RankItemBinding.bind(vPlayer1), RankItemBinding.bind(vPlayer2), RankItemBinding.bind(vPlayer3),
        RankItemBinding.bind(vPlayer4), btnWatch, btnRestart);
  }
}
