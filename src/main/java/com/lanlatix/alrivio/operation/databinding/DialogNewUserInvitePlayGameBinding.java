/*
 * Wraps an inflated dialog_new_user_invite_play_game layout whose LinearLayout root holds a light
 * image, a title, a WeAnimView icon, a go button and a close image. inflate inflates the layout
 * and passes the root to bind. bind resolves the five children in order and builds the binding
 * only when every one is found.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.operation.R;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * The views of dialog_new_user_invite_play_game that the code binds.
 */
public final class DialogNewUserInvitePlayGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vLight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WeAnimView ivIcon;

  @NonNull
  public final TextView btnGo;

  @NonNull
  public final ImageView ivClose;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private DialogNewUserInvitePlayGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView vLight, @NonNull TextView titleText, @NonNull WeAnimView ivIcon, @NonNull TextView btnGo, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.vLight = vLight;
    this.titleText = titleText;
    this.ivIcon = ivIcon;
    this.btnGo = btnGo;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserInvitePlayGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserInvitePlayGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_user_invite_play_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserInvitePlayGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order v_light, tv_title, iv_icon, btn_go, iv_close. The first one that
      // returns null stops the rest, and its ID goes into the exception.
      id = R.id.v_light;
      ImageView vLight = ViewBindings.findChildViewById(rootView, id);
      if (vLight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The view carrying iv_icon is taken as a WeAnimView; a view of another class there throws
      // ClassCastException rather than breaking out.
      WeAnimView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.btn_go;
      TextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogNewUserInvitePlayGameBinding((LinearLayout) rootView, vLight, titleText, ivIcon, btnGo, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
