/*
 * Binds the confirmation dialog layout: a ConstraintLayout root holding cancel and confirm text
 * buttons, a close image, title and message text views, and two inner ConstraintLayouts,
 * cl_content and cl_bottom. bind searches seven ids in a fixed order and builds the binding only
 * when all are found. Otherwise it throws a NullPointerException carrying the resource name of the
 * first missing id.
 */
package uno.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.uno.R;

/**
 * 二次确认小窗
 *
 */
public final class UnoConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameTextView btnCancel;

  @NonNull
  public final GameTextView btnConfirm;

  /**
   * Also a ConstraintLayout, but only the outer root is returned by getRoot.
   */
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

  public UnoConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameTextView btnCancel, @NonNull GameTextView btnConfirm,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatImageView closeBtn, @NonNull GameTextView titleTv,
      @NonNull GameTextView tvMessage) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static UnoConfirmDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // Order is btn_cancel, btn_confirm, cl_bottom, cl_content, close_btn, title_tv, tv_message. If
    // cl_content and title_tv are both absent, only cl_content is reported.
    missingId: {
      id = R.id.btn_cancel;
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
      // A view under cl_bottom that is not a ConstraintLayout fails with ClassCastException here,
      // not with the missing-id message.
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

      return new UnoConfirmDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          clBottom, clContent, closeBtn, titleTv, tvMessage);
    }
    // getResourceName gives a package:type/entry string, so the message names the id rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
