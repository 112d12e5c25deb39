/*
 * Gives typed access to a layout rooted at a ConstraintLayout with seven required children, among
 * them an inner ConstraintLayout, an effect view, a preview view, a network image, a text view and
 * a loading view. bind resolves the seven ids in a fixed order and throws a NullPointerException
 * naming the first id it cannot resolve. Otherwise it casts the root and passes everything to the
 * constructor. The resulting object only holds references, and getRoot returns the same root that
 * was bound.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.effect.EffectPreviewView;
import com.lanlatix.alrivio.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public final class EffectUseDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final EffectView effectView;

  /**
   * The view found at iv_close must be an AppCompatImageView; the lookup's generic result is cast
   * on assignment, so another view type fails with ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final EffectPreviewView ivEffect;

  @NonNull
  public final NetworkImageView ivImg;

  @NonNull
  public final AppCompatTextView tvUse;

  @NonNull
  public final QMUILoadingView vLoading;

  public EffectUseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clUse, @NonNull EffectView effectView,
      @NonNull AppCompatImageView ivClose, @NonNull EffectPreviewView ivEffect,
      @NonNull NetworkImageView ivImg, @NonNull AppCompatTextView tvUse,
      @NonNull QMUILoadingView vLoading) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.effectView = effectView;
    this.ivClose = ivClose;
    this.ivEffect = ivEffect;
    this.ivImg = ivImg;
    this.tvUse = tvUse;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a new binding on every call; the caller keeps it for as long as it needs the views.
   */
  @NonNull
  public static EffectUseDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // With only v_loading absent, the six earlier lookups succeed, the seventh returns null, and
      // the message names v_loading.
      id = R.id.cl_use;
      ConstraintLayout clUse = ViewBindings.findChildViewById(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.effect_view;
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_effect;
      EffectPreviewView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.iv_img;
      NetworkImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.v_loading;
      QMUILoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      // The root is cast only after all seven children were found; a root of another type throws
      // ClassCastException here.
      return new EffectUseDialogBinding((ConstraintLayout) rootView, clUse, effectView, ivClose,
          ivEffect, ivImg, tvUse, vLoading);
    }
    // id holds the last value tried, which is the one whose lookup returned null, so the reported
    // name always matches the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
