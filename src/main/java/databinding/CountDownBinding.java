/*
 * Binds the four time-unit text views of couple_count_down. Unlike the other bindings, inflate
 * attaches the layout directly into the given parent and then binds that parent. So the parent,
 * not a freshly inflated root, becomes the binding's root, and its children must include the four
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;

/** Days, hours, minutes and seconds of CountDownView. */
public final class CountDownBinding implements ViewBinding {
  /**
   * Held as a plain View and never cast, so any container type works as the root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  private CountDownBinding(@NonNull View rootView, @NonNull TextView tvDay, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: with a non-null root, the two-argument LayoutInflater.inflate attaches the
   * inflated views to it.
   */
  @NonNull
  public static CountDownBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The return value is ignored. The views now sit under parent, which is why parent is what
    // gets bound.
    inflater.inflate(R.layout.couple_count_down, parent);
    return bind(parent);
  }

  /**
   * When called on a parent that also holds other children, the search covers all of them, so an
   * unrelated child with the same id could be matched first.
   */
  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    int id;
    // Looks up day, hour, minute and second in that order. The first null exits with id naming
    // that unit, and later units are not checked.
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }
      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }
      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }
      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }
      return new CountDownBinding(rootView, tvDay, tvHour, tvMinute, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
