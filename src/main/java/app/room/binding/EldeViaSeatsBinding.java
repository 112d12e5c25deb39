/*
 * Collects six EldeViaSeatView children, mic1 through mic6, from one ConstraintLayout root so
 * callers can reach each seat through a named field. bind is the only way to build it from a view.
 * It resolves the six ids in ascending order and passes them to the constructor. It fails with a
 * NullPointerException naming the first id it cannot find.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.jaldevik.eldevia.EldeViaSeatView;

public final class EldeViaSeatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EldeViaSeatView mic1;

  @NonNull
  public final EldeViaSeatView mic2;

  @NonNull
  public final EldeViaSeatView mic3;

  @NonNull
  public final EldeViaSeatView mic4;

  @NonNull
  public final EldeViaSeatView mic5;

  @NonNull
  public final EldeViaSeatView mic6;

  public EldeViaSeatsBinding(@NonNull ConstraintLayout rootView, @NonNull EldeViaSeatView mic1,
      @NonNull EldeViaSeatView mic2, @NonNull EldeViaSeatView mic3, @NonNull EldeViaSeatView mic4,
      @NonNull EldeViaSeatView mic5, @NonNull EldeViaSeatView mic6) {
    this.rootView = rootView;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EldeViaSeatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run from mic_1 to mic_6 in order and stop at the first null. With mic_3 and mic_5
      // both absent, the error reports mic_3, and mic_4 through mic_6 are never searched.
      id = R.id.mic_1;
      EldeViaSeatView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      EldeViaSeatView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      EldeViaSeatView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      EldeViaSeatView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      EldeViaSeatView mic5 = ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      EldeViaSeatView mic6 = ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a ConstraintLayout
      // fails here with a ClassCastException, even after all six seats were found.
      return new EldeViaSeatsBinding((ConstraintLayout) rootView, mic1, mic2, mic3, mic4, mic5,
          mic6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
