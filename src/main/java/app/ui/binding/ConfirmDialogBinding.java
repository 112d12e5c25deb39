/*
 * Binds a confirm dialog layout: bind takes an already inflated root, finds the title, message,
 * button, image and container views by id, and stores them in final fields. The lookups run in a
 * fixed order and the first missing id ends the call with a NullPointerException naming that id.
 * One field, container, is not looked up at all but is the root itself, so two fields point to the
 * same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * Wraps one inflated dialog tree; callers keep the binding to reach the views without repeated
 * lookups.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout subBlockLayout;

  @NonNull
  public final NetworkImageView headerIv;

  @NonNull
  public final NetworkImageView topIv;

  @NonNull
  public final AppCompatImageView topBg;

  /**
   * Refers to the same object as rootView, because bind fills both from the one root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView topCloseBtn;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Trusts its arguments; bind checks every looked-up view for null before calling this.
   */
  public ConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout subBlockLayout,
      @NonNull NetworkImageView headerIv, @NonNull NetworkImageView topIv,
      @NonNull AppCompatImageView topBg, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView topCloseBtn, @NonNull CommonButton cancelButton,
      @NonNull CommonButton confirmButton, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.subBlockLayout = subBlockLayout;
    this.headerIv = headerIv;
    this.topIv = topIv;
    this.topBg = topBg;
    this.container = container;
    this.topCloseBtn = topCloseBtn;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must pass a view already inflated from the dialog layout.
   */
  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // A null from any lookup breaks out of this block to the exception below, so the return inside
    // runs only when all ten looked-up views exist.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flSubBlock;
      FrameLayout subBlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (subBlockLayout == null) {
        break missingId;
      }

      id = R.id.header_iv;
      NetworkImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.ivTop;
      NetworkImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      // The root view also serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // If the root is not a ConstraintLayout, the cast above has already thrown
      // ClassCastException and this lookup is never reached.
      id = R.id.top_close_btn;
      AppCompatImageView topCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (topCloseBtn == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast a second time here, for the rootView field, while container keeps the
      // earlier cast of the same view.
      return new ConfirmDialogBinding((ConstraintLayout) rootView, contentLayout, subBlockLayout,
          headerIv, topIv, topBg, container, topCloseBtn, cancelButton, confirmButton, messageText,
          titleText);
    }
    // Turns the id left from the failed step into its resource name; for example, if tvConfirm is
    // absent, the lookups up to tvCancel pass and the message names tvConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
