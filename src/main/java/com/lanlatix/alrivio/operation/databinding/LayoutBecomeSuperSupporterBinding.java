/*
 * Wraps an inflated layout_become_super_supporter layout: a ConstraintLayout root with a reward
 * RecyclerView and an OK button of type AppCompatTextView. inflate inflates the layout, attaches
 * it only if asked, and hands the root to bind. bind requires both children and builds the
 * binding, or throws naming the missing one.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.alrivio.operation.R;

/**
 * The views of layout_become_super_supporter that the code binds.
 */
public final class LayoutBecomeSuperSupporterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReward;

  @NonNull
  public final AppCompatTextView btnOk;

  /**
   * Private; bind is the only caller, after both lookups succeed.
   */
  private LayoutBecomeSuperSupporterBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvReward, @NonNull AppCompatTextView btnOk) {
    this.rootView = rootView;
    this.rvReward = rvReward;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBecomeSuperSupporterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBecomeSuperSupporterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_become_super_supporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBecomeSuperSupporterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_reward is looked up first, so when both children are absent the exception names
      // rv_reward.
      id = R.id.rv_reward;
      RecyclerView rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      // A view with ID btn_ok that is not an AppCompatTextView throws ClassCastException here, not
      // the NullPointerException below.
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new LayoutBecomeSuperSupporterBinding((ConstraintLayout) rootView, rvReward, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
