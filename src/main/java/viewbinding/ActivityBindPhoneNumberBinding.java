/*
 * Binds the views of activity_bind_phone_number under a LinearLayoutCompat root. The one-argument
 * inflate delegates to the three-argument one with no parent. That one inflates without attaching,
 * optionally adds the root to parent, and passes it to bind. bind looks up the country layout,
 * flag, area code text, phone input and next button in that order. It returns a binding only if
 * every one is found; otherwise it throws naming the first missing id.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Binding for activity_bind_phone_number: the country (flag, area code), the phone number and the next button.
 */
public final class ActivityBindPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout countryLayout;

  @NonNull
  public final NetworkImageView nationalFlag;

  @NonNull
  public final AppCompatTextView areaCodeText;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final CommonButton nextButton;

  /**
   * The constructor is public, so a caller may also assemble the binding from views it already
   * holds, without bind's lookups.
   */
  public ActivityBindPhoneNumberBinding(@NonNull LinearLayoutCompat rootView, @NonNull ConstraintLayout countryLayout, @NonNull NetworkImageView nationalFlag, @NonNull AppCompatTextView areaCodeText, @NonNull AppCompatEditText phoneInput, @NonNull CommonButton nextButton) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.nationalFlag = nationalFlag;
    this.areaCodeText = areaCodeText;
    this.phoneInput = phoneInput;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML have no parent to build params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching happens in the next step, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out leaves the failing id for getResourceName, and
    // the exception names that view's resource.
    missingId: {
      id = R.id.country_layout;
      ConstraintLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.national_flag;
      NetworkImageView nationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlag == null) {
        break missingId;
      }

      id = R.id.area_code_text;
      AppCompatTextView areaCodeText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeText == null) {
        break missingId;
      }

      id = R.id.phone_input;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.next_button;
      CommonButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat. It runs only after all
      // five children are found.
      return new ActivityBindPhoneNumberBinding((LinearLayoutCompat) rootView, countryLayout, nationalFlag, areaCodeText, phoneInput, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
