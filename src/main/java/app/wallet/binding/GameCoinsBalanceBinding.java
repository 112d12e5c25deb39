/*
 * Keeps typed references to the views of a game coins balance panel, located by id beneath a root
 * ConstraintLayout. bind performs one lookup per required child in a fixed sequence and leaves
 * early at the first null, turning that id into an exception message. When every child is present,
 * it passes them all to the constructor along with the cast root. Only bind is offered for
 * building from views, so the panel must already be inflated by the caller.
 */
package app.wallet.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.wallet.R;

public final class GameCoinsBalanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout gameCoinsBalanceLayout;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final ImageView faqIcon;

  /**
   * Found under R.id.rv_diamond_list, the same id the diamond balance panel uses for its list,
   * despite this panel showing game coins.
   */
  @NonNull
  public final RecyclerView diamondList;

  @NonNull
  public final AppCompatTextView faqTitle;

  @NonNull
  public final AppCompatTextView gameCoinsCount;

  @NonNull
  public final View faqClickArea;

  /**
   * faqTitle and gameCoinsCount share the AppCompatTextView type, as do coinIcon and faqIcon with
   * ImageView, so a positional mix-up compiles silently; bind passes them in parameter order.
   */
  public GameCoinsBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout gameCoinsBalanceLayout, @NonNull ImageView coinIcon,
      @NonNull ImageView faqIcon, @NonNull RecyclerView diamondList,
      @NonNull AppCompatTextView faqTitle, @NonNull AppCompatTextView gameCoinsCount,
      @NonNull View faqClickArea) {
    this.rootView = rootView;
    this.gameCoinsBalanceLayout = gameCoinsBalanceLayout;
    this.coinIcon = coinIcon;
    this.faqIcon = faqIcon;
    this.diamondList = diamondList;
    this.faqTitle = faqTitle;
    this.gameCoinsCount = gameCoinsCount;
    this.faqClickArea = faqClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCoinsBalanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // tv_faq_title is checked before tv_game_coins_count, so when both are absent only
    // tv_faq_title is named.
    missingId: {
      id = R.id.cl_game_coins_balance;
      ConstraintLayout gameCoinsBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsBalanceLayout == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.iv_faq;
      ImageView faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.rv_diamond_list;
      RecyclerView diamondList = ViewBindings.findChildViewById(rootView, id);
      if (diamondList == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      AppCompatTextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.tv_game_coins_count;
      AppCompatTextView gameCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsCount == null) {
        break missingId;
      }

      id = R.id.view_faq_click_area;
      View faqClickArea = ViewBindings.findChildViewById(rootView, id);
      if (faqClickArea == null) {
        break missingId;
      }

      // The ConstraintLayout cast applies to the root passed in, not to a child, so a root of
      // another class fails here with ClassCastException.
      return new GameCoinsBalanceBinding((ConstraintLayout) rootView, gameCoinsBalanceLayout,
          coinIcon, faqIcon, diamondList, faqTitle, gameCoinsCount, faqClickArea);
    }
    // Only the break statements lead here, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
