/*
 * Binds a ConstraintLayout root holding one SingerSeatView, found by the id v_singer_seat. bind
 * returns that pair or throws NullPointerException naming the id.
 */
package app.lyric.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.alrivio.eldevia.widget.SingerSeatView;

public final class SingerSeatSlotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SingerSeatView singerSeat;

  public SingerSeatSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingerSeatView singerSeat) {
    this.rootView = rootView;
    this.singerSeat = singerSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerSeatSlotBinding bind(@NonNull View rootView) {
    // There is a single lookup, so the error is thrown inline rather than through a labeled block.
    int id = R.id.v_singer_seat;
    SingerSeatView singerSeat = ViewBindings.findChildViewById(rootView, id);
    if (singerSeat == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The bound root must be a ConstraintLayout, or this cast throws ClassCastException even
    // though the seat view was found.
    return new SingerSeatSlotBinding((ConstraintLayout) rootView, singerSeat);
  }
}
