/*
 * Binds a ConstraintLayout root to two children, a SkinImageView at iv_sign_in and a DotView at
 * sign_in_dot_view; bind checks them in that order and throws, naming the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.alrivio.operation.R;

public final class ViewExtKt2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SkinImageView ivSignIn;

  @NonNull
  public final DotView signInDotView;

  public ViewExtKt2(@NonNull ConstraintLayout rootView, @NonNull SkinImageView ivSignIn,
      @NonNull DotView signInDotView) {
    this.rootView = rootView;
    this.ivSignIn = ivSignIn;
    this.signInDotView = signInDotView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtKt2 bind(@NonNull View rootView) {
    // The first missing child breaks out of the block so its id can be reported.
    int id;
    // If both ids are missing, only iv_sign_in is reported, because the first null ends the block
    // before sign_in_dot_view is searched.
    missingId: {
      id = R.id.iv_sign_in;
      SkinImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.sign_in_dot_view;
      DotView signInDotView = ViewBindings.findChildViewById(rootView, id);
      if (signInDotView == null) {
        break missingId;
      }

      // The cast here means a root of another type throws ClassCastException even when both
      // children exist.
      return new ViewExtKt2((ConstraintLayout) rootView, ivSignIn, signInDotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
