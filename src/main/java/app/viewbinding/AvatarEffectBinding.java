/*
 * Keeps typed references to a ConstraintLayout root and the seven child views beneath it that bind
 * requires. bind looks up each id in turn and stops at the first one it cannot find, throwing with
 * that id's resource name. Otherwise it casts the root and hands every reference to the
 * constructor. getRoot returns the root the binding was built from.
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
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.EffectPreviewView;
import com.lanlatix.alrivio.store.R;

/**
 * All eight fields are final and assigned once, so the binding stays tied to the views found at
 * bind time.
 */
public final class AvatarEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final EffectPreviewView ivEffect;

  @NonNull
  public final NetworkImageView ivImg;

  @NonNull
  public final AppCompatTextView tvUse;

  /**
   * Only stores the references; nothing here checks that the views come from the same layout.
   */
  public AvatarEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clUse,
      @NonNull EffectView effectView, @NonNull AvatarView ivAvatar,
      @NonNull AppCompatImageView ivClose, @NonNull EffectPreviewView ivEffect,
      @NonNull NetworkImageView ivImg, @NonNull AppCompatTextView tvUse) {
    this.rootView = rootView;
    this.clUse = clUse;
    this.effectView = effectView;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivEffect = ivEffect;
    this.ivImg = ivImg;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each call performs up to seven lookups and builds a fresh binding; nothing is cached between
   * calls on the same root.
   */
  @NonNull
  public static AvatarEffectBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The order decides which id is reported when more than one is absent: with cl_use and
      // iv_img both missing, only cl_use is named, because the break happens before iv_img is
      // tried.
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

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      // Reached only when all seven lookups returned non-null; the cast throws ClassCastException
      // if rootView is some other view type.
      return new AvatarEffectBinding((ConstraintLayout) rootView, clUse, effectView, ivAvatar,
          ivClose, ivEffect, ivImg, tvUse);
    }
    // id was set just before the lookup that failed, so the resource name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
