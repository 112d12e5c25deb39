/*
 * Binds the letter-id dialog's layout to fields: a label, an EditText, a text-count view and
 * cancel and confirm buttons, under a LinearLayout root. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout and hands its root to bind. bind resolves the five
 * children in the order listed and only then builds the instance. A missing child ends the lookups
 * with a NullPointerException naming its resource, so a caller never receives a binding with some
 * fields unset.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.backpack.R;

/**
 * Typed references to the views of dialog_letter_id_operation (written for this build, in the form of a generated view binding).
 */
public final class DialogLetterIdOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLetterId;

  @NonNull
  public final EditText etLetterId;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  public DialogLetterIdOperationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLetterId,
      @NonNull EditText etLetterId,
      @NonNull TextView tvTextCount,
      @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvLetterId = tvLetterId;
    this.etLetterId = etLetterId;
    this.tvTextCount = tvTextCount;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLetterIdOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no container layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLetterIdOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_letter_id_operation, parent, false);
    if (attachToParent) {
      // The root is attached here, after being inflated detached, so the view passed to bind is
      // the layout root and bind's LinearLayout cast holds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLetterIdOperationBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in order. The first null breaks out with id still set to that view's id. For
    // example, a layout lacking tv_text_count stops after etLetterId is found, and tv_text_count
    // is named in the message.
    missingId: {
      id = R.id.tv_letter_id;
      TextView tvLetterId = ViewBindings.findChildViewById(rootView, id);
      if (tvLetterId == null) {
        break missingId;
      }

      id = R.id.et_letter_id;
      EditText etLetterId = ViewBindings.findChildViewById(rootView, id);
      if (etLetterId == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Constructed only after every lookup returned non-null, so no field of the result is null.
      return new DialogLetterIdOperationBinding((LinearLayout) rootView, tvLetterId, etLetterId, tvTextCount, btnCancel, btnConfirm);
    }
    // Only the first missing id is reported; other missing children show up one at a time as each
    // is added back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
