/*
 * Holds the hour, minute and second text views of the count down with their ConstraintLayout root,
 * so the recharge package screen sets each field directly. Only bind is offered because the layout
 * comes already inflated inside an enclosing one. bind looks up the three children in order and
 * returns the binding only when all exist.
 */
package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.operation.R;

/**
 * The recharge package's count down (layout_package_count_down, included as package_count_down in
 * RechargePackageBinding): hours, minutes and seconds left.
 */
public final class PackageCountDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvHour;

  @NonNull
  public final AppCompatTextView tvMinute;

  @NonNull
  public final AppCompatTextView tvSecond;

  private PackageCountDownBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvHour,
      @NonNull AppCompatTextView tvMinute, @NonNull AppCompatTextView tvSecond) {
    this.rootView = rootView;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageCountDownBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to that view's id, which
    // skips the constructor and leads to the error below.
    missingId: {
      id = R.id.tv_hour;
      AppCompatTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      AppCompatTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      return new PackageCountDownBinding((ConstraintLayout) rootView, tvHour, tvMinute, tvSecond);
    }
    // Turns the numeric id into a resource name of the form package:id/tv_minute, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
