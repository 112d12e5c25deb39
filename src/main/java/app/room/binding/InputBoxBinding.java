/*
 * Exposes the input image and the operate box of an already inflated layout whose root must be a
 * ConstraintLayout. bind looks up input_box and then operate_box, and builds the binding only when
 * both exist.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.widget.OperateBox;
import com.lanlatix.alrivio.room.R;

/**
 * A view binding class for a layout holding an input box and an operate box.
 */
public final class InputBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView inputBox;

  @NonNull
  public final OperateBox operateBox;

  public InputBoxBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView inputBox,
      @NonNull OperateBox operateBox) {
    this.rootView = rootView;
    this.inputBox = inputBox;
    this.operateBox = operateBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBoxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // If input_box is missing, the block exits with id still set to it, so operate_box is never
    // searched and the error names input_box.
    missingId: {
      id = R.id.input_box;
      AppCompatImageView inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.operate_box;
      OperateBox operateBox = ViewBindings.findChildViewById(rootView, id);
      if (operateBox == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is another layout type, even after both
      // children were found.
      return new InputBoxBinding((ConstraintLayout) rootView, inputBox, operateBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
