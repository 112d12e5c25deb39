/*
 * Holds typed references to the views of the single-match fragment layout, so callers skip
 * repeated lookups. inflate builds the layout detached, adds it to the parent when asked, then
 * hands the root to bind. bind looks up the four children, wraps the two included layouts in their
 * own bindings, and fails at once when any child is absent. The fields are set only in the
 * constructor and never change.
 */
package com.lanlatix.alrivio.ralsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.ralsatra.R;
import ralsatra.ui.binding.RalsatraRankCoinBinding;
import ralsatra.ui.binding.RalsatraVersusBinding;

/**
 * View binding of fragment_ralsatra_single_match (RalsatraSingleMatchFragment): close, the title, the two seats and the coin flight layer.
 */
public final class FragmentRalsatraSingleMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RalsatraRankCoinBinding vMatchingTitle;

  @NonNull
  public final RalsatraVersusBinding vMatching;

  @NonNull
  public final FrameLayout vCoinsCollect;

  private FragmentRalsatraSingleMatchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull RalsatraRankCoinBinding vMatchingTitle, @NonNull RalsatraVersusBinding vMatching, @NonNull FrameLayout vCoinsCollect) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vMatchingTitle = vMatchingTitle;
    this.vMatching = vMatching;
    this.vCoinsCollect = vCoinsCollect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRalsatraSingleMatchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view by hand keeps the returned view equal to the layout's
    // own root, so bind can cast it to ConstraintLayout; passing true to inflate would return the
    // parent instead. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_ralsatra_single_match, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentRalsatraSingleMatchBinding bind(@NonNull View rootView) {
    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
    View vMatchingTitle = rootView.findViewById(R.id.v_matching_title);
    View vMatching = rootView.findViewById(R.id.v_matching);
    FrameLayout vCoinsCollect = rootView.findViewById(R.id.v_coins_collect);
    // One check covers all four lookups, so the message names the layout rather than the id that
    // was missing.
    if (ivClose == null || vMatchingTitle == null || vMatching == null || vCoinsCollect == null) {
      throw new NullPointerException("Missing required view in fragment_ralsatra_single_match");
    }
    return new FragmentRalsatraSingleMatchBinding((ConstraintLayout) rootView, ivClose, RalsatraRankCoinBinding.bind(vMatchingTitle), RalsatraVersusBinding.bind(vMatching), vCoinsCollect);
  }
}
