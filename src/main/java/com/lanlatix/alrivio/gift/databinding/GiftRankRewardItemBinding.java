/*
 * Binds an item layout with a LinearLayout root, an image view and two text views for coins and
 * rank. inflate creates the item and passes it to bind. bind resolves the three views in order,
 * image, coins, then rank, and stops at the first missing one with a NullPointerException naming
 * it. The constructor is private, so every instance comes from bind and all three references are
 * set.
 */
package com.lanlatix.alrivio.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.gift.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** View binding of layout item_jackpot_reward_gift. */
public final class GiftRankRewardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final AppCompatTextView coins;

  @NonNull
  public final AppCompatTextView rank;

  private GiftRankRewardItemBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivGift, @NonNull AppCompatTextView coins, @NonNull AppCompatTextView rank) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.coins = coins;
    this.rank = rank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRankRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRankRewardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached while inflating, so the item's layout params still come from the parent. With
    // attachToParent the item is added below, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_jackpot_reward_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRankRewardItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which missing view is reported: with both coins and rank
    // absent, the message names coins.
    missingId: {
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.coins;
      AppCompatTextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.rank;
      AppCompatTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      return new GiftRankRewardItemBinding((LinearLayout) rootView, ivGift, coins, rank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
