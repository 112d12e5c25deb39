/*
 * Wraps an inflated layout_new_year_recharge_gift_count_down layout: a LinearLayout root holding
 * four NetworkImageView backgrounds and four TextViews, one pair each for days, hours, minutes and
 * seconds. Both inflate overloads inflate the layout and pass the root to bind. bind finds all
 * eight children in order, backgrounds first and then texts. It builds the binding only when every
 * child is present, and otherwise throws naming the first missing ID.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.operation.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * The views of layout_new_year_recharge_gift_count_down that the code binds.
 */
public final class LayoutNewYearRechargeGiftCountDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView netDayCountDownBg;

  @NonNull
  public final NetworkImageView netHourCountDownBg;

  @NonNull
  public final NetworkImageView netMinuteCountDownBg;

  @NonNull
  public final NetworkImageView netSecondCountDownBg;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView secondText;

  /**
   * Private; takes the eight views in the order bind finds them, backgrounds then texts, each
   * group in day, hour, minute, second order.
   */
  private LayoutNewYearRechargeGiftCountDownBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView netDayCountDownBg, @NonNull NetworkImageView netHourCountDownBg, @NonNull NetworkImageView netMinuteCountDownBg, @NonNull NetworkImageView netSecondCountDownBg, @NonNull TextView dayText, @NonNull TextView hourText, @NonNull TextView minuteText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.netDayCountDownBg = netDayCountDownBg;
    this.netHourCountDownBg = netHourCountDownBg;
    this.netMinuteCountDownBg = netMinuteCountDownBg;
    this.netSecondCountDownBg = netSecondCountDownBg;
    this.dayText = dayText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewYearRechargeGiftCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewYearRechargeGiftCountDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it never attaches; the root is added below only on request.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_new_year_recharge_gift_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewYearRechargeGiftCountDownBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one labeled block and one id variable; whichever returns null first
    // breaks out with id still set to its ID.
    missingId: {
      id = R.id.net_day_count_down_bg;
      NetworkImageView netDayCountDownBg = ViewBindings.findChildViewById(rootView, id);
      if (netDayCountDownBg == null) {
        break missingId;
      }

      id = R.id.net_hour_count_down_bg;
      NetworkImageView netHourCountDownBg = ViewBindings.findChildViewById(rootView, id);
      if (netHourCountDownBg == null) {
        break missingId;
      }

      id = R.id.net_minute_count_down_bg;
      NetworkImageView netMinuteCountDownBg = ViewBindings.findChildViewById(rootView, id);
      if (netMinuteCountDownBg == null) {
        break missingId;
      }

      id = R.id.net_second_count_down_bg;
      NetworkImageView netSecondCountDownBg = ViewBindings.findChildViewById(rootView, id);
      if (netSecondCountDownBg == null) {
        break missingId;
      }

      // The text IDs carry a tv_count_down_ prefix that the fields drop: tv_count_down_day binds
      // to dayText, and likewise for hour, minute and second.
      id = R.id.tv_count_down_day;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_hour;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_minute;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.tv_count_down_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // All eight views are non-null at this point, and the root must be a LinearLayout for the
      // cast.
      return new LayoutNewYearRechargeGiftCountDownBinding((LinearLayout) rootView, netDayCountDownBg, netHourCountDownBg, netMinuteCountDownBg, netSecondCountDownBg, dayText, hourText, minuteText, secondText);
    }
    // For example, if only tv_count_down_minute is missing, the six earlier lookups succeed and
    // the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
