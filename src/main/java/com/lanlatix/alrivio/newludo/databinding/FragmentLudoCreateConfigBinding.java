/*
 * Gives typed access to the start button and three included sub-layouts of
 * fragment_ludo_create_config, so callers never search by id themselves. Both inflate overloads
 * lead into bind, which looks up each required view in field order and wraps the three included
 * roots in their own binding classes before building the instance. The first absent id stops
 * binding with a NullPointerException that names it, so this class and the layout file must keep
 * the same ids and view types.
 */
package com.lanlatix.alrivio.newludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.newludo.R;
import ludo.binding.LudoBetChooserBinding;
import ludo.binding.LudoModeSelectBinding;
import ludo.binding.ModeSelectBinding;

/** The views of fragment_ludo_create_config that the code reads. */
public final class FragmentLudoCreateConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameTextView btnStart;

  @NonNull
  public final ModeSelectBinding layoutModeSelect;

  @NonNull
  public final LudoModeSelectBinding layoutMagic;

  @NonNull
  public final LudoBetChooserBinding layoutBetsChoose;

  private FragmentLudoCreateConfigBinding(@NonNull ConstraintLayout rootView, @NonNull GameTextView btnStart, @NonNull ModeSelectBinding layoutModeSelect, @NonNull LudoModeSelectBinding layoutMagic, @NonNull LudoBetChooserBinding layoutBetsChoose) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.layoutModeSelect = layoutModeSelect;
    this.layoutMagic = layoutMagic;
    this.layoutBetsChoose = layoutBetsChoose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLudoCreateConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLudoCreateConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the root is added by the branch below instead, so it
    // is added at most once while still taking layout params from parent.
    View root = inflater.inflate(R.layout.fragment_ludo_create_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLudoCreateConfigBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after a break it still holds the id that failed;
    // if layout_magic is absent, btn_start and layout_mode_select were found and the message names
    // layout_magic.
    int id;
    missingId: {
      id = R.id.btn_start;
      GameTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }
      id = R.id.layout_mode_select;
      View layoutModeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (layoutModeSelectView == null) {
        break missingId;
      }
      // The included root goes to its own binding, which runs its own lookups and can throw for a
      // view missing inside it before the later ids here are checked.
      ModeSelectBinding layoutModeSelect = ModeSelectBinding.bind(layoutModeSelectView);
      id = R.id.layout_magic;
      View layoutMagicView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMagicView == null) {
        break missingId;
      }
      LudoModeSelectBinding layoutMagic = LudoModeSelectBinding.bind(layoutMagicView);
      id = R.id.layout_bets_choose;
      View layoutBetsChooseView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBetsChooseView == null) {
        break missingId;
      }
      LudoBetChooserBinding layoutBetsChoose = LudoBetChooserBinding.bind(layoutBetsChooseView);
      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new FragmentLudoCreateConfigBinding((ConstraintLayout) rootView, btnStart, layoutModeSelect, layoutMagic, layoutBetsChoose);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
