/*
 * Binds a mode selection layout containing two included mode entries. Each entry is found by id
 * and then bound through LudoModeMagicBinding, so each one must itself contain all five children
 * that class requires. A failure in either the outer lookup or the nested bind throws, and no
 * partial selection binding is ever returned.
 */
package ludo.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.newludo.R;

public final class LudoModeSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LudoModeMagicBinding magicMode;

  @NonNull
  public final LudoModeMagicBinding powerMode;

  public LudoModeSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull LudoModeMagicBinding magicMode, @NonNull LudoModeMagicBinding powerMode) {
    this.rootView = rootView;
    this.magicMode = magicMode;
    this.powerMode = powerMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoModeSelectBinding bind(@NonNull View rootView) {
    // Binds each included mode layout; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cl_mode_magic;
      // Kept as a plain View because it is only handed to the nested bind, which does its own
      // typing.
      View magicMode = ViewBindings.findChildViewById(rootView, id);
      if (magicMode == null) {
        break missingId;
      }
      // The nested bind throws its own exception naming the inner id. For example, a missing
      // iv_tick inside cl_mode_magic is reported as iv_tick, and cl_mode_power is never searched.
      LudoModeMagicBinding binding_magicMode = LudoModeMagicBinding.bind(magicMode);

      id = R.id.cl_mode_power;
      View powerMode = ViewBindings.findChildViewById(rootView, id);
      if (powerMode == null) {
        break missingId;
      }
      // powerMode reuses the same binding class, so its included layout must offer the same five
      // ids as magicMode.
      LudoModeMagicBinding binding_powerMode = LudoModeMagicBinding.bind(powerMode);

      return new LudoModeSelectBinding((ConstraintLayout) rootView, binding_magicMode,
          binding_powerMode);
    }
    // This reports only the outer ids cl_mode_magic or cl_mode_power. Inner failures never reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
