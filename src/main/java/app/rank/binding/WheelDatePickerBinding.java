/*
 * Binds a date picker made of three Wheel3DView wheels for day, month and year, and a confirm
 * button that is an AppCompatTextView. bind takes an already inflated root and finds the four
 * children by ID in that order. It returns a binding with all fields set, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.alrivio.rank.R;

public final class WheelDatePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final Wheel3DView day;

  @NonNull
  public final Wheel3DView month;

  @NonNull
  public final Wheel3DView year;

  public WheelDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull Wheel3DView day, @NonNull Wheel3DView month,
      @NonNull Wheel3DView year) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.day = day;
    this.month = month;
    this.year = year;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelDatePickerBinding bind(@NonNull View rootView) {
    // Leaving this block early means a required view was not found; id holds its ID.
    int id;
    missingId: {
      // The view under btn_confirm is assigned to an AppCompatTextView. A view of an incompatible
      // type there fails with ClassCastException at this assignment, not with the missing-view
      // message.
      id = R.id.btn_confirm;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.wheel_day;
      Wheel3DView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.wheel_month;
      Wheel3DView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.wheel_year;
      Wheel3DView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The three wheels share a type, so only their IDs decide which one becomes day, month or
      // year. The root is cast to ConstraintLayout only after all four lookups succeed.
      return new WheelDatePickerBinding((ConstraintLayout) rootView, confirmButton, day, month,
          year);
    }
    // Reached only after a break; id names the first of the four views that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
