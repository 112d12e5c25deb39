/*
 * Wraps the phone-and-password login layout, holding text views, a button, and nested bindings for
 * an included password-input section and an included title section. bind finds seven children by
 * id in field order. The two included sections are found as plain views and passed to
 * PasswordInputBinding.bind and LoginTitleBinding.bind, and the binding stores those results.
 * inflate creates the layout and delegates to bind, attaching to a parent only when asked.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class PhoneLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView enterPasswordTip;

  @NonNull
  public final AppCompatTextView forgetPassword;

  /**
   * Holds the nested binding made from the child under layout_password_input, not the view.
   */
  @NonNull
  public final PasswordInputBinding layoutPasswordInput;

  @NonNull
  public final CommonButton loginButton;

  /**
   * Holds the nested binding made from the child under login_title.
   */
  @NonNull
  public final LoginTitleBinding loginTitle;

  @NonNull
  public final AppCompatTextView loginTv;

  @NonNull
  public final AppCompatTextView phone;

  public PhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView enterPasswordTip, @NonNull AppCompatTextView forgetPassword,
      @NonNull PasswordInputBinding layoutPasswordInput, @NonNull CommonButton loginButton,
      @NonNull LoginTitleBinding loginTitle, @NonNull AppCompatTextView loginTv,
      @NonNull AppCompatTextView phone) {
    this.rootView = rootView;
    this.enterPasswordTip = enterPasswordTip;
    this.forgetPassword = forgetPassword;
    this.layoutPasswordInput = layoutPasswordInput;
    this.loginButton = loginButton;
    this.loginTitle = loginTitle;
    this.loginTv = loginTv;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with the parent only for layout parameters; a true attachToParent adds
    // the root afterward and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup sets id first, so a break leaves it naming the first absent child and skips the
    // rest.
    missingId: {
      id = R.id.enter_password_tip;
      AppCompatTextView enterPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (enterPasswordTip == null) {
        break missingId;
      }

      id = R.id.forget_password;
      AppCompatTextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.layout_password_input;
      View layoutPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordInput == null) {
        break missingId;
      }
      // Runs only after the null check, so it never receives null; its exceptions propagate out of
      // bind unchanged.
      PasswordInputBinding binding_layoutPasswordInput = PasswordInputBinding.bind(layoutPasswordInput);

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
      LoginTitleBinding binding_loginTitle = LoginTitleBinding.bind(loginTitle);

      id = R.id.login_tv;
      AppCompatTextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and runs only after all seven
      // lookups succeed.
      return new PhoneLoginBinding((ConstraintLayout) rootView, enterPasswordTip, forgetPassword,
          binding_layoutPasswordInput, loginButton, binding_loginTitle, loginTv, phone);
    }
    // For example, if only phone is absent, all six earlier lookups and both nested binds succeed,
    // and the message ends in ":id/phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
