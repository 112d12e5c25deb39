/*
 * Holds typed references to the views of a bet input panel under a ConstraintLayout root: a title
 * container and title text, a coin icon, minus and plus icons that each have their own background
 * view, the GameTextView that shows the bet, and an input background. Callers pass an already
 * built root view to bind. bind looks up every child by id, stops at the first one that is absent
 * and throws, and otherwise builds the binding, whose getRoot returns the same root. No inflate
 * method is offered here, so the view tree must exist before binding.
 */
package app.okey101.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;

/**
 * Every field is final and is set once by the constructor, so a binding stays tied to the exact
 * views it was built from and cannot be pointed at another tree.
 */
public final class BetInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivMinus;

  /**
   * ivMinusBg and ivPlusBg are plain Views, so only View methods can be used on them without a
   * cast, unlike the icons they sit behind.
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

  public BetInputBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clTitle,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivMinus,
      @NonNull View ivMinusBg, @NonNull AppCompatImageView ivPlus, @NonNull View ivPlusBg,
      @NonNull GameTextView tvBetInput, @NonNull GameTextView tvTitle, @NonNull View vInputBg) {
    this.root = root;
    this.clTitle = clTitle;
    this.ivCoin = ivCoin;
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
    return root;
  }

  /**
   * findChildViewById searches the descendants of rootView, not rootView itself. The ids are tried
   * in the order below, so if both iv_minus and tv_title are absent, only iv_minus is named,
   * because the first break ends the search.
   */
  @NonNull
  public static BetInputBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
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

      // The cast requires rootView itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException, even after all nine children were found.
      return new BetInputBinding((ConstraintLayout) rootView, clTitle, ivCoin, ivMinus, ivMinusBg,
          ivPlus, ivPlusBg, tvBetInput, tvTitle, vInputBg);
    }
    // This point is reached only through a break, so id still holds the lookup that came back
    // null, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
