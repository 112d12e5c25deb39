package com.lanlatix.alrivio.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.pk.R;

/** References to the item_game_pk_record views: one past game PK (the game, the user's place, the coins won). */
public final class ItemGamePkRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvGame;

  @NonNull
  public final AppCompatImageView ivTop1;

  @NonNull
  public final AppCompatTextView tvResult;

  @NonNull
  public final AppCompatTextView tvCoins;

  private ItemGamePkRecordBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvGame, @NonNull AppCompatImageView ivTop1, @NonNull AppCompatTextView tvResult, @NonNull AppCompatTextView tvCoins) {
    this.rootView = rootView;
    this.tvGame = tvGame;
    this.ivTop1 = ivTop1;
    this.tvResult = tvResult;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGamePkRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_pk_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGamePkRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_game;
      AppCompatTextView tvGame = ViewBindings.findChildViewById(rootView, id);
      if (tvGame == null) {
        break missingId;
      }
      id = R.id.iv_top1;
      AppCompatImageView ivTop1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTop1 == null) {
        break missingId;
      }
      id = R.id.tv_result;
      AppCompatTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }
      id = R.id.tv_coins;
      AppCompatTextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }
      return new ItemGamePkRecordBinding((ConstraintLayout) rootView, tvGame, ivTop1, tvResult, tvCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
