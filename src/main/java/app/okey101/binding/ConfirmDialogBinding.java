/*
 * Wraps a confirm-dialog view tree so callers reach each of its eight views through a typed final
 * field instead of repeated lookups. bind is the entry point. It finds seven children under a
 * given root and checks that each one is present. Only then does it build the object, with the
 * root cast to ConstraintLayout. The constructor stores its arguments without checks, and getRoot
 * returns the same root that bind received.
 */
package app.okey101.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.okey101.R;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final GameTextView btnCancel;

  @NonNull
  public final GameTextView btnConfirm;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final GameTextView titleTv;

  @NonNull
  public final GameTextView tvMessage;

  public ConfirmDialogBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull GameTextView btnCancel, @NonNull GameTextView btnConfirm,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView closeBtn, @NonNull GameTextView titleTv,
      @NonNull GameTextView tvMessage) {
    this.rootLayout = rootLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.closeBtn = closeBtn;
    this.titleTv = titleTv;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Any missing child view jumps out of the block with its id and is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      GameTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      GameTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      GameTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_message;
      GameTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // This cast runs only after all seven children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not the missing-view error.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, clBottom,
          clContent, closeBtn, titleTv, tvMessage);
    }
    // Checks run in id-name order. If both cl_content and tv_message are absent, id still holds
    // R.id.cl_content, and a name of the form package:id/cl_content ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
