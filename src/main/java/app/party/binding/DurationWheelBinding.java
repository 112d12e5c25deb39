/*
 * Binds an already inflated picker made of one Wheel3DView and cancel and confirm text views under
 * a ConstraintLayout root. There is no inflate method, so the view must come from elsewhere. bind
 * resolves the three children in order and either returns a complete binding or throws, never
 * leaving a field null.
 */
package app.party.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.alrivio.party.R;

public final class DurationWheelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final Wheel3DView wheelDuration;

  public DurationWheelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm,
      @NonNull Wheel3DView wheelDuration) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelDuration = wheelDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Each lookup casts the found view to the declared type. A child with the right id but a
      // different class makes bind throw ClassCastException rather than NullPointerException.
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_duration;
      Wheel3DView wheelDuration = ViewBindings.findChildViewById(rootView, id);
      if (wheelDuration == null) {
        break missingId;
      }

      // rootView itself is cast here, so it must be the ConstraintLayout root of the picker, not a
      // parent that merely contains it.
      return new DurationWheelBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          wheelDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
