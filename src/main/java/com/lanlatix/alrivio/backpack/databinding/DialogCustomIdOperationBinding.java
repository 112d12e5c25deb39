/*
 * Gives typed access to the views of the custom-id operation dialog: the give-to-user row with its
 * avatar, name and short-id views, two EditTexts, a format text, and cancel and confirm buttons.
 * Both inflate overloads end in bind. bind looks up every required child by id and passes them,
 * with the root, to the constructor, which only stores them. bind throws on the first absent view,
 * so a layout edit that drops or renames one of these ids fails when the binding is built, not
 * later as a null field.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.backpack.R;

/**
 * Typed references to the views of dialog_custom_id_operation (written for this build, in the form of a generated view binding).
 */
public final class DialogCustomIdOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout clGiveToUser;

  @NonNull
  public final NetworkImageView ivGiveToAvatar;

  @NonNull
  public final TextView tvGiveToName;

  @NonNull
  public final TextView tvGiveToShortId;

  @NonNull
  public final EditText etOtherId;

  @NonNull
  public final EditText etUseId;

  @NonNull
  public final TextView tvIdFormat;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  public DialogCustomIdOperationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clGiveToUser,
      @NonNull NetworkImageView ivGiveToAvatar,
      @NonNull TextView tvGiveToName,
      @NonNull TextView tvGiveToShortId,
      @NonNull EditText etOtherId,
      @NonNull EditText etUseId,
      @NonNull TextView tvIdFormat,
      @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.clGiveToUser = clGiveToUser;
    this.ivGiveToAvatar = ivGiveToAvatar;
    this.tvGiveToName = tvGiveToName;
    this.tvGiveToShortId = tvGiveToShortId;
    this.etOtherId = etOtherId;
    this.etUseId = etUseId;
    this.tvIdFormat = tvIdFormat;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomIdOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomIdOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // params are built for it. Attaching, when asked, is done by addView below, so bind always
    // gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_custom_id_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomIdOperationBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labelled block and skips the constructor call. id
    // always holds the id being looked up, so after the break it names the first child not found,
    // and later children are never checked.
    missingId: {
      id = R.id.cl_give_to_user;
      // The generic result is cast to the variable's type, so a view of another class under this
      // id throws ClassCastException here instead of giving null.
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

      id = R.id.et_other_id;
      EditText etOtherId = ViewBindings.findChildViewById(rootView, id);
      if (etOtherId == null) {
        break missingId;
      }

      id = R.id.et_use_id;
      EditText etUseId = ViewBindings.findChildViewById(rootView, id);
      if (etUseId == null) {
        break missingId;
      }

      id = R.id.tv_id_format;
      TextView tvIdFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFormat == null) {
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

      // Reached only when all nine lookups succeeded. The root of the layout must itself be a
      // LinearLayout, or this cast throws.
      return new DialogCustomIdOperationBinding((LinearLayout) rootView, clGiveToUser, ivGiveToAvatar, tvGiveToName, tvGiveToShortId, etOtherId, etUseId, tvIdFormat, btnCancel, btnConfirm);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, a layout
    // without et_use_id gives a message ending in id/et_use_id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
