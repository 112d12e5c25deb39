/*
 * Binds the send-package-item confirm dialog: a description text, a give-to-user row with avatar,
 * name and short id, a customIdLayout container, and cancel and confirm buttons. Either inflate
 * overload inflates dialog_send_package_item_confirm and passes the root to bind. bind resolves
 * the eight children in order and stops with a NullPointerException at the first that is absent.
 * The give-to views and the two buttons are looked up with the same R.id constants as in
 * DialogCustomIdOperationBinding. Each binding still searches only its own root, so the two never
 * read each other's views.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.backpack.R;

/**
 * Typed references to the views of dialog_send_package_item_confirm (written for this build, in the form of a generated view binding).
 */
public final class DialogSendPackageItemConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvGiveDesc;

  @NonNull
  public final LinearLayout clGiveToUser;

  @NonNull
  public final NetworkImageView ivGiveToAvatar;

  @NonNull
  public final TextView tvGiveToName;

  @NonNull
  public final TextView tvGiveToShortId;

  @NonNull
  public final LinearLayout customIdLayout;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  public DialogSendPackageItemConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGiveDesc,
      @NonNull LinearLayout clGiveToUser,
      @NonNull NetworkImageView ivGiveToAvatar,
      @NonNull TextView tvGiveToName,
      @NonNull TextView tvGiveToShortId,
      @NonNull LinearLayout customIdLayout,
      @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tvGiveDesc = tvGiveDesc;
    this.clGiveToUser = clGiveToUser;
    this.ivGiveToAvatar = ivGiveToAvatar;
    this.tvGiveToName = tvGiveToName;
    this.tvGiveToShortId = tvGiveToShortId;
    this.customIdLayout = customIdLayout;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendPackageItemConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendPackageItemConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; the returned view is always the inflated
    // root, whether or not it is then attached below.
    View root = inflater.inflate(R.layout.dialog_send_package_item_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendPackageItemConfirmBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block is left early it holds the id that came
    // back null.
    missingId: {
      id = R.id.tv_give_desc;
      TextView tvGiveDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveDesc == null) {
        break missingId;
      }

      id = R.id.cl_give_to_user;
      LinearLayout clGiveToUser = ViewBindings.findChildViewById(rootView, id);
      if (clGiveToUser == null) {
        break missingId;
      }

      id = R.id.iv_give_to_avatar;
      NetworkImageView ivGiveToAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveToAvatar == null) {
        break missingId;
      }

      id = R.id.tv_give_to_name;
      TextView tvGiveToName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveToName == null) {
        break missingId;
      }

      id = R.id.tv_give_to_short_id;
      TextView tvGiveToShortId = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveToShortId == null) {
        break missingId;
      }

      // customIdLayout is required like the rest: a layout without custom_id_layout cannot be
      // bound at all, even if every other view is present.
      id = R.id.custom_id_layout;
      LinearLayout customIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (customIdLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Eight non-null children plus the root cast to LinearLayout; a different root class throws
      // ClassCastException at this cast.
      return new DialogSendPackageItemConfirmBinding((LinearLayout) rootView, tvGiveDesc, clGiveToUser, ivGiveToAvatar, tvGiveToName, tvGiveToShortId, customIdLayout, btnCancel, btnConfirm);
    }
    // getResourceName gives package:type/entry, so the thrown message names the missing view, for
    // example ending in id/custom_id_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
