/*
 * Binds a picker layout rooted in a ConstraintLayout, exposing its cancel and confirm text views
 * and a Wheel3DView. bind resolves the three children in order under a given root and either wraps
 * them together with that root or fails on the first one that is absent.
 */
package family.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.alrivio.family.R;

public final class FamilyDurationPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final Wheel3DView wheelDuration;

  public FamilyDurationPickerBinding(@NonNull ConstraintLayout rootView,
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
  public static FamilyDurationPickerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Lookups run cancel, then confirm, then wheel; if both text views are absent, only the
      // cancel id is reported, because the first break already leaves the block.
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(view, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(view, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_duration;
      Wheel3DView wheelDuration = ViewBindings.findChildViewById(view, id);
      if (wheelDuration == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so a root of another type fails here
      // with a ClassCastException even after all three children were found.
      return new FamilyDurationPickerBinding((ConstraintLayout) view, btnCancel, btnConfirm,
          wheelDuration);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
