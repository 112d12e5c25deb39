/*
 * Wraps an already inflated layout with a ConstraintLayout root and holds typed references to five
 * of its children: two AppCompatImageViews, a nested ConstraintLayout and two GameTextViews.
 * Callers pass that root to bind, which finds each child by id, and then read the public final
 * fields or call getRoot. No inflate method is offered, so the layout must be inflated elsewhere
 * first. The fields are set once in the constructor and never reassigned.
 */
package brainstorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.brainstorm.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class BetsChooserBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final ConstraintLayout lBetsCoins;

  @NonNull
  public final GameTextView tvChooseBets;

  @NonNull
  public final GameTextView tvCoinsCount;

  public BetsChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivHelp,
      @NonNull ConstraintLayout lBetsCoins, @NonNull GameTextView tvChooseBets,
      @NonNull GameTextView tvCoinsCount) {
    this.rootView = rootView;
    this.ivCoin = ivCoin;
    this.ivHelp = ivHelp;
    this.lBetsCoins = lBetsCoins;
    this.tvChooseBets = tvChooseBets;
    this.tvCoinsCount = tvCoinsCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetsChooserBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Because id is set
    // just before each lookup, it still names the view that was not found. Only when all five
    // lookups succeed does the return inside the block run.
    missingId: {
      id = R.id.iv_coin;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.l_bets_coins;
      ConstraintLayout lBetsCoins = ViewBindings.findChildViewById(rootView, id);
      if (lBetsCoins == null) {
        break missingId;
      }

      id = R.id.tv_choose_bets;
      GameTextView tvChooseBets = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseBets == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      return new BetsChooserBinding((ConstraintLayout) rootView, ivCoin, ivHelp, lBetsCoins,
          tvChooseBets, tvCoinsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
