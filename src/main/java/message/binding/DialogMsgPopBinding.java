/*
 * Binds a small popup whose root LinearLayout holds a copy button and a delete button. inflate
 * creates the layout and hands its root to bind, which checks that both buttons exist before
 * building the binding.
 */
package message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.message.R;

public final class DialogMsgPopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView btnCopy;

  @NonNull
  public final AppCompatTextView btnDelete;

  public DialogMsgPopBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView btnCopy,
      @NonNull AppCompatTextView btnDelete) {
    this.root = root;
    this.btnCopy = btnCopy;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMsgPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while leaving attachment to
    // the step below; when attachToParent is true, parent must not be null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_msg_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_copy;
      AppCompatTextView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      // Reached only if btn_copy was found; if btn_delete is missing, id still holds its value for
      // the error message.
      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      return new DialogMsgPopBinding((LinearLayout) rootView, btnCopy, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
