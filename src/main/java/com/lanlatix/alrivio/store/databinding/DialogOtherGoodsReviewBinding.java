package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.store.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * Typed references to the views of dialog_other_goods_review (written for this build, in the form of a generated view binding).
 */
public final class DialogOtherGoodsReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView ivEffect;

  @NonNull
  public final EffectView effectView;

  @NonNull
  public final NetworkImageView ivImg;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final AppCompatTextView tvUse;

  public DialogOtherGoodsReviewBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView ivEffect, @NonNull EffectView effectView, @NonNull NetworkImageView ivImg, @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout clUse, @NonNull AppCompatTextView tvUse) {
    this.rootView = rootView;
    this.ivEffect = ivEffect;
    this.effectView = effectView;
    this.ivImg = ivImg;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.clUse = clUse;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtherGoodsReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtherGoodsReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_other_goods_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtherGoodsReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_effect;
      WeAnimView ivEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.effect_view;
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      id = R.id.iv_img;
      NetworkImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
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

      id = R.id.cl_use;
      ConstraintLayout clUse = ViewBindings.findChildViewById(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.tv_use;
      AppCompatTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      return new DialogOtherGoodsReviewBinding((ConstraintLayout) rootView, ivEffect, effectView, ivImg, ivAvatar, ivClose, clUse, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
