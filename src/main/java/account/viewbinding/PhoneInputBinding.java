/*
 * Wraps the phone number entry layout: text and image views, an edit field, divider views, a
 * button, and two nested bindings for included sections. inflate creates the layout and passes it
 * to bind, which checks eleven children by id in field order. Two of those children are found as
 * plain views and converted with LoginWayBinding.bind and LoginTitleBinding.bind. The resulting
 * binding holds those nested binding objects in place of the raw views. A missing child stops
 * construction with an exception naming the first absent id.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class PhoneInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView areaCode;

  @NonNull
  public final ConstraintLayout areaCodeLayout;

  /**
   * Typed as a plain View, so only generic View operations are available without a cast.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final AppCompatImageView lamaIcon;

  /**
   * Nested binding built from the child under layout_login_way, not the view itself.
   */
  @NonNull
  public final LoginWayBinding layoutLoginWay;

  @NonNull
  public final CommonButton loginButton;

  /**
   * Nested binding built from the child under login_title.
   */
  @NonNull
  public final LoginTitleBinding loginTitle;

  @NonNull
  public final NetworkImageView nationalFlag;

  @NonNull
  public final AppCompatEditText phoneEdit;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final View phoneLayoutBottomLine;

  /**
   * Takes the two nested bindings already built, so direct callers must bind those sections
   * themselves before constructing.
   */
  public PhoneInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView areaCode, @NonNull ConstraintLayout areaCodeLayout,
      @NonNull View divideLine, @NonNull AppCompatImageView lamaIcon,
      @NonNull LoginWayBinding layoutLoginWay, @NonNull CommonButton loginButton,
      @NonNull LoginTitleBinding loginTitle, @NonNull NetworkImageView nationalFlag,
      @NonNull AppCompatEditText phoneEdit, @NonNull ConstraintLayout phoneLayout,
      @NonNull View phoneLayoutBottomLine) {
    this.rootView = rootView;
    this.areaCode = areaCode;
    this.areaCodeLayout = areaCodeLayout;
    this.divideLine = divideLine;
    this.lamaIcon = lamaIcon;
    this.layoutLoginWay = layoutLoginWay;
    this.loginButton = loginButton;
    this.loginTitle = loginTitle;
    this.nationalFlag = nationalFlag;
    this.phoneEdit = phoneEdit;
    this.phoneLayout = phoneLayout;
    this.phoneLayoutBottomLine = phoneLayoutBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent only for layout parameters; adding to the parent happens
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneInputBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id at the lookup that failed and skips all later lookups and nested binds.
    missingId: {
      id = R.id.area_code;
      AppCompatTextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.area_code_layout;
      ConstraintLayout areaCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeLayout == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.lama_icon;
      AppCompatImageView lamaIcon = ViewBindings.findChildViewById(rootView, id);
      if (lamaIcon == null) {
        break missingId;
      }

      id = R.id.layout_login_way;
      View layoutLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginWay == null) {
        break missingId;
      }
      // Runs only after the null check; any exception it throws propagates out of bind unchanged.
      LoginWayBinding binding_layoutLoginWay = LoginWayBinding.bind(layoutLoginWay);

      id = R.id.login_button;
      CommonButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_title;
      View loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }
      // Both nested binds happen during the lookup pass, so if a later child such as phone_edit is
      // absent, both have already run before the block breaks.
      LoginTitleBinding binding_loginTitle = LoginTitleBinding.bind(loginTitle);

      id = R.id.national_flag;
      NetworkImageView nationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlag == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      AppCompatEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.phone_layout_bottom_line;
      View phoneLayoutBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayoutBottomLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new PhoneInputBinding((ConstraintLayout) rootView, areaCode, areaCodeLayout, divideLine,
          lamaIcon, binding_layoutLoginWay, loginButton, binding_loginTitle, nationalFlag, phoneEdit,
          phoneLayout, phoneLayoutBottomLine);
    }
    // For example, if only national_flag is absent, the lookups through login_title succeed, id
    // stays at R.id.national_flag, and the message ends in ":id/national_flag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
