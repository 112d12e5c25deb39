/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and keeps six of its
 * descendant views in typed final fields, so callers reach them without repeated id lookups. The
 * only way to build one from a view tree is bind, which resolves each required id in a fixed order
 * and either returns a fully populated instance or throws. There is no inflate method here, so the
 * caller must inflate the layout itself and pass its root to bind.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.store.R;

public final class BuyDiscountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buyBtn;

  @NonNull
  public final RecyclerView discountList;

  @NonNull
  public final AppCompatTextView goodId;

  @NonNull
  public final AppCompatImageView idIcon;

  @NonNull
  public final AppCompatImageView lightIcon;

  @NonNull
  public final ConstraintLayout titleLayout;

  public BuyDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buyBtn, @NonNull RecyclerView discountList,
      @NonNull AppCompatTextView goodId, @NonNull AppCompatImageView idIcon,
      @NonNull AppCompatImageView lightIcon, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.discountList = discountList;
    this.goodId = goodId;
    this.idIcon = idIcon;
    this.lightIcon = lightIcon;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so only the first absent id is reported: if buy_btn is found
      // but discount_list is not, id still holds R.id.discount_list at the break and that name
      // goes into the message, even when later views are missing too.
      id = R.id.buy_btn;
      AppCompatTextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.discount_list;
      RecyclerView discountList = ViewBindings.findChildViewById(rootView, id);
      if (discountList == null) {
        break missingId;
      }

      id = R.id.good_id;
      AppCompatTextView goodId = ViewBindings.findChildViewById(rootView, id);
      if (goodId == null) {
        break missingId;
      }

      id = R.id.id_icon;
      AppCompatImageView idIcon = ViewBindings.findChildViewById(rootView, id);
      if (idIcon == null) {
        break missingId;
      }

      id = R.id.light_icon;
      AppCompatImageView lightIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, even
      // when every child view was found.
      return new BuyDiscountBinding((ConstraintLayout) rootView, buyBtn, discountList, goodId,
          idIcon, lightIcon, titleLayout);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/entry
    // name so the exception names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
