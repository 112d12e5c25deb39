/*
 * Wraps an inflated fragment_birthday_picker root, giving typed access to its year, month and day
 * wheels and its confirm and cancel buttons. bind is the only entry, so the layout is inflated
 * elsewhere.
 */
package com.lanlatix.alrivio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;

/** Views of fragment_birthday_picker, as WheelBirthdayPickerDialogFragment binds them. */
public final class FragmentBirthdayPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Wheel3DView yearWheel;

  @NonNull
  public final Wheel3DView monthWheel;

  @NonNull
  public final Wheel3DView dayWheel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  /**
   * Arguments follow field order: the root, then the three wheels from year to day, then confirm
   * and cancel.
   */
  private FragmentBirthdayPickerBinding(@NonNull LinearLayout rootView, @NonNull Wheel3DView yearWheel,
      @NonNull Wheel3DView monthWheel, @NonNull Wheel3DView dayWheel, @NonNull TextView btnConfirm,
      @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.yearWheel = yearWheel;
    this.monthWheel = monthWheel;
    this.dayWheel = dayWheel;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBirthdayPickerBinding bind(@NonNull View rootView) {
    // Each child is found by id with findViewById and cast to its field type; the root itself is
    // cast to LinearLayout.
    return new FragmentBirthdayPickerBinding((LinearLayout) rootView,
        (Wheel3DView) rootView.findViewById(R.id.year_wheel),
        (Wheel3DView) rootView.findViewById(R.id.month_wheel),
        (Wheel3DView) rootView.findViewById(R.id.day_wheel),
        (TextView) rootView.findViewById(R.id.btn_confirm),
        (TextView) rootView.findViewById(R.id.btn_cancel));
  }
}
