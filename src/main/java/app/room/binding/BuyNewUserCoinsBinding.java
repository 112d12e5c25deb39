/*
 * Collects the views of one inflated layout into final fields: a ConstraintLayout root holding a
 * button, four image views and two text views. The static bind method looks each child up once by
 * resource id and hands the results to the constructor, so callers use the fields instead of
 * searching again. bind fails fast with a NullPointerException that names the first required id it
 * cannot find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class BuyNewUserCoinsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final AppCompatImageView ivBuyNewUserCoins;

  @NonNull
  public final AppCompatImageView ivBuyNewUserImage;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTabBg;

  @NonNull
  public final AppCompatTextView tvTitleCoins;

  @NonNull
  public final AppCompatTextView tvTitleSend;

  public BuyNewUserCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSend, @NonNull AppCompatImageView ivBuyNewUserCoins,
      @NonNull AppCompatImageView ivBuyNewUserImage, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivTabBg, @NonNull AppCompatTextView tvTitleCoins,
      @NonNull AppCompatTextView tvTitleSend) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivBuyNewUserCoins = ivBuyNewUserCoins;
    this.ivBuyNewUserImage = ivBuyNewUserImage;
    this.ivClose = ivClose;
    this.ivTabBg = ivTabBg;
    this.tvTitleCoins = tvTitleCoins;
    this.tvTitleSend = tvTitleSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, btn_send first and tv_title_send last, and stop at the first
   * missing id. For example, if iv_close is absent, the exception names iv_close, and iv_tab_bg
   * and both text views are never searched.
   */
  @NonNull
  public static BuyNewUserCoinsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block before the return and lands on the error path, with id
    // still set to the id that failed.
    missingId: {
      id = R.id.btn_send;
      // findChildViewById searches beneath rootView and returns null when no view has the id. A
      // view that has the id but is of another type throws ClassCastException at this assignment
      // instead.
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_buy_new_user_coins;
      AppCompatImageView ivBuyNewUserCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyNewUserCoins == null) {
        break missingId;
      }

      id = R.id.iv_buy_new_user_image;
      AppCompatImageView ivBuyNewUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyNewUserImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_tab_bg;
      AppCompatImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R.id.tv_title_coins;
      AppCompatTextView tvTitleCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCoins == null) {
        break missingId;
      }

      id = R.id.tv_title_send;
      AppCompatTextView tvTitleSend = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSend == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws after every lookup has
      // already succeeded.
      return new BuyNewUserCoinsBinding((ConstraintLayout) rootView, btnSend, ivBuyNewUserCoins,
          ivBuyNewUserImage, ivClose, ivTabBg, tvTitleCoins, tvTitleSend);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
