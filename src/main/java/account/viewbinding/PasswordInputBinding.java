/*
 * Binds layout_password_input: a bottom line, an eye icon and an edit text held in typed fields.
 * inflate takes a parent and an attach flag, builds the tree and calls bind. bind throws a
 * NullPointerException naming the first of bottom_line, eye_ic and password_edit that it cannot
 * find.
 */
package account.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.account.R;

public final class PasswordInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView eyeIcon;

  @NonNull
  public final AppCompatEditText passwordEdit;

  public PasswordInputBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull AppCompatImageView eyeIcon, @NonNull AppCompatEditText passwordEdit) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.eyeIcon = eyeIcon;
    this.passwordEdit = passwordEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument form exists, so callers always choose the parent and whether to
    // attach. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.layout_password_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordInputBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.eye_ic;
      AppCompatImageView eyeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eyeIcon == null) {
        break missingId;
      }

      id = R.id.password_edit;
      // The view at password_edit must be an AppCompatEditText or a subclass. Any other class
      // fails the assignment cast with ClassCastException rather than reaching the missing-view
      // exception.
      AppCompatEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found, and it throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new PasswordInputBinding((ConstraintLayout) rootView, bottomLine, eyeIcon,
          passwordEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
