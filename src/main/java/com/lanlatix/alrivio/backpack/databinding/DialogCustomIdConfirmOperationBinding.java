/*
 * Binds the custom-id confirm dialog layout to typed fields: the user info block with avatar, name
 * and id view, plus the cancel and confirm buttons. Both inflate overloads inflate without
 * attaching and hand the root to bind, adding it to the parent only afterward when asked. bind
 * looks up the six required children in a fixed order and throws NullPointerException naming the
 * first one not found. A complete layout is wrapped with its root cast to LinearLayout.
 */
package com.lanlatix.alrivio.backpack.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.backpack.R;
import com.lanlatix.alrivio.module.profile.view.UserIdView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/**
 * Typed references to the views of dialog_custom_id_confirm_operation (written for this build, in the form of a generated view binding).
 */
public final class DialogCustomIdConfirmOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final NetworkImageView ivUserAvatar;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final UserIdView userIdView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnConfirm;

  public DialogCustomIdConfirmOperationBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clUserInfo, @NonNull NetworkImageView ivUserAvatar, @NonNull AppCompatTextView tvUserName, @NonNull UserIdView userIdView, @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnConfirm) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
    this.userIdView = userIdView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomIdConfirmOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, for a view the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomIdConfirmOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_custom_id_confirm_operation, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomIdConfirmOperationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the child that failed, and
    // the code after the block turns it into a resource name for the message.
    missingId: {
      // Each lookup searches every depth below the root, so the avatar, name and id view are found
      // even when nested inside cl_user_info.
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      NetworkImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_id_view;
      UserIdView userIdView = ViewBindings.findChildViewById(rootView, id);
      if (userIdView == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new DialogCustomIdConfirmOperationBinding((LinearLayout) rootView, clUserInfo, ivUserAvatar, tvUserName, userIdView, btnCancel, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
