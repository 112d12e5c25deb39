/*
 * Binds the views of the UNO match title layout to typed fields. inflate builds the layout and
 * passes its root to bind, which finds the four required children by id and fails on the first one
 * absent. Callers then fill the fee and reward texts straight through the fields, and getRoot
 * gives the view to place on screen.
 */
package uno.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.uno.R;

/**
 * Match page title (included as v_matching_title): the entry fee and the first two places' rewards.
 */
public final class MatchingTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoins;

  @NonNull
  public final GameTextView tvCoin;

  @NonNull
  public final GameTextView tvRank1Coin;

  @NonNull
  public final GameTextView tvRank2Coin;

  private MatchingTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCoins, @NonNull GameTextView tvCoin, @NonNull GameTextView tvRank1Coin, @NonNull GameTextView tvRank2Coin) {
    this.rootView = rootView;
    this.ivCoins = ivCoins;
    this.tvCoin = tvCoin;
    this.tvRank1Coin = tvRank1Coin;
    this.tvRank2Coin = tvRank2Coin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchingTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the root take the parent's layout params
    // without joining it; it is added by hand only when asked.
    View root = inflater.inflate(R.layout.layout_uno_matching_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchingTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.iv_coins;
      AppCompatImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      GameTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_rank1_coin;
      GameTextView tvRank1Coin = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1Coin == null) {
        break missingId;
      }

      id = R.id.tv_rank2_coin;
      GameTextView tvRank2Coin = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2Coin == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other view type throws a ClassCastException here.
      return new MatchingTitleBinding((ConstraintLayout) rootView, ivCoins, tvCoin, tvRank1Coin, tvRank2Coin);
    }
    // Reached only through a break; the resource name makes the error readable instead of a bare
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
