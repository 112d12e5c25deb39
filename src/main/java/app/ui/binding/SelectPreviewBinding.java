/*
 * Binds a ConstraintLayout screen with six children: an ImageView, an AppCompatTextView, a
 * CommonButton, two nested ConstraintLayouts and a FusionPreviewImageView. Both inflate overloads
 * inflate the layout resource and pass the root to bind. bind fetches each child by id in order
 * and returns the binding, or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.FusionPreviewImageView;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class SelectPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final CommonButton btnConfirm;

  /**
   * clBottom and clTop are found by searching the root's descendants, so they may sit at any depth
   * under the root, not only as direct children.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FusionPreviewImageView ivPhoto;

  public SelectPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull AppCompatTextView btnCancel, @NonNull CommonButton btnConfirm,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTop,
      @NonNull FusionPreviewImageView ivPhoto) {
    this.rootView = rootView;
    this.back = back;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): no parent layout params and no attaching.
   */
  @NonNull
  public static SelectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the new ConstraintLayout itself. With attachToRoot true
    // the inflater would return parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_select_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is back, btn_cancel, btn_confirm, cl_bottom, cl_top, iv_photo. Example: if only
   * iv_photo is missing, the first five views are found and the error then names iv_photo.
   */
  @NonNull
  public static SelectPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CommonButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      FusionPreviewImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; this cast is checked only once all six
      // children exist.
      return new SelectPreviewBinding((ConstraintLayout) rootView, back, btnCancel, btnConfirm,
          clBottom, clTop, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
