/*
 * Binds the five child views of the dialog_guard_guard_user layout, which sit under a LinearLayout
 * root. inflate builds the tree, bind looks up each child by id, and the private constructor
 * stores them. A binding exists only when all five views were found, so no field is ever null.
 */
package com.lanlatix.alrivio.couple.databinding;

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
import com.lanlatix.alrivio.couple.R;
import com.opensource.svgaplayer.WenextSvgaView;

/** Protect a guardian (GuardUserDialog): the question naming the guardian, cancel and confirm, the heart collect animation and the guard background it reveals. */
public final class DialogGuardGuardUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clGuardGuardUserBg;

  @NonNull
  public final WenextSvgaView animBg;

  @NonNull
  public final AppCompatTextView tvGuardUserDesc;

  @NonNull
  public final AppCompatTextView btnConfirm;

  @NonNull
  public final AppCompatTextView btnCancel;

  /**
   * Only bind calls this, after checking each view for null.
   */
  private DialogGuardGuardUserBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clGuardGuardUserBg, @NonNull WenextSvgaView animBg, @NonNull AppCompatTextView tvGuardUserDesc, @NonNull AppCompatTextView btnConfirm, @NonNull AppCompatTextView btnCancel) {
    this.rootView = rootView;
    this.clGuardGuardUserBg = clGuardGuardUserBg;
    this.animBg = animBg;
    this.tvGuardUserDesc = tvGuardUserDesc;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardGuardUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardGuardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only gives layout params. When
    // attaching is asked for, it is done by hand just after and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guard_guard_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardGuardUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing id; the break jumps past the return
    // to the throw, with id still holding that id. For example, if anim_bg is absent, the
    // background layout has already been found and the error names anim_bg.
    missingId: {
      id = R.id.cl_guard_guard_user_bg;
      ConstraintLayout clGuardGuardUserBg = ViewBindings.findChildViewById(rootView, id);
      if (clGuardGuardUserBg == null) {
        break missingId;
      }

      id = R.id.anim_bg;
      WenextSvgaView animBg = ViewBindings.findChildViewById(rootView, id);
      if (animBg == null) {
        break missingId;
      }

      id = R.id.tv_guard_user_desc;
      AppCompatTextView tvGuardUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardUserDesc == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogGuardGuardUserBinding((LinearLayout) rootView, clGuardGuardUserBg, animBg, tvGuardUserDesc, btnConfirm, btnCancel);
    }
    // Turns the missing id into its resource name, so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
