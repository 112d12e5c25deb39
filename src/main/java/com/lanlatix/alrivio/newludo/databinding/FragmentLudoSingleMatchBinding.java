/*
 * Binds fragment_ludo_single_match: a close icon, a title, a plain FrameLayout and two nested
 * bindings, LudoBetsRankBinding for layout_bets_count_coins and LudoSingleMatchingViewsBinding for
 * matching_views. The second nested binding is defined in this same package and resolves four
 * SingleMatchingView children. inflate always produces an unattached root first, and then bind
 * runs the required-view checks in field order, from iv_close to matching_views. The first id that
 * is not found is reported by resource name in a NullPointerException. A nested binding that lacks
 * a view inside its own layout throws from within its own bind call.
 */
package com.lanlatix.alrivio.newludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.newludo.R;
import ludo.binding.LudoBetsRankBinding;

/** The views of fragment_ludo_single_match that the code reads. */
public final class FragmentLudoSingleMatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final GameTextView tvTitle;

  @NonNull
  public final LudoBetsRankBinding layoutBetsCountCoins;

  @NonNull
  public final FrameLayout layoutCoinsCollectAnim;

  @NonNull
  public final LudoSingleMatchingViewsBinding matchingViews;

  private FragmentLudoSingleMatchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull GameTextView tvTitle, @NonNull LudoBetsRankBinding layoutBetsCountCoins, @NonNull FrameLayout layoutCoinsCollectAnim, @NonNull LudoSingleMatchingViewsBinding matchingViews) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.layoutBetsCountCoins = layoutBetsCountCoins;
    this.layoutCoinsCollectAnim = layoutCoinsCollectAnim;
    this.matchingViews = matchingViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLudoSingleMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLudoSingleMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so the inflater only borrows parent for
    // layout params; with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ludo_single_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLudoSingleMatchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the one throw below; id always holds the
    // last id tried.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_title;
      GameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.layout_bets_count_coins;
      View layoutBetsCountCoinsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBetsCountCoinsView == null) {
        break missingId;
      }
      // The view found for layout_bets_count_coins must be the root of the included layout, since
      // LudoBetsRankBinding.bind looks for its children beneath it.
      LudoBetsRankBinding layoutBetsCountCoins = LudoBetsRankBinding.bind(layoutBetsCountCoinsView);
      id = R.id.layout_coins_collect_anim;
      // Unlike the two included layouts, this container is exposed as a bare FrameLayout with no
      // nested binding.
      FrameLayout layoutCoinsCollectAnim = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinsCollectAnim == null) {
        break missingId;
      }
      id = R.id.matching_views;
      View matchingViewsView = ViewBindings.findChildViewById(rootView, id);
      if (matchingViewsView == null) {
        break missingId;
      }
      // This is checked last, so a layout missing both layout_coins_collect_anim and
      // matching_views reports only layout_coins_collect_anim.
      LudoSingleMatchingViewsBinding matchingViews = LudoSingleMatchingViewsBinding.bind(matchingViewsView);
      // The cast requires a ConstraintLayout root, matching the declared type of rootView and
      // getRoot.
      return new FragmentLudoSingleMatchBinding((ConstraintLayout) rootView, ivClose, tvTitle, layoutBetsCountCoins, layoutCoinsCollectAnim, matchingViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
