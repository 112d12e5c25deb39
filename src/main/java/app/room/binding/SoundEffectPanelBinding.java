/*
 * Gives typed access to a close button, a RecyclerView and a text view inside a panel layout
 * rooted at a ConstraintLayout. bind looks up the three children in turn and constructs the holder
 * only when all of them exist. Otherwise it throws, naming the first ID it could not find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

public final class SoundEffectPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rvSoundEffect;

  @NonNull
  public final AppCompatTextView tvRoomClubTicket;

  /**
   * Stores the references as given, with no lookup or check of its own.
   */
  public SoundEffectPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rvSoundEffect,
      @NonNull AppCompatTextView tvRoomClubTicket) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvSoundEffect = rvSoundEffect;
    this.tvRoomClubTicket = tvRoomClubTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundEffectPanelBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so after a break it identifies the missing view.
    int id;
    missingId: {
      // A null from any lookup leaves the labeled block at once; with iv_close missing, the later
      // two are never searched.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_sound_effect;
      RecyclerView rvSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (rvSoundEffect == null) {
        break missingId;
      }

      id = R.id.tv_room_club_ticket;
      AppCompatTextView tvRoomClubTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomClubTicket == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, and only after all
      // three children were found.
      return new SoundEffectPanelBinding((ConstraintLayout) rootView, ivClose, rvSoundEffect,
          tvRoomClubTicket);
    }
    // Builds the error text from the resource name of the failed ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
