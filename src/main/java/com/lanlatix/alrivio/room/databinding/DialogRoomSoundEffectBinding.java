/*
 * Binds the close button and effect list of a sound effect panel layout onto an existing root
 * view. It fails with the resource name of the first child it cannot find.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/** The room's sound effect panel (SoundEffectPanelDialog, layout dialog_room_sound_effect): a close button over the effect grid. */
public final class DialogRoomSoundEffectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvSoundEffect;

  private DialogRoomSoundEffectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvSoundEffect) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvSoundEffect = rvSoundEffect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomSoundEffectBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id that was
    // not found, so a single throw site can report exactly that id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.rv_sound_effect;
      RecyclerView rvSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvSoundEffect == null) {
        break missingId;
      }
      return new DialogRoomSoundEffectBinding((LinearLayout) rootView, ivClose, rvSoundEffect);
    }
    // getResourceName turns the int id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
