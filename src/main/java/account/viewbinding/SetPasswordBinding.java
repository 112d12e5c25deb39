/*
 * Inflates the activity_set_password layout and binds its ConstraintLayout root. The layout holds
 * three included sub-layouts, each bound through its own binding class, plus three plain views.
 * Included parts are checked with nested if/else, and plain views with labeled breaks. Both styles
 * set id and fall through to a single throw that names the first missing view. inflate hands the
 * new root straight to bind.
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

public final class SetPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhoneTitleBinding bindPhoneTitle;

  @NonNull
  public final PasswordInputBinding layoutPasswordInput;

  @NonNull
  public final LoginTitleBinding loginTitle;

  @NonNull
  public final CommonButton nextButton;

  @NonNull
  public final AppCompatTextView passwordInputTip;

  @NonNull
  public final AppCompatTextView setPassword;

  public SetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneTitleBinding bindPhoneTitle, @NonNull PasswordInputBinding layoutPasswordInput,
      @NonNull LoginTitleBinding loginTitle, @NonNull CommonButton nextButton,
      @NonNull AppCompatTextView passwordInputTip, @NonNull AppCompatTextView setPassword) {
    this.rootView = rootView;
    this.bindPhoneTitle = bindPhoneTitle;
    this.layoutPasswordInput = layoutPasswordInput;
    this.loginTitle = loginTitle;
    this.nextButton = nextButton;
    this.passwordInputTip = passwordInputTip;
    this.setPassword = setPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. Attaching is done separately
    // below, and only when asked.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View bind_phone_title;
      // The three includes are checked in nested ifs: bind_phone_title, then
      // layout_password_input, then login_title. Each else branch records the id whose lookup
      // returned null.
      bind_phone_title = ViewBindings.findChildViewById(rootView, R.id.bind_phone_title);
      if (bind_phone_title != null) {
        // The included view is bound by PhoneTitleBinding.bind as soon as it is found. That
        // binding's own child checks run here, before the later ids are even looked up.
        PhoneTitleBinding bindPhoneTitle = PhoneTitleBinding.bind(bind_phone_title);
        View layout_password_input = ViewBindings.findChildViewById(rootView, R.id.layout_password_input);
        if (layout_password_input != null) {
          // If layout_password_input is absent, PhoneTitleBinding.bind has already run on
          // bind_phone_title, yet the error reported is about layout_password_input.
          PasswordInputBinding layoutPasswordInput = PasswordInputBinding.bind(layout_password_input);
          View login_title = ViewBindings.findChildViewById(rootView, R.id.login_title);
          if (login_title != null) {
            LoginTitleBinding loginTitle = LoginTitleBinding.bind(login_title);
            // The plain views are checked only after all three includes are bound. next_button is
            // expected to be a CommonButton here.
            CommonButton nextButton = ViewBindings.findChildViewById(rootView, R.id.next_button);
            if (nextButton == null) {
              id = R.id.next_button;
              break missingId;
            }
            AppCompatTextView passwordInputTip = ViewBindings.findChildViewById(rootView, R.id.password_input_tip);
            if (passwordInputTip == null) {
              id = R.id.password_input_tip;
              break missingId;
            }
            AppCompatTextView setPassword = ViewBindings.findChildViewById(rootView, R.id.set_password);
            if (setPassword == null) {
              id = R.id.set_password;
              break missingId;
            }
            // The root cast to ConstraintLayout comes last, so a wrong root type fails only when
            // every view and include resolved.
            return new SetPasswordBinding((ConstraintLayout) rootView, bindPhoneTitle,
                layoutPasswordInput, loginTitle, nextButton, passwordInputTip, setPassword);
          }
          // This is reached only when login_title was null. id is set, and control leaves the
          // labeled block through the closing braces instead of a break.
          id = R.id.login_title;
        }
        else {id = R.id.layout_password_input;
        }
      }
      else {id = R.id.bind_phone_title;
      }
    }
    // id names the first failed lookup in the order above, turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
