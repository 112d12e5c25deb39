/*
 * Binds a LinearLayoutCompat root to six required children: a confirm text, two password inputs, a
 * top bar and two tip texts. bind checks them in order and either returns a holder with all six or
 * throws for the first missing id. No inflate method exists, so the caller inflates the layout and
 * passes its root.
 */
package account.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.alrivio.account.login.component.PasswordInputLayout;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class SetPasswordFieldsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final PasswordInputLayout firstPasswordInput;

  @NonNull
  public final PasswordInputLayout secondPasswordInput;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final AppCompatTextView tvSetPwdPoint1;

  @NonNull
  public final AppCompatTextView tvSetPwdPoint2;

  public SetPasswordFieldsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView confirmButton, @NonNull PasswordInputLayout firstPasswordInput,
      @NonNull PasswordInputLayout secondPasswordInput, @NonNull CommonTopBar topBar,
      @NonNull AppCompatTextView tvSetPwdPoint1, @NonNull AppCompatTextView tvSetPwdPoint2) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.firstPasswordInput = firstPasswordInput;
    this.secondPasswordInput = secondPasswordInput;
    this.topBar = topBar;
    this.tvSetPwdPoint1 = tvSetPwdPoint1;
    this.tvSetPwdPoint2 = tvSetPwdPoint2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordFieldsBinding bind(@NonNull View rootView) {
    // Each failed lookup below stores its id and breaks out of the labeled block. A successful
    // pass returns from inside the block, so the code after it runs only on failure.
    int id;
    missingId: {
      // confirm_button is checked first. A layout missing both it and pwd1 reports confirm_button.
      AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirm_button);
      if (confirmButton == null) {
        id = R.id.confirm_button;
        break missingId;
      }
      // The ids are pwd1 and pwd2, while the fields are firstPasswordInput and
      // secondPasswordInput. The exception shows the id names, not the field names.
      PasswordInputLayout firstPasswordInput = ViewBindings.findChildViewById(rootView, R.id.pwd1);
      if (firstPasswordInput == null) {
        id = R.id.pwd1;
        break missingId;
      }
      // The two inputs are separate views with separate ids. Swapping pwd1 and pwd2 in the layout
      // would swap which field holds which view, without any error.
      PasswordInputLayout secondPasswordInput = ViewBindings.findChildViewById(rootView, R.id.pwd2);
      if (secondPasswordInput == null) {
        id = R.id.pwd2;
        break missingId;
      }
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, R.id.top_bar);
      if (topBar == null) {
        id = R.id.top_bar;
        break missingId;
      }
      // The tip texts come last. If only tv_set_pwd_point_2 is missing, all earlier lookups
      // succeed and the message names that id.
      AppCompatTextView tvSetPwdPoint1 = ViewBindings.findChildViewById(rootView, R.id.tv_set_pwd_point_1);
      if (tvSetPwdPoint1 == null) {
        id = R.id.tv_set_pwd_point_1;
        break missingId;
      }
      AppCompatTextView tvSetPwdPoint2 = ViewBindings.findChildViewById(rootView, R.id.tv_set_pwd_point_2);
      if (tvSetPwdPoint2 == null) {
        id = R.id.tv_set_pwd_point_2;
        break missingId;
      }
      // The cast to LinearLayoutCompat follows all lookups, so a wrong root type raises
      // ClassCastException instead of the missing-view message.
      return new SetPasswordFieldsBinding((LinearLayoutCompat) rootView, confirmButton,
          firstPasswordInput, secondPasswordInput, topBar, tvSetPwdPoint1, tvSetPwdPoint2);
    }
    // getResourceName gives a name such as package:id/pwd2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
