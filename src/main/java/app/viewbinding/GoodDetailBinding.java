/*
 * Wraps an already inflated tree with a ConstraintLayout root and holds eight of its descendants:
 * five text views, two image views and one plain view. bind resolves them in the declared order
 * and builds the instance only when all eight exist; the first absent id stops the search and
 * becomes the exception message. There is no inflate method, so inflation is the caller's job.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.store.R;

public final class GoodDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btn;

  /**
   * Typed as plain View, so a view of any class carrying the divide_line id satisfies bind.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView expire;

  @NonNull
  public final AppCompatTextView goldCoins;

  @NonNull
  public final AppCompatTextView goodId;

  @NonNull
  public final AppCompatImageView goodIdIcon;

  @NonNull
  public final AppCompatImageView lightIcon;

  public GoodDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btn,
      @NonNull View divideLine, @NonNull AppCompatTextView duration, @NonNull AppCompatTextView expire,
      @NonNull AppCompatTextView goldCoins, @NonNull AppCompatTextView goodId,
      @NonNull AppCompatImageView goodIdIcon, @NonNull AppCompatImageView lightIcon) {
    this.rootView = rootView;
    this.btn = btn;
    this.divideLine = divideLine;
    this.duration = duration;
    this.expire = expire;
    this.goldCoins = goldCoins;
    this.goodId = goodId;
    this.goodIdIcon = goodIdIcon;
    this.lightIcon = lightIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The order here decides which id is reported: if btn and divide_line are found but duration
      // is not, the message names duration and expire through light_icon are never looked up.
      id = R.id.btn;
      AppCompatTextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.expire;
      AppCompatTextView expire = ViewBindings.findChildViewById(rootView, id);
      if (expire == null) {
        break missingId;
      }

      id = R.id.gold_coins;
      AppCompatTextView goldCoins = ViewBindings.findChildViewById(rootView, id);
      if (goldCoins == null) {
        break missingId;
      }

      id = R.id.good_id;
      // good_id and good_id_icon are separate ids, so each must be present on its own for bind to
      // succeed.
      AppCompatTextView goodId = ViewBindings.findChildViewById(rootView, id);
      if (goodId == null) {
        break missingId;
      }

      id = R.id.good_id_icon;
      AppCompatImageView goodIdIcon = ViewBindings.findChildViewById(rootView, id);
      if (goodIdIcon == null) {
        break missingId;
      }

      id = R.id.light_icon;
      AppCompatImageView lightIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even after all eight
      // lookups succeed.
      return new GoodDetailBinding((ConstraintLayout) rootView, btn, divideLine, duration, expire,
          goldCoins, goodId, goodIdIcon, lightIcon);
    }
    // Runs only after a break; getResourceName turns the id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
