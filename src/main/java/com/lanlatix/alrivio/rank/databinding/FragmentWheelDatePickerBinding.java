/*
 * Holds typed references to the year, month and day wheels and the confirm text of a date picker
 * layout, built only by bind from an existing root view.
 */
package com.lanlatix.alrivio.rank.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;
import com.lanlatix.alrivio.rank.R;

/** Views of fragment_wheel_date_picker, as WheelDatePickerDialogFragment binds them. */
public final class FragmentWheelDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Wheel3DView wpyear;

  @NonNull
  public final Wheel3DView wpmonth;

  @NonNull
  public final Wheel3DView wpday;

  @NonNull
  public final TextView tvConfirm;

  private FragmentWheelDatePickerBinding(@NonNull LinearLayout rootView, @NonNull Wheel3DView wpyear,
      @NonNull Wheel3DView wpmonth, @NonNull Wheel3DView wpday, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.wpyear = wpyear;
    this.wpmonth = wpmonth;
    this.wpday = wpday;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWheelDatePickerBinding bind(@NonNull View rootView) {
    // bind performs no null check: a missing id leaves a null field despite the NonNull marks, and
    // the failure shows up later wherever that field is used. A view of the wrong type fails at
    // once with ClassCastException from the casts.
    return new FragmentWheelDatePickerBinding((LinearLayout) rootView,
        (Wheel3DView) rootView.findViewById(R.id.wpyear),
        (Wheel3DView) rootView.findViewById(R.id.wpmonth),
        (Wheel3DView) rootView.findViewById(R.id.wpday),
        (TextView) rootView.findViewById(R.id.tv_confirm));
  }
}
