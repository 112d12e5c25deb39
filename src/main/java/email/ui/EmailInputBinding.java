/*
 * Holds typed references to the email input layout's views: a ConstraintLayout root with
 * description and title text views, an edit text and a send button. bind looks up each child by id
 * in a fixed order. It either returns a fully populated binding or throws, naming the first absent
 * id. The constructor stores whatever it is given without checks.
 */
package email.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.alrivio.email.R;

/**
 * 邮箱输入框页面
 *
 */
public final class EmailInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final CommonButton sendBtn;

  @NonNull
  public final AppCompatTextView title;

  public EmailInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatEditText editText,
      @NonNull CommonButton sendBtn, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.editText = editText;
    this.sendBtn = sendBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // Lookup order is description, edit_text, send_btn, title. If send_btn is absent, id still
    // holds R.id.send_btn at the break, and title is never searched.
    missingId: {
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.edit_text;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.send_btn;
      CommonButton sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root itself is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new EmailInputBinding((ConstraintLayout) rootView, description, editText, sendBtn,
          title);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
