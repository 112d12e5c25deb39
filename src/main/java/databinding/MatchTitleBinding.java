/*
 * Inflates or wraps the match title layout and exposes its coin icon, coin text and three rank
 * coin texts as typed fields. inflate builds the view tree without attaching it, adds it to the
 * parent only on request, and then hands it to bind. bind looks up all five views and builds the
 * binding only when every one is found. Callers then read the public fields to set text and
 * images.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

/**
 * View binding of layout_oblanex_match_title (Oblanex's MatchTitleComp): the entry fee and the first place's coins per player count.
 */
public final class MatchTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCoins;

  @NonNull
  public final GameTextView tvCoins;

  @NonNull
  public final GameTextView tvRank1Coin;

  @NonNull
  public final GameTextView tvRank2Coin;

  @NonNull
  public final GameTextView tvRank3Coin;

  /**
   * Private, so instances come only from bind, after all five lookups have succeeded.
   */
  private MatchTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCoins, @NonNull GameTextView tvCoins, @NonNull GameTextView tvRank1Coin, @NonNull GameTextView tvRank2Coin, @NonNull GameTextView tvRank3Coin) {
    this.rootView = rootView;
    this.ivCoins = ivCoins;
    this.tvCoins = tvCoins;
    this.tvRank1Coin = tvRank1Coin;
    this.tvRank2Coin = tvRank2Coin;
    this.tvRank3Coin = tvRank3Coin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it yet. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_oblanex_match_title, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static MatchTitleBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView itself, so the root could match one of these ids.
    AppCompatImageView ivCoins = rootView.findViewById(R.id.iv_coins);
    GameTextView tvCoins = rootView.findViewById(R.id.tv_coins);
    GameTextView tvRank1Coin = rootView.findViewById(R.id.tv_rank1_coin);
    GameTextView tvRank2Coin = rootView.findViewById(R.id.tv_rank2_coin);
    GameTextView tvRank3Coin = rootView.findViewById(R.id.tv_rank3_coin);
    // All five lookups run before this single check, so the message does not say which view is
    // missing.
    if (ivCoins == null || tvCoins == null || tvRank1Coin == null || tvRank2Coin == null || tvRank3Coin == null) {
      throw new NullPointerException("Missing required view in layout_oblanex_match_title");
    }
    // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
    return new MatchTitleBinding((ConstraintLayout) rootView, ivCoins, tvCoins, tvRank1Coin, tvRank2Coin, tvRank3Coin);
  }
}
