/*
 * Gives typed references to a dialog layout whose root ConstraintLayout holds a cancel button, a
 * confirm button and a 3D wheel, so callers skip repeated lookups. The static bind method resolves
 * each child by resource id and throws a NullPointerException when one is absent; otherwise it
 * passes all three views to the constructor, and getRoot later returns that same root.
 */
package profile.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.alrivio.profile.R;

public final class ConstellationDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final Wheel3DView constellationWheel;

  public ConstellationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull AppCompatTextView confirmButton,
      @NonNull Wheel3DView constellationWheel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.constellationWheel = constellationWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstellationDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed; if
    // btn_confirm and wheel_constellation are both absent, the message names btn_confirm.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.wheel_constellation;
      Wheel3DView constellationWheel = ViewBindings.findChildViewById(rootView, id);
      if (constellationWheel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView itself is not a ConstraintLayout.
      return new ConstellationDialogBinding((ConstraintLayout) rootView, cancelButton,
          confirmButton, constellationWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
