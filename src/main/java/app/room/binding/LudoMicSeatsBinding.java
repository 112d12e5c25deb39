/*
 * Holds the seat views of a Ludo mic area whose root is a ScrollView: seven member seats and one
 * owner seat. bind looks up mic_1 to mic_7 and then mic_owner, and builds the holder only when all
 * eight are present; otherwise the first absent id is reported in a NullPointerException. The
 * seven member seats share one type, so only the field number tells them apart for callers.
 */
package app.room.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.ludo.NoDecorationDefaultMemberSeatView;
import com.lanlatix.alrivio.room.jaldevik.ludo.NoDecorationDefaultOwnerSeatView;

public final class LudoMicSeatsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * mic1 through mic7 map one to one onto the ids mic_1 through mic_7; pairing a field with the
   * wrong id would still bind but hand callers another seat's view.
   */
  @NonNull
  public final NoDecorationDefaultMemberSeatView mic1;

  @NonNull
  public final NoDecorationDefaultMemberSeatView mic2;

  @NonNull
  public final NoDecorationDefaultMemberSeatView mic3;

  @NonNull
  public final NoDecorationDefaultMemberSeatView mic4;

  @NonNull
  public final NoDecorationDefaultMemberSeatView mic5;

  @NonNull
  public final NoDecorationDefaultMemberSeatView mic6;

  @NonNull
  public final NoDecorationDefaultMemberSeatView mic7;

  /**
   * The owner seat has its own type and is looked up last, after every member seat.
   */
  @NonNull
  public final NoDecorationDefaultOwnerSeatView micOwner;

  public LudoMicSeatsBinding(@NonNull ScrollView rootView,
      @NonNull NoDecorationDefaultMemberSeatView mic1,
      @NonNull NoDecorationDefaultMemberSeatView mic2,
      @NonNull NoDecorationDefaultMemberSeatView mic3,
      @NonNull NoDecorationDefaultMemberSeatView mic4,
      @NonNull NoDecorationDefaultMemberSeatView mic5,
      @NonNull NoDecorationDefaultMemberSeatView mic6,
      @NonNull NoDecorationDefaultMemberSeatView mic7,
      @NonNull NoDecorationDefaultOwnerSeatView micOwner) {
    this.rootView = rootView;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.micOwner = micOwner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoMicSeatsBinding bind(@NonNull View rootView) {
    // Each missing child view jumps to the error below with the id that was looked up.
    int id;
    // Lookups run in seat order, so if both mic_3 and mic_owner are absent, only mic_3 is named in
    // the exception.
    missingId: {
      id = R.id.mic_1;
      NoDecorationDefaultMemberSeatView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      NoDecorationDefaultMemberSeatView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      NoDecorationDefaultMemberSeatView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      NoDecorationDefaultMemberSeatView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      NoDecorationDefaultMemberSeatView mic5 = ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      NoDecorationDefaultMemberSeatView mic6 = ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      NoDecorationDefaultMemberSeatView mic7 = ViewBindings.findChildViewById(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_owner;
      NoDecorationDefaultOwnerSeatView micOwner = ViewBindings.findChildViewById(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException even though all seats
      // were found; since a ScrollView holds one direct child, the seats are reached through the
      // descendant lookup rather than as its direct children.
      return new LudoMicSeatsBinding((ScrollView) rootView, mic1, mic2, mic3, mic4, mic5, mic6, mic7,
          micOwner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
