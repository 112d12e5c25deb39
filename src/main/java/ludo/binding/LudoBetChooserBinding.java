/*
 * Collects typed references to the views of a bet chooser layout whose root is a ConstraintLayout.
 * bind searches an inflated root for five children in a fixed order and passes them, with the
 * root, to the constructor. Any missing child makes bind throw, so a returned instance never holds
 * a gap.
 */
package ludo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.newludo.R;

public final class LudoBetChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView minusIcon;

  @NonNull
  public final AppCompatImageView plusIcon;

  @NonNull
  public final LinearLayoutCompat countLayout;

  @NonNull
  public final GameTextView chooseBetsText;

  @NonNull
  public final GameTextView coinsText;

  public LudoBetChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView minusIcon, @NonNull AppCompatImageView plusIcon,
      @NonNull LinearLayoutCompat countLayout, @NonNull GameTextView chooseBetsText,
      @NonNull GameTextView coinsText) {
    this.rootView = rootView;
    this.minusIcon = minusIcon;
    this.plusIcon = plusIcon;
    this.countLayout = countLayout;
    this.chooseBetsText = chooseBetsText;
    this.coinsText = coinsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoBetChooserBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Because the checks run in this order, only the first absent view is reported. For example,
    // with iv_minus present and both iv_plus and l_count missing, the message names iv_plus.
    missingId: {
      id = R.id.iv_minus;
      AppCompatImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.l_count;
      LinearLayoutCompat countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.tv_choose_bets;
      GameTextView chooseBetsText = ViewBindings.findChildViewById(rootView, id);
      if (chooseBetsText == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed. A root of any other type fails here
      // with a ClassCastException rather than the missing-view exception.
      return new LudoBetChooserBinding((ConstraintLayout) rootView, minusIcon, plusIcon,
          countLayout, chooseBetsText, coinsText);
    }
    // Only a break reaches this point. id still holds the lookup that failed, and getResourceName
    // expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
