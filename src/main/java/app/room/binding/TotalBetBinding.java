/*
 * Binds a layout that is inflated straight into a supplied parent, so the parent itself becomes
 * the holder's root and is typed as a plain View. The holder exposes two StrokeTextViews and an
 * AppCompatTextView. inflate adds the layout's views to the parent, and bind then finds them under
 * it.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.text.StrokeTextView;
import com.lanlatix.alrivio.room.R;

public final class TotalBetBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final StrokeTextView amountShadow;

  @NonNull
  public final AppCompatTextView betLabel;

  @NonNull
  public final StrokeTextView totalAmount;

  public TotalBetBinding(@NonNull View rootView, @NonNull StrokeTextView amountShadow,
      @NonNull AppCompatTextView betLabel, @NonNull StrokeTextView totalAmount) {
    this.rootView = rootView;
    this.amountShadow = amountShadow;
    this.betLabel = betLabel;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalBetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected explicitly, before
    // any inflation, with a NullPointerException naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored because bind is
    // given parent directly.
    inflater.inflate(R.layout.view_game_total_bet, parent);
    return bind(parent);
  }

  @NonNull
  public static TotalBetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_amount_shadow;
      StrokeTextView amountShadow = ViewBindings.findChildViewById(rootView, id);
      if (amountShadow == null) {
        break missingId;
      }

      id = R.id.tv_bet_label;
      AppCompatTextView betLabel = ViewBindings.findChildViewById(rootView, id);
      if (betLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      StrokeTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // rootView is stored without a cast, since any View may serve as the root here.
      return new TotalBetBinding(rootView, amountShadow, betLabel, totalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
