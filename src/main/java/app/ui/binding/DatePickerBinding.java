/*
 * Binds a picker layout with a LinearLayout root: five PickerView wheels plus four text views for
 * cancel, confirm, title and an hour unit. The caller inflates the root, and bind then finds each
 * child by id in a fixed order. It either returns a holder with all nine children or throws a
 * NullPointerException naming the first id it cannot find. The fields are public and final, so the
 * holder is fixed once built, and callers reach the views straight through them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.datepicker.PickerView;

public final class DatePickerBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout.
   */
  @NonNull public final LinearLayout rootView;

  @NonNull public final PickerView dpvDay;

  @NonNull public final PickerView dpvHour;

  @NonNull public final PickerView dpvMinute;

  @NonNull public final PickerView dpvMonth;

  @NonNull public final PickerView dpvYear;

  @NonNull public final AppCompatTextView tvCancel;

  @NonNull public final AppCompatTextView tvConfirm;

  @NonNull public final AppCompatTextView tvHourUnit;

  @NonNull public final AppCompatTextView tvTitle;

  public DatePickerBinding(@NonNull LinearLayout rootView, @NonNull PickerView dpvDay,
      @NonNull PickerView dpvHour, @NonNull PickerView dpvMinute, @NonNull PickerView dpvMonth,
      @NonNull PickerView dpvYear, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvHourUnit,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.dpvDay = dpvDay;
    this.dpvHour = dpvHour;
    this.dpvMinute = dpvMinute;
    this.dpvMonth = dpvMonth;
    this.dpvYear = dpvYear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHourUnit = tvHourUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // Any null lookup breaks out of this block to the throw below; only a full set of nine reaches
    // the return inside it.
    missingId: {
      // Lookups go day, hour, minute, month, year, and then the texts. That order decides which id
      // an error reports when more than one is absent.
      id = R.id.dpv_day;
      PickerView dpvDay = ViewBindings.findChildViewById(rootView, id);
      if (dpvDay == null) {
        break missingId;
      }

      id = R.id.dpv_hour;
      PickerView dpvHour = ViewBindings.findChildViewById(rootView, id);
      if (dpvHour == null) {
        break missingId;
      }

      id = R.id.dpv_minute;
      PickerView dpvMinute = ViewBindings.findChildViewById(rootView, id);
      if (dpvMinute == null) {
        break missingId;
      }

      id = R.id.dpv_month;
      PickerView dpvMonth = ViewBindings.findChildViewById(rootView, id);
      if (dpvMonth == null) {
        break missingId;
      }

      id = R.id.dpv_year;
      PickerView dpvYear = ViewBindings.findChildViewById(rootView, id);
      if (dpvYear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hour_unit;
      AppCompatTextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new DatePickerBinding((LinearLayout) rootView, dpvDay, dpvHour, dpvMinute, dpvMonth,
          dpvYear, tvCancel, tvConfirm, tvHourUnit, tvTitle);
    }
    // id still holds the failed lookup's id here, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
