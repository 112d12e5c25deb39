/*
 * Wraps the reward dialog layout and exposes its root, reward list and close button as typed
 * fields. Both inflate overloads end in bind, which finds each required view by id and throws when
 * one is absent; an instance only comes from bind.
 */
package com.lanlatix.alrivio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.alrivio.R;

/**
 * The views of dialog_buy_new_user_reward that the code binds.
 */
public final class DialogBuyNewUserRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final AppCompatImageView btnClose;

  private DialogBuyNewUserRewardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvReward, @NonNull AppCompatImageView btnClose) {
    this.rootView = rootView;
    this.rvReward = rvReward;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyNewUserRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyNewUserRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind gets the layout's own root rather than
    // the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.dialog_buy_new_user_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyNewUserRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    // Reaching the return means both views exist.
    missingId: {
      id = R.id.rv_reward;
      RecyclerView rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new DialogBuyNewUserRewardBinding((ConstraintLayout) rootView, rvReward, btnClose);
    }
    // The resource name, in package:type/entry form, names the missing view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
