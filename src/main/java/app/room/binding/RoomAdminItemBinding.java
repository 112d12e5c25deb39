/*
 * Binds one admin row. The row holds an avatar, a name with a sex icon and their own
 * ConstraintLayout, and two image buttons for permission settings and removal. inflate builds the
 * row from item_room_admin without letting the inflater attach it, then calls bind. bind looks up
 * the six children and wraps them with the root. bind can also be called alone on a row that
 * already exists.
 */
package app.room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.room.R;

public final class RoomAdminItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView btnAdminPermissionSetting;

  @NonNull
  public final AppCompatImageView btnRemoveAdmin;

  @NonNull
  public final ConstraintLayout clNameSex;

  /**
   * Typed as plain ImageView, unlike the other image fields, so AppCompat-specific methods need a
   * cast here.
   */
  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final AppCompatTextView name;

  /**
   * btnAdminPermissionSetting and btnRemoveAdmin share a type, so swapping them in a call would
   * still compile; keep this order in step with bind.
   */
  public RoomAdminItemBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView btnAdminPermissionSetting,
      @NonNull AppCompatImageView btnRemoveAdmin, @NonNull ConstraintLayout clNameSex,
      @NonNull ImageView ivSex, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAdminPermissionSetting = btnAdminPermissionSetting;
    this.btnRemoveAdmin = btnRemoveAdmin;
    this.clNameSex = clNameSex;
    this.ivSex = ivSex;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomAdminItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the row's layout params from it, while false defers
    // attaching to the addView below on the same root.
    View root = inflater.inflate(R.layout.item_room_admin, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAdminItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_admin_permission_setting;
      AppCompatImageView btnAdminPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnAdminPermissionSetting == null) {
        break missingId;
      }

      id = R.id.btn_remove_admin;
      AppCompatImageView btnRemoveAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAdmin == null) {
        break missingId;
      }

      id = R.id.cl_name_sex;
      // findChildViewById searches every descendant of the root, so these lookups succeed wherever
      // the ids sit in the tree, inside clNameSex or not.
      ConstraintLayout clNameSex = ViewBindings.findChildViewById(rootView, id);
      if (clNameSex == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RoomAdminItemBinding((ConstraintLayout) rootView, avatar,
          btnAdminPermissionSetting, btnRemoveAdmin, clNameSex, ivSex, name);
    }
    // When several views are missing, the message names only the first in the order avatar,
    // permission button, remove button, clNameSex, ivSex, name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
