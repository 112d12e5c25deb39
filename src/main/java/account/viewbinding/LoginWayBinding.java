/*
 * Binds a block of login options: four image views at fb_login, google_login, iv_login_email and
 * phone_login, plus a divider made of start_line, end_line, layout_or and the or text. It has no
 * inflate method and is built only by calling bind on a tree that already exists;
 * EmailGoogleLoginBinding does this with the view it finds at layout_login_way. bind looks up the
 * eight children in order and throws a NullPointerException naming the first missing id.
 */
package account.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;

public final class LoginWayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View endLine;

  @NonNull
  public final AppCompatImageView fbLogin;

  @NonNull
  public final AppCompatImageView googleLogin;

  @NonNull
  public final AppCompatImageView emailLoginIcon;

  @NonNull
  public final ConstraintLayout layoutOr;

  @NonNull
  public final AppCompatTextView orText;

  @NonNull
  public final AppCompatImageView phoneLogin;

  @NonNull
  public final View startLine;

  /**
   * Stores the eight views and the root as given, with no checks, so direct callers must pass
   * non-null views.
   */
  public LoginWayBinding(@NonNull ConstraintLayout rootView, @NonNull View endLine,
      @NonNull AppCompatImageView fbLogin, @NonNull AppCompatImageView googleLogin,
      @NonNull AppCompatImageView emailLoginIcon, @NonNull ConstraintLayout layoutOr,
      @NonNull AppCompatTextView orText, @NonNull AppCompatImageView phoneLogin,
      @NonNull View startLine) {
    this.rootView = rootView;
    this.endLine = endLine;
    this.fbLogin = fbLogin;
    this.googleLogin = googleLogin;
    this.emailLoginIcon = emailLoginIcon;
    this.layoutOr = layoutOr;
    this.orText = orText;
    this.phoneLogin = phoneLogin;
    this.startLine = startLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView is the root of the included block, not the whole screen, so lookups are confined to
   * that subtree. The cast below also requires this block's root to be a ConstraintLayout.
   */
  @NonNull
  public static LoginWayBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.fb_login;
      AppCompatImageView fbLogin = ViewBindings.findChildViewById(rootView, id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.google_login;
      AppCompatImageView googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.iv_login_email;
      AppCompatImageView emailLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginIcon == null) {
        break missingId;
      }

      // The layout_or container and the or text are checked independently, so each must exist for
      // the bind to succeed.
      id = R.id.layout_or;
      ConstraintLayout layoutOr = ViewBindings.findChildViewById(rootView, id);
      if (layoutOr == null) {
        break missingId;
      }

      id = R.id.or;
      AppCompatTextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.phone_login;
      AppCompatImageView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      // The constructor is reached only after all eight lookups succeed, so the root cast is the
      // last point where the bind can fail.
      return new LoginWayBinding((ConstraintLayout) rootView, endLine, fbLogin, googleLogin,
          emailLoginIcon, layoutOr, orText, phoneLogin, startLine);
    }
    // For example, if phone_login is absent the message names it. Because
    // EmailGoogleLoginBinding.bind calls this method, that screen's bind fails with the same
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
