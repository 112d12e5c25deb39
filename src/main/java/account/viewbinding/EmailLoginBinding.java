/*
 * Wraps the email-and-password login layout and keeps typed references to its root and ten named
 * children, so callers can reach them without repeated lookups. Both inflate overloads create the
 * layout and pass the new view to bind. bind can also be called directly on a view that is already
 * inflated. It finds every required child by id and builds the instance, or throws an exception
 * naming the first id it cannot find. All fields are final and set once, so a binding always
 * points into the one view tree it was built from.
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
import com.lanlatix.alrivio.account.login.component.PasswordInputLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class EmailLoginBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; the same object appears as the bind argument before
   * the cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AccountInputLayout emailInput;

  @NonNull
  public final PasswordInputLayout passwordInput;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvAccountPrompt;

  @NonNull
  public final AppCompatTextView tvForgetPwd;

  @NonNull
  public final AppCompatTextView tvLoginPrompt;

  @NonNull
  public final AppCompatTextView tvLoginTitle;

  @NonNull
  public final AppCompatTextView tvPasswordErrorPrompt;

  @NonNull
  public final AppCompatTextView tvPasswordPrompt;

  /**
   * Stores each reference without checks; the non-null annotations hold only because bind refuses
   * to construct when any lookup returns null.
   */
  public EmailLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull AccountInputLayout emailInput,
      @NonNull PasswordInputLayout passwordInput, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvAccountPrompt, @NonNull AppCompatTextView tvForgetPwd,
      @NonNull AppCompatTextView tvLoginPrompt, @NonNull AppCompatTextView tvLoginTitle,
      @NonNull AppCompatTextView tvPasswordErrorPrompt,
      @NonNull AppCompatTextView tvPasswordPrompt) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.topBar = topBar;
    this.tvAccountPrompt = tvAccountPrompt;
    this.tvForgetPwd = tvForgetPwd;
    this.tvLoginPrompt = tvLoginPrompt;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPasswordErrorPrompt = tvPasswordErrorPrompt;
    this.tvPasswordPrompt = tvPasswordPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the XML are not resolved against a
    // container, and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflate can build matching layout parameters; false stops inflate
    // from attaching, so attachment happens at most once, just below.
    View root = inflater.inflate(R.layout.activity_email_login, parent, false);
    // A true flag needs a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only the root's descendants, not the root itself, and
   * returns null when no view carries the id.
   */
  @NonNull
  public static EmailLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the lookup that
    // failed; the later lookups never run.
    missingId: {
      id = R.id.confirm_button;
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.ev_email_input;
      AccountInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.layout_password_input;
      PasswordInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_account_prompt;
      AppCompatTextView tvAccountPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountPrompt == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      AppCompatTextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_login_prompt;
      AppCompatTextView tvLoginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPrompt == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      AppCompatTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_password_error_prompt;
      AppCompatTextView tvPasswordErrorPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordErrorPrompt == null) {
        break missingId;
      }

      id = R.id.tv_password_prompt;
      AppCompatTextView tvPasswordPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordPrompt == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; it runs only after all ten
      // children are found.
      return new EmailLoginBinding((ConstraintLayout) rootView, confirmButton, emailInput,
          passwordInput, topBar, tvAccountPrompt, tvForgetPwd, tvLoginPrompt, tvLoginTitle,
          tvPasswordErrorPrompt, tvPasswordPrompt);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name; e.g. if only
    // tv_forget_pwd is absent, the first five lookups succeed, id stays at R.id.tv_forget_pwd, and
    // the message ends in ":id/tv_forget_pwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
