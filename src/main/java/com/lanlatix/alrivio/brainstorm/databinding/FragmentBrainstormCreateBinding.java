/*
 * Wraps the brainstorm create screen's views, resolved from an already inflated root by bind. bind
 * is the only way to get an instance, since the constructor is private. The bet-chooser row gets
 * its own nested binding, built by BetsChooserBinding.bind from that row's root view.
 */
package com.lanlatix.alrivio.brainstorm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import brainstorm.binding.BetsChooserBinding;
import com.lanlatix.alrivio.brainstorm.R;
import com.lanlatix.alrivio.commonui.game.GameButton;

/**
 * View binding of fragment_brainstorm_create (BrainStormCreateFragment): back, the bet chooser and the start button.
 */
public final class FragmentBrainstormCreateBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; callers reach the root through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final BetsChooserBinding layoutChooseBets;

  @NonNull
  public final GameButton btnStart;

  private FragmentBrainstormCreateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
      @NonNull BetsChooserBinding layoutChooseBets, @NonNull GameButton btnStart) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutChooseBets = layoutChooseBets;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrainstormCreateBinding bind(@NonNull View rootView) {
    AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
    // Kept as a plain View: only its subtree matters, and BetsChooserBinding.bind resolves the
    // chooser's own views from it. View.findViewById also matches rootView itself, not only its
    // descendants.
    View layoutChooseBets = rootView.findViewById(R.id.layout_choose_bets);
    GameButton btnStart = rootView.findViewById(R.id.btn_start);
    // The three lookups are checked together, so the message cannot say which view is absent.
    // BetsChooserBinding.bind runs only after this check passes.
    if (ivBack == null || layoutChooseBets == null || btnStart == null) {
      throw new NullPointerException("Missing required view in fragment_brainstorm_create");
    }
    return new FragmentBrainstormCreateBinding((ConstraintLayout) rootView, ivBack,
        BetsChooserBinding.bind(layoutChooseBets), btnStart);
  }
}
