/*
 * Holds the eleven views of one pay record row, ten children plus the root, as typed fields.
 * inflate builds the row and then calls bind, which also accepts an existing row. bind looks up
 * each child by id in a fixed order and builds the binding once all are present. The first absent
 * id stops the search and is reported in a NullPointerException, so a binding from bind never
 * holds a null field.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.wallet.R;

/**
 * Typed references to the views of wallet_pay_record_item (written for this build, in the form of a generated view binding).
 */
public final class PayRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvOrderId;

  /**
   * The only child typed as a plain ImageView, so bind's lookup for iv_coin needs an ImageView or
   * a subclass there.
   */
  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final AppCompatTextView tvCoins;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final LinearLayout reasonContainer;

  @NonNull
  public final AppCompatTextView tvReason;

  /**
   * Stores the references as given; nothing here checks them against the layout.
   */
  public PayRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvOrderNumber,
      @NonNull AppCompatTextView tvOrderId,
      @NonNull ImageView ivCoin,
      @NonNull AppCompatTextView tvCoins,
      @NonNull AppCompatTextView tvBalance,
      @NonNull LinearLayout reasonContainer,
      @NonNull AppCompatTextView tvReason) {
    this.rootView = rootView;
    this.tvType = tvType;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderId = tvOrderId;
    this.ivCoin = ivCoin;
    this.tvCoins = tvCoins;
    this.tvBalance = tvBalance;
    this.reasonContainer = reasonContainer;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from the root's layout_ attributes and the
    // row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_pay_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_description;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      AppCompatTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      AppCompatTextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.reason_container;
      LinearLayout reasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (reasonContainer == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      AppCompatTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new PayRecordBinding((LinearLayout) rootView, tvType, tvDescription, tvTime, tvOrderNumber, tvOrderId, ivCoin, tvCoins, tvBalance, reasonContainer, tvReason);
    }
    // Example: if the first four views are found but tv_order_id is missing, id holds
    // R.id.tv_order_id and the message ends with id/tv_order_id in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
