/*
 * Binds the bet input widget layout: a ConstraintLayout root holding coin and help icons, minus
 * and plus icons each with a separate background view, the bet value and title text views, an
 * input background and a barrier below the title. UnoBetDialogBinding also calls its bind on the
 * included v_choose_bet view, so the root given here is then that included view. Lookups run in a
 * fixed order and stop at the first missing id, which is reported by name.
 */
package uno.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.uno.R;

/**
 * 投注输入框
 *
 */
public final class BetInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTitleBottom;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivMinus;

  /**
   * Typed as plain View, so any widget class with this id satisfies the lookup.
   */
  @NonNull
  public final View ivMinusBg;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final View ivPlusBg;

  @NonNull
  public final GameTextView tvBetInput;

  @NonNull
  public final GameTextView tvTitle;

  @NonNull
  public final View vInputBg;

  public BetInputBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTitleBottom,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivMinus, @NonNull View ivMinusBg,
      @NonNull AppCompatImageView ivPlus, @NonNull View ivPlusBg, @NonNull GameTextView tvBetInput,
      @NonNull GameTextView tvTitle, @NonNull View vInputBg) {
    this.rootView = rootView;
    this.barrierTitleBottom = barrierTitleBottom;
    this.ivCoin = ivCoin;
    this.ivHelp = ivHelp;
    this.ivMinus = ivMinus;
    this.ivMinusBg = ivMinusBg;
    this.ivPlus = ivPlus;
    this.ivPlusBg = ivPlusBg;
    this.tvBetInput = tvBetInput;
    this.tvTitle = tvTitle;
    this.vInputBg = vInputBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // Ten lookups run, barrier_title_bottom first and v_input_bg last. A layout lacking both
    // reports only barrier_title_bottom, because the first failure ends the block.
    missingId: {
      id = R.id.barrier_title_bottom;
      Barrier barrierTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitleBottom == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      // findChildViewById is generic, so a view with this id but an unrelated class fails with
      // ClassCastException at this assignment instead of reaching the missing-id path.
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      AppCompatImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_minus_bg;
      View ivMinusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusBg == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_plus_bg;
      View ivPlusBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusBg == null) {
        break missingId;
      }

      id = R.id.tv_bet_input;
      GameTextView tvBetInput = ViewBindings.findChildViewById(rootView, id);
      if (tvBetInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_input_bg;
      View vInputBg = ViewBindings.findChildViewById(rootView, id);
      if (vInputBg == null) {
        break missingId;
      }

      // Reached only after all ten views are found; the root must itself be a ConstraintLayout for
      // this cast.
      return new BetInputBinding((ConstraintLayout) rootView, barrierTitleBottom, ivCoin, ivHelp,
          ivMinus, ivMinusBg, ivPlus, ivPlusBg, tvBetInput, tvTitle, vInputBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
