/*
 * Inflates the activity_verify_code layout and binds its ConstraintLayout root. The layout has two
 * included sub-layouts, each bound through its own binding class, and five plain views, including
 * a pin field. Included parts are tested with nested ifs and plain views with labeled breaks.
 * Every failure path sets id and reaches the single throw that names the first missing view.
 * inflate passes its fresh root straight to bind.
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
import com.lanlatix.alrivio.commonui.widget.pinedittext.SquarePinField;

public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhoneTitleBinding bindPhoneTitle;

  @NonNull
  public final AppCompatTextView enterVerifyCode;

  @NonNull
  public final LoginTitleBinding loginTitle;

  @NonNull
  public final AppCompatTextView phone;

  @NonNull
  public final CommonButton sendButton;

  @NonNull
  public final AppCompatTextView sendVerifyCode;

  @NonNull
  public final SquarePinField verifyCodeEdit;

  public VerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhoneTitleBinding bindPhoneTitle, @NonNull AppCompatTextView enterVerifyCode,
      @NonNull LoginTitleBinding loginTitle, @NonNull AppCompatTextView phone,
      @NonNull CommonButton sendButton, @NonNull AppCompatTextView sendVerifyCode,
      @NonNull SquarePinField verifyCodeEdit) {
    this.rootView = rootView;
    this.bindPhoneTitle = bindPhoneTitle;
    this.enterVerifyCode = enterVerifyCode;
    this.loginTitle = loginTitle;
    this.phone = phone;
    this.sendButton = sendButton;
    this.sendVerifyCode = sendVerifyCode;
    this.verifyCodeEdit = verifyCodeEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params. The optional attach
    // happens next.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View bind_phone_title;
      // Included layouts are checked with nested ifs whose else arms record their id. Plain views
      // use break. Both reach the same throw.
      bind_phone_title = ViewBindings.findChildViewById(rootView, R.id.bind_phone_title);
      if (bind_phone_title != null) {
        // PhoneTitleBinding.bind runs on the included view immediately, so its own checks happen
        // before enter_verify_code is looked up.
        PhoneTitleBinding bindPhoneTitle = PhoneTitleBinding.bind(bind_phone_title);
        // enter_verify_code sits between the two includes in the checking order. If it and
        // login_title are both missing, enter_verify_code is reported.
        AppCompatTextView enterVerifyCode = ViewBindings.findChildViewById(rootView, R.id.enter_verify_code);
        if (enterVerifyCode == null) {
          id = R.id.enter_verify_code;
          break missingId;
        }
        View login_title = ViewBindings.findChildViewById(rootView, R.id.login_title);
        if (login_title != null) {
          // login_title is bound only after bind_phone_title and enter_verify_code succeed. If
          // login_title and phone are both absent, login_title is the id reported.
          LoginTitleBinding loginTitle = LoginTitleBinding.bind(login_title);
          AppCompatTextView phone = ViewBindings.findChildViewById(rootView, R.id.phone);
          if (phone == null) {
            id = R.id.phone;
            break missingId;
          }
          CommonButton sendButton = ViewBindings.findChildViewById(rootView, R.id.send_button);
          if (sendButton == null) {
            id = R.id.send_button;
            break missingId;
          }
          AppCompatTextView sendVerifyCode = ViewBindings.findChildViewById(rootView, R.id.send_verify_code);
          if (sendVerifyCode == null) {
            id = R.id.send_verify_code;
            break missingId;
          }
          // verify_code_edit is the last lookup, so it is named only when every earlier view was
          // found.
          SquarePinField verifyCodeEdit = ViewBindings.findChildViewById(rootView, R.id.verify_code_edit);
          if (verifyCodeEdit == null) {
            id = R.id.verify_code_edit;
            break missingId;
          }
          // The cast to ConstraintLayout runs only after all lookups pass, so a wrong root type
          // shows as ClassCastException.
          return new VerifyCodeBinding((ConstraintLayout) rootView, bindPhoneTitle,
              enterVerifyCode, loginTitle, phone, sendButton, sendVerifyCode, verifyCodeEdit);
        }
        // This is reached only when login_title was null. id is set, and control falls out of the
        // labeled block to the throw below.
        id = R.id.login_title;
      }
      else {id = R.id.bind_phone_title;
      }
    }
    // id holds the first failed lookup in the order above, shown by resource name, such as
    // package:id/phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
