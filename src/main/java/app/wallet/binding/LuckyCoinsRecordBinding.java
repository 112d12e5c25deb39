/*
 * Holds the five views of one lucky coins record row as typed fields. Both inflate overloads build
 * the row and then call bind, which finds the four children by id in order and passes them to the
 * constructor with the root. A missing child ends the lookups with a NullPointerException naming
 * the first absent id.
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
 * Typed references to the views of wallet_lucky_coins_record_item (written for this build, in the form of a generated view binding).
 */
public final class LuckyCoinsRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvLuckyCoinBalance;

  public LuckyCoinsRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvLuckyCoinBalance) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvAmount = tvAmount;
    this.tvLuckyCoinBalance = tvLuckyCoinBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyCoinsRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params, and the row is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyCoinsRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_lucky_coins_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyCoinsRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_lucky_coin_balance;
      AppCompatTextView tvLuckyCoinBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyCoinBalance == null) {
        break missingId;
      }

      return new LuckyCoinsRecordBinding((LinearLayout) rootView, tvTitle, tvTime, tvAmount, tvLuckyCoinBalance);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into
    // package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
