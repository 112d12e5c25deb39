/*
 * Gives typed access to a ConstraintLayout holding four GuessSeatView children, stored as mic1
 * through mic4 in the same order as their ids. bind looks them up one after another and builds the
 * holder only when all four exist. Otherwise it throws a NullPointerException naming the first
 * missing id. The caller must inflate the layout first.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.guessgame.GuessSeatView;

public final class GuessGameSeatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GuessSeatView mic1;

  @NonNull
  public final GuessSeatView mic2;

  @NonNull
  public final GuessSeatView mic3;

  @NonNull
  public final GuessSeatView mic4;

  /**
   * Stores the references without checking them; only bind verifies that each view exists.
   */
  public GuessGameSeatsBinding(@NonNull ConstraintLayout rootView, @NonNull GuessSeatView mic1,
      @NonNull GuessSeatView mic2, @NonNull GuessSeatView mic3, @NonNull GuessSeatView mic4) {
    this.rootView = rootView;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessGameSeatsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Ids are tried from mic_1 to mic_4. For example, a layout lacking both mic_3 and mic_4
      // reports mic_3.
      id = R.id.mic_1;
      GuessSeatView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      GuessSeatView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      GuessSeatView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      GuessSeatView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      return new GuessGameSeatsBinding((ConstraintLayout) rootView, mic1, mic2, mic3, mic4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
