/*
 * Holds the eleven views of one diamond record row as typed fields, so callers need no id lookups.
 * Both inflate overloads build the row from its layout and hand it to bind, and bind can also wrap
 * a row that already exists. bind looks up each child by id in a fixed order and passes them all
 * to the constructor. The first id it cannot find stops the lookups and becomes a
 * NullPointerException naming that id, so a binding returned by bind has every field set.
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
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.wallet.R;

/**
 * Typed references to the views of wallet_diamond_record_item (written for this build, in the form of a generated view binding).
 */
public final class DiamondRecordBinding implements ViewBinding {
  /**
   * The same view that was handed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final LinearLayout reasonContainer;

  @NonNull
  public final AppCompatTextView tvReason;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView tvGiftCount;

  @NonNull
  public final NetworkImageView ivSenderAvatar;

  /**
   * Only stores the references and checks none of them; bind is the path that ensures each one was
   * found.
   */
  public DiamondRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvAmount,
      @NonNull AppCompatTextView tvBalance,
      @NonNull LinearLayout reasonContainer,
      @NonNull AppCompatTextView tvReason,
      @NonNull AppCompatTextView tvMessage,
      @NonNull LinearLayout giftContainer,
      @NonNull NetworkImageView ivGift,
      @NonNull AppCompatTextView tvGiftCount,
      @NonNull NetworkImageView ivSenderAvatar) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.reasonContainer = reasonContainer;
    this.tvReason = tvReason;
    this.tvMessage = tvMessage;
    this.giftContainer = giftContainer;
    this.ivGift = ivGift;
    this.tvGiftCount = tvGiftCount;
    this.ivSenderAvatar = ivSenderAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_diamond_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.gift_container;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      AppCompatTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      NetworkImageView ivSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new DiamondRecordBinding((LinearLayout) rootView, tvTime, tvAmount, tvBalance, reasonContainer, tvReason, tvMessage, giftContainer, ivGift, tvGiftCount, ivSenderAvatar);
    }
    // getResourceName gives the package:id/entry form. For example, if tv_time is found but
    // tv_amount is absent, id holds R.id.tv_amount and the message ends in id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
