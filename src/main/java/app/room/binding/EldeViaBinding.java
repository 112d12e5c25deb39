/*
 * Wraps a view tree whose ConstraintLayout root holds one required button found under
 * btn_mic_grab. No inflate method is offered, so callers must bind a view they have already
 * inflated or found.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.migrab.widget.EldeViaButton;

public final class EldeViaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EldeViaButton grabButton;

  public EldeViaBinding(@NonNull ConstraintLayout rootView, @NonNull EldeViaButton grabButton) {
    this.rootView = rootView;
    this.grabButton = grabButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EldeViaBinding bind(@NonNull View rootView) {
    // A missing child view jumps to the error below with the id that was looked up.
    int id;
    missingId: {
      id = R.id.btn_mic_grab;
      EldeViaButton grabButton = ViewBindings.findChildViewById(rootView, id);
      if (grabButton == null) {
        break missingId;
      }

      // The root is cast only after the button lookup succeeds, so a missing button is reported
      // before a wrong root type would be.
      return new EldeViaBinding((ConstraintLayout) rootView, grabButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
