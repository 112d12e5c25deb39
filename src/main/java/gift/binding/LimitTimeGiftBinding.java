/*
 * Binds the eight required child views of the item_limit_time_gift layout, under a
 * ConstraintLayout root. inflate inflates the layout, optionally attaches it, and passes it to
 * bind. bind finds each view by id in a fixed order. It builds the binding only if all of them are
 * present, and otherwise throws a NullPointerException that names the first missing id. The two
 * combo view fields hold different custom types, and each needs its own id in the layout.
 */
package gift.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.gift.R;
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView;
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView;

public final class LimitTimeGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * comboMask is typed as plain View, so any view class under combo_mask passes the lookup. The
   * other fields need their specific classes.
   */
  @NonNull
  public final View comboMask;

  @NonNull
  public final NetworkImageView icon;

  /**
   * Both jackpotSendGiftComboView and sendGiftComboView are required. A layout that holds only one
   * of them makes bind throw.
   */
  @NonNull
  public final JackpotSendGiftComboView jackpotSendGiftComboView;

  /**
   * name, price, tvExp and tvLimitTime all share the AppCompatTextView type, so only their ids
   * tell them apart.
   */
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  @NonNull
  public final AppCompatTextView tvExp;

  @NonNull
  public final AppCompatTextView tvLimitTime;

  public LimitTimeGiftBinding(@NonNull ConstraintLayout rootView, @NonNull View comboMask,
      @NonNull NetworkImageView icon, @NonNull JackpotSendGiftComboView jackpotSendGiftComboView,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView price,
      @NonNull SendGiftComboView sendGiftComboView, @NonNull AppCompatTextView tvExp,
      @NonNull AppCompatTextView tvLimitTime) {
    this.rootView = rootView;
    this.comboMask = comboMask;
    this.icon = icon;
    this.jackpotSendGiftComboView = jackpotSendGiftComboView;
    this.name = name;
    this.price = price;
    this.sendGiftComboView = sendGiftComboView;
    this.tvExp = tvExp;
    this.tvLimitTime = tvLimitTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimitTimeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the item view rather than the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_limit_time_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimitTimeGiftBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    // Example: with icon present but jackpot_send_gift_combo_view missing, the block breaks there
    // with that id. The lookups of name, price, the second combo view and both text views never
    // run.
    missingId: {
      id = R.id.combo_mask;
      View comboMask = ViewBindings.findChildViewById(rootView, id);
      if (comboMask == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.jackpot_send_gift_combo_view;
      // The generic result type comes from this variable, so a view of another class under this id
      // throws ClassCastException here instead of producing null.
      JackpotSendGiftComboView jackpotSendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (jackpotSendGiftComboView == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      AppCompatTextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_limit_time;
      AppCompatTextView tvLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTime == null) {
        break missingId;
      }

      // The root cast is checked only at run time and throws ClassCastException for a
      // non-ConstraintLayout root. Four text view arguments share one type, so their order must
      // match the constructor parameters exactly.
      return new LimitTimeGiftBinding((ConstraintLayout) rootView, comboMask, icon,
          jackpotSendGiftComboView, name, price, sendGiftComboView, tvExp, tvLimitTime);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
