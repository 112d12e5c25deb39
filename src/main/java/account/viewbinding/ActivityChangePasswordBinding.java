/*
 * Binds the change-password screen's view tree to typed fields. inflate builds the tree from
 * activity_change_password and passes it to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up the confirm button, both password inputs and the top bar in a fixed
 * order, then passes them to the constructor. Any absent view makes bind throw a
 * NullPointerException naming its resource, so every field of a returned binding is non-null.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;
import com.lanlatix.alrivio.account.login.component.PasswordInputLayout;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final PasswordInputLayout confirmPasswordInput;

  @NonNull
  public final PasswordInputLayout newPasswordInput;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * Stores the views as given, with no checks; bind is the path that guarantees each one exists.
   */
  public ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton confirmButton, @NonNull PasswordInputLayout confirmPasswordInput,
      @NonNull PasswordInputLayout newPasswordInput, @NonNull CommonTopBar topBar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.confirmPasswordInput = confirmPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that it can build the root's layout
    // parameters, while the add happens explicitly below. If attachToParent is true, parent must
    // be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.confirm_button;
      CommonButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.layout_confirm_password_input;
      PasswordInputLayout confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.layout_new_password_input;
      PasswordInputLayout newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a layout whose root is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, confirmButton,
          confirmPasswordInput, newPasswordInput, topBar);
    }
    // id still holds the value set just before the failed lookup. For example, if confirm_button
    // is found but layout_confirm_password_input is not, the message ends with the input's
    // resource name, and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
