package com.lanlatix.alrivio.ralsatra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.ralsatra.R;
import ralsatra.ui.binding.RalsatraBetPanelBinding;

/**
 * View binding of fragment_ralsatra_create (RalsatraCreateFragment): close, the fee panel and the start button.
 */
public final class FragmentRalsatraCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RalsatraBetPanelBinding vChooseBet;

  @NonNull
  public final GameButton btnStart;

  private FragmentRalsatraCreateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull RalsatraBetPanelBinding vChooseBet, @NonNull GameButton btnStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vChooseBet = vChooseBet;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRalsatraCreateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ralsatra_create, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentRalsatraCreateBinding bind(@NonNull View rootView) {
    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
    View vChooseBet = rootView.findViewById(R.id.v_choose_bet);
    GameButton btnStart = rootView.findViewById(R.id.btn_start);
    if (ivClose == null || vChooseBet == null || btnStart == null) {
      throw new NullPointerException("Missing required view in fragment_ralsatra_create");
    }
    return new FragmentRalsatraCreateBinding((ConstraintLayout) rootView, ivClose, RalsatraBetPanelBinding.bind(vChooseBet), btnStart);
  }
}
