/*
 * Binds activity_email_google_login: a confirm text view, two AccountInputLayout inputs, four
 * prompt and tip texts, the top bar and an included login-way block. inflate builds the tree and
 * calls bind, which looks up each id in order and throws a NullPointerException naming the first
 * one missing. The included block is found as a plain View and then bound by LoginWayBinding.bind,
 * which runs its own checks on the views inside it. The result is one binding that reaches the
 * nested views through thirdLoginGroup.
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
import com.lanlatix.alrivio.account.login.component.AccountInputLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class EmailGoogleLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AccountInputLayout inputCode;

  @NonNull
  public final AccountInputLayout evEmailInput;

  /**
   * Holds the nested binding built from layout_login_way, so the block's icons and divider are
   * reached through this binding's own fields.
   */
  @NonNull
  public final LoginWayBinding thirdLoginGroup;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView accountPrompt;

  @NonNull
  public final AppCompatTextView codePrompt;

  @NonNull
  public final AppCompatTextView inputPrompt;

  @NonNull
  public final AppCompatTextView inputTip;

  /**
   * Field names differ from parameter names: emailCodeInput is stored as inputCode, emailInput as
   * evEmailInput and loginWay as thirdLoginGroup.
   */
  public EmailGoogleLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull AccountInputLayout emailCodeInput,
      @NonNull AccountInputLayout emailInput, @NonNull LoginWayBinding loginWay,
      @NonNull CommonTopBar topBar, @NonNull AppCompatTextView accountPrompt,
      @NonNull AppCompatTextView codePrompt, @NonNull AppCompatTextView inputPrompt,
      @NonNull AppCompatTextView inputTip) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.inputCode = emailCodeInput;
    this.evEmailInput = emailInput;
    this.thirdLoginGroup = loginWay;
    this.topBar = topBar;
    this.accountPrompt = accountPrompt;
    this.codePrompt = codePrompt;
    this.inputPrompt = inputPrompt;
    this.inputTip = inputTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailGoogleLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailGoogleLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching is done below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_email_google_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailGoogleLoginBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.email_code;
      AccountInputLayout emailCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (emailCodeInput == null) {
        break missingId;
      }

      id = R.id.ev_email_input;
      AccountInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.layout_login_way;
      // It is looked up as a plain View because only its subtree is bound here; the check on its
      // root type happens inside LoginWayBinding.bind.
      View layoutLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginWay == null) {
        break missingId;
      }
      // If a view inside the included block is missing, LoginWayBinding.bind throws its own
      // NullPointerException naming that inner id. The remaining lookups in this method then never
      // run, and the break below is not taken.
      LoginWayBinding loginWay = LoginWayBinding.bind(layoutLoginWay);

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_account_prompt;
      AppCompatTextView accountPrompt = ViewBindings.findChildViewById(rootView, id);
      if (accountPrompt == null) {
        break missingId;
      }

      id = R.id.tv_code_prompt;
      AppCompatTextView codePrompt = ViewBindings.findChildViewById(rootView, id);
      if (codePrompt == null) {
        break missingId;
      }

      id = R.id.tv_input_prompt;
      AppCompatTextView inputPrompt = ViewBindings.findChildViewById(rootView, id);
      if (inputPrompt == null) {
        break missingId;
      }

      // The inputTip field is filled from tv_input_tip_1.
      id = R.id.tv_input_tip_1;
      AppCompatTextView inputTip = ViewBindings.findChildViewById(rootView, id);
      if (inputTip == null) {
        break missingId;
      }

      // Reached only after all nine lookups and the nested bind succeed. The root must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new EmailGoogleLoginBinding((ConstraintLayout) rootView, confirmButton, emailCodeInput,
          emailInput, loginWay, topBar, accountPrompt, codePrompt, inputPrompt, inputTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
