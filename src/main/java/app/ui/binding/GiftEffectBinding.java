/*
 * Gives the minimizable gift effect view typed handles to its seven required child views plus its
 * root ConstraintLayout. Instances come only from inflate or bind, since the constructor is
 * private. inflate builds the layout unattached, optionally adds it to parent, and calls bind;
 * bind looks up each id in a fixed order and either returns a binding holding all seven or throws
 * naming the first id not found, so a partly bound instance never exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.effect.view.EffectView;

/**
 * Binding for layout_gift_effect (MinimizableGiftEffectView): the effect player, the tap area over it, the
 * full-screen top bar (minimize, mute) and the minimized bar (restore).
 */
public final class GiftEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView bgEffectView;

  @NonNull
  public final View clickArea;

  @NonNull
  public final ConstraintLayout normalTopCl;

  @NonNull
  public final AppCompatImageView minimizeButton;

  @NonNull
  public final AppCompatImageView muteButton;

  @NonNull
  public final ConstraintLayout minimizedTopCl;

  @NonNull
  public final AppCompatImageView restoreButton;

  private GiftEffectBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView bgEffectView, @NonNull View clickArea, @NonNull ConstraintLayout normalTopCl, @NonNull AppCompatImageView minimizeButton, @NonNull AppCompatImageView muteButton, @NonNull ConstraintLayout minimizedTopCl, @NonNull AppCompatImageView restoreButton) {
    this.rootView = rootView;
    this.bgEffectView = bgEffectView;
    this.clickArea = clickArea;
    this.normalTopCl = normalTopCl;
    this.minimizeButton = minimizeButton;
    this.muteButton = muteButton;
    this.minimizedTopCl = minimizedTopCl;
    this.restoreButton = restoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's own root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.layout_gift_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftEffectBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so leaving the block carries the missing one; lookups
    // run from the effect player through the full-screen bar to the minimized bar, and the first
    // gap in that order is the one reported.
    missingId: {
      id = R.id.bg_effect_view;
      EffectView bgEffectView = ViewBindings.findChildViewById(rootView, id);
      if (bgEffectView == null) {
        break missingId;
      }

      id = R.id.click_area;
      // clickArea is kept as a plain View, so any view type carrying this id satisfies the lookup.
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.normal_top_cl;
      ConstraintLayout normalTopCl = ViewBindings.findChildViewById(rootView, id);
      if (normalTopCl == null) {
        break missingId;
      }

      id = R.id.minimize_button;
      AppCompatImageView minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      AppCompatImageView muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.minimized_top_cl;
      ConstraintLayout minimizedTopCl = ViewBindings.findChildViewById(rootView, id);
      if (minimizedTopCl == null) {
        break missingId;
      }

      id = R.id.restore_button;
      AppCompatImageView restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new GiftEffectBinding((ConstraintLayout) rootView, bgEffectView, clickArea, normalTopCl, minimizeButton, muteButton, minimizedTopCl, restoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, so a layout lacking only mute_button
    // yields a message ending in id/mute_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
