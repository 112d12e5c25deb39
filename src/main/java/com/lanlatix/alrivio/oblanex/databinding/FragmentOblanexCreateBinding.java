/*
 * Binds fragment_oblanex_create: three icons, an included bet chooser wrapped in ChooseBetBinding,
 * and a GameButton for start. inflate never lets the inflater attach; it adds the root itself when
 * asked and hands it to bind. bind looks up all five views first and checks them together. On a
 * missing view it throws a NullPointerException that names the layout, not the id. Only after
 * every check passes does the nested ChooseBetBinding resolve its own children.
 */
package com.lanlatix.alrivio.oblanex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.oblanex.R;
import databinding.ChooseBetBinding;

/**
 * View binding of fragment_oblanex_create (OblanexCreateFragment): close, rule, guide, the fee and the start button.
 */
public final class FragmentOblanexCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivRule;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final ChooseBetBinding vChooseBet;

  @NonNull
  public final GameButton btnStart;

  private FragmentOblanexCreateBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivRule, @NonNull AppCompatImageView ivGuide, @NonNull ChooseBetBinding vChooseBet, @NonNull GameButton btnStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivRule = ivRule;
    this.ivGuide = ivGuide;
    this.vChooseBet = vChooseBet;
    this.btnStart = btnStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOblanexCreateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attachment happens on the next line, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.fragment_oblanex_create, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentOblanexCreateBinding bind(@NonNull View rootView) {
    // rootView.findViewById also matches the root itself, unlike the ViewBindings lookup used by
    // the ludo bindings.
    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
    AppCompatImageView ivRule = rootView.findViewById(R.id.iv_rule);
    AppCompatImageView ivGuide = rootView.findViewById(R.id.iv_guide);
    // Kept as a plain View until the null check passes, so ChooseBetBinding.bind is never handed
    // null.
    View vChooseBet = rootView.findViewById(R.id.v_choose_bet);
    GameButton btnStart = rootView.findViewById(R.id.btn_start);
    // One combined check: any missing view gives the same message, without saying which of the
    // five ids was absent.
    if (ivClose == null || ivRule == null || ivGuide == null || vChooseBet == null || btnStart == null) {
      throw new NullPointerException("Missing required view in fragment_oblanex_create");
    }
    // ChooseBetBinding.bind runs last, so a view missing inside the bet chooser throws from there
    // after the outer views are known to exist.
    return new FragmentOblanexCreateBinding((ConstraintLayout) rootView, ivClose, ivRule, ivGuide, ChooseBetBinding.bind(vChooseBet), btnStart);
  }
}
