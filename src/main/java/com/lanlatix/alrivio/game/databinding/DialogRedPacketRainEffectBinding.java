/*
 * Inflates the red packet rain dialog's layout and finds its animation view and close icon by id,
 * giving callers typed fields in place of repeated lookups. Both inflate overloads end in bind,
 * which checks each required id in turn and fails on the first one absent.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.lanlatix.frame.effect.view.WeAnimView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.game.R;

/** The views of dialog_red_packet_rain_effect.xml that the code reads. */
public final class DialogRedPacketRainEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final AppCompatImageView closeIcon;

  private DialogRedPacketRainEffectBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView, @NonNull AppCompatImageView closeIcon) {
    this.rootView = rootView;
    this.animView = animView;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketRainEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketRainEffectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it when asked, so bind runs on the same
    // root either way. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_red_packet_rain_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketRainEffectBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was not found, so the message below names it;
    // anim_view is checked before close_icon.
    missingId: {
      id = R.id.anim_view;
      WeAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      // The root must be the layout's ConstraintLayout; any other root type fails this cast.
      return new DialogRedPacketRainEffectBinding((ConstraintLayout) rootView, animView, closeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
