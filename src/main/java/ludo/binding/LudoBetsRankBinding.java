/*
 * Binds a layout whose root is a LinearLayoutCompat and exposes a count container, its text and
 * two coin texts as final fields. bind must find four children by resource id before it builds the
 * instance. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package ludo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.newludo.R;

public final class LudoBetsRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout betsCountLayout;

  @NonNull
  public final GameTextView betsCountText;

  @NonNull
  public final GameTextView rank1CoinsText;

  @NonNull
  public final GameTextView rank2CoinsText;

  /**
   * The constructor does no lookups itself. Any caller that skips bind must supply views already
   * known to belong to this layout.
   */
  public LudoBetsRankBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout betsCountLayout, @NonNull GameTextView betsCountText,
      @NonNull GameTextView rank1CoinsText, @NonNull GameTextView rank2CoinsText) {
    this.rootView = rootView;
    this.betsCountLayout = betsCountLayout;
    this.betsCountText = betsCountText;
    this.rank1CoinsText = rank1CoinsText;
    this.rank2CoinsText = rank2CoinsText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoBetsRankBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The search order fixes which id is reported. If tv_rank_1_coins and tv_rank_2_coins are both
    // absent, only tv_rank_1_coins appears in the message.
    missingId: {
      id = R.id.cl_bets_count;
      ConstraintLayout betsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (betsCountLayout == null) {
        break missingId;
      }

      id = R.id.tv_bets_count;
      GameTextView betsCountText = ViewBindings.findChildViewById(rootView, id);
      if (betsCountText == null) {
        break missingId;
      }

      id = R.id.tv_rank_1_coins;
      GameTextView rank1CoinsText = ViewBindings.findChildViewById(rootView, id);
      if (rank1CoinsText == null) {
        break missingId;
      }

      id = R.id.tv_rank_2_coins;
      GameTextView rank2CoinsText = ViewBindings.findChildViewById(rootView, id);
      if (rank2CoinsText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so this method only works on a root of that type.
      return new LudoBetsRankBinding((LinearLayoutCompat) rootView, betsCountLayout, betsCountText,
          rank1CoinsText, rank2CoinsText);
    }
    // id is reassigned before every check, so here it always matches the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
