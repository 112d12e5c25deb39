/*
 * Binds the close button and the mask image of dialog_oblanex_guide, with a ConstraintLayout root.
 * bind needs both views and throws a NullPointerException naming whichever id it could not find.
 */
package com.lanlatix.alrivio.oblanex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.oblanex.R;

/**
 * The Oblanex guide tip (dialog_oblanex_guide): the guide mask image under the status bar and its
 * close button.
 */
public final class DialogOblanexGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnGuideClose;

  @NonNull
  public final AppCompatImageView ivGuideMask;

  private DialogOblanexGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnGuideClose, @NonNull AppCompatImageView ivGuideMask) {
    this.rootView = rootView;
    this.btnGuideClose = btnGuideClose;
    this.ivGuideMask = ivGuideMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOblanexGuideBinding bind(@NonNull View rootView) {
    // Nested ifs take the place of a labeled block: id is updated before the second lookup, so
    // falling out of either if reports the id that was not found.
    int id = R.id.btn_guide_close;
    AppCompatImageView btnGuideClose = ViewBindings.findChildViewById(rootView, id);
    if (btnGuideClose != null) {
      id = R.id.iv_guide_mask;
      AppCompatImageView ivGuideMask = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideMask != null) {
        // Reached only when both lookups succeed; a root that is not a ConstraintLayout fails this
        // cast.
        return new DialogOblanexGuideBinding((ConstraintLayout) rootView, btnGuideClose, ivGuideMask);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
