/*
 * Holds the views of one recharge product row: the LinearLayout root and three text views. The
 * inflate overloads build the row and pass it to bind, which finds each text view by id in order
 * and builds the binding. The first absent id ends the lookups in a NullPointerException, so a
 * binding from bind has all three set.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.wallet.R;

/**
 * Typed references to the views of wallet_recharge_product_item (written for this build, in the form of a generated view binding).
 */
public final class RechargeProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvBonus;

  @NonNull
  public final AppCompatTextView tvPrice;

  public RechargeProductBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCoins,
      @NonNull AppCompatTextView tvBonus,
      @NonNull AppCompatTextView tvPrice) {
    this.rootView = rootView;
    this.tvCoins = tvCoins;
    this.tvBonus = tvBonus;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from its layout_ attributes and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_recharge_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_coins;
      AppCompatTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      AppCompatTextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new RechargeProductBinding((LinearLayout) rootView, tvCoins, tvBonus, tvPrice);
    }
    // id holds the failed lookup's id, and getResourceName renders it as package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
