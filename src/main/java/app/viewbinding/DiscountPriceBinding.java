/*
 * Binds the item_id_discount_price layout, whose root is a ConstraintLayout, to five typed fields
 * for its child views. Callers either hand a LayoutInflater to inflate, which creates the tree and
 * then delegates to bind, or pass an existing root straight to bind. Both paths end in bind, which
 * resolves every id in a fixed order and either returns a complete instance or throws naming the
 * first missing view.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.store.R;

public final class DiscountPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView goldCoins;

  @NonNull
  public final AppCompatTextView off;

  @NonNull
  public final ConstraintLayout offLayout;

  @NonNull
  public final AppCompatTextView offPercent;

  public DiscountPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView goldCoins,
      @NonNull AppCompatTextView off, @NonNull ConstraintLayout offLayout,
      @NonNull AppCompatTextView offPercent) {
    this.rootView = rootView;
    this.duration = duration;
    this.goldCoins = goldCoins;
    this.off = off;
    this.offLayout = offLayout;
    this.offPercent = offPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, while a
    // non-null parent still supplies its layout params; attaching is done separately below so bind
    // always receives the right view.
    View root = inflater.inflate(R.layout.item_id_discount_price, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountPriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Ids are checked as duration, gold_coins, off, off_layout, off_percent; if off is the first
      // one absent, the message names off even when off_percent is absent as well.
      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.gold_coins;
      AppCompatTextView goldCoins = ViewBindings.findChildViewById(rootView, id);
      if (goldCoins == null) {
        break missingId;
      }

      id = R.id.off;
      AppCompatTextView off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.off_layout;
      ConstraintLayout offLayout = ViewBindings.findChildViewById(rootView, id);
      if (offLayout == null) {
        break missingId;
      }

      id = R.id.off_percent;
      AppCompatTextView offPercent = ViewBindings.findChildViewById(rootView, id);
      if (offPercent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DiscountPriceBinding((ConstraintLayout) rootView, duration, goldCoins, off,
          offLayout, offPercent);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
