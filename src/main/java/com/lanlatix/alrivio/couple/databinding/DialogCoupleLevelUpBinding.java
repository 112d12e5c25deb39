/*
 * Holds typed references to the views of the couple level up dialog layout, all found once when
 * the binding is made. The inflate overloads build the view tree from
 * R.layout.dialog_couple_level_up and hand its root to bind. bind looks up the seventeen child
 * views by id and passes them, with the root, to the private constructor. Callers reach the tree
 * through getRoot and the public fields. Each field is set exactly once and none can be null,
 * because bind refuses to build the binding when any view is absent.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.couple.R;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;

/** The couple level up dialog (CoupleLevelUpDialog): the card (both avatars and names, the level title and medal, the texts) that is shared as a picture, the check button, the share channels, the loading view and the close button. */
public final class DialogCoupleLevelUpBinding implements ViewBinding {
  /**
   * The layout's top view. It is private, so callers reach it through getRoot, typed as the
   * FrameLayout that bind casts it to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFacebook;

  @NonNull
  public final AppCompatImageView ivWhatsapp;

  @NonNull
  public final NetworkImageView nivAvatarCp;

  @NonNull
  public final NetworkImageView nivAvatarMe;

  @NonNull
  public final NetworkImageView nivMedal;

  @NonNull
  public final AppCompatTextView tvCheck;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvFacebook;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvOtherName;

  @NonNull
  public final AppCompatTextView tvShareTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWhatsapp;

  /**
   * This is only a reference; showing or hiding the loading spinner is up to the dialog that owns
   * the binding.
   */
  @NonNull
  public final ProgressBar viewLoading;

  /**
   * Private, so bind is the only way in, and bind has already checked every argument for null.
   */
  private DialogCoupleLevelUpBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clMain, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFacebook, @NonNull AppCompatImageView ivWhatsapp, @NonNull NetworkImageView nivAvatarCp, @NonNull NetworkImageView nivAvatarMe, @NonNull NetworkImageView nivMedal, @NonNull AppCompatTextView tvCheck, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvFacebook, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvOtherName, @NonNull AppCompatTextView tvShareTip, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWhatsapp, @NonNull ProgressBar viewLoading) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.ivFacebook = ivFacebook;
    this.ivWhatsapp = ivWhatsapp;
    this.nivAvatarCp = nivAvatarCp;
    this.nivAvatarMe = nivAvatarMe;
    this.nivMedal = nivMedal;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvFacebook = tvFacebook;
    this.tvName = tvName;
    this.tvOtherName = tvOtherName;
    this.tvShareTip = tvShareTip;
    this.tvTitle = tvTitle;
    this.tvWhatsapp = tvWhatsapp;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoupleLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached, and the layout params of the XML root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupleLevelUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when attachToParent is true. The
    // parent only supplies layout params here, and the attach happens in the next step.
    View root = inflater.inflate(R.layout.dialog_couple_level_up, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; root is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupleLevelUpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break out of the block it still names the view
    // that was not found.
    int id;
    // Each lookup that comes back null breaks out of this labelled block to the throw below; the
    // return inside runs only when all seventeen views are found. The lookups run in a fixed
    // order, so with both iv_close and tv_title absent the error names iv_close.
    missingId: {
      id = R.id.cl_main;
      // findChildViewById searches the views below rootView for this id and returns null when none
      // matches. The result is cast to the local's declared type, so a view of another class with
      // this id throws ClassCastException here.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      AppCompatImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp;
      AppCompatImageView ivWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsapp == null) {
        break missingId;
      }

      id = R.id.niv_avatar_cp;
      NetworkImageView nivAvatarCp = ViewBindings.findChildViewById(rootView, id);
      if (nivAvatarCp == null) {
        break missingId;
      }

      id = R.id.niv_avatar_me;
      NetworkImageView nivAvatarMe = ViewBindings.findChildViewById(rootView, id);
      if (nivAvatarMe == null) {
        break missingId;
      }

      id = R.id.niv_medal;
      NetworkImageView nivMedal = ViewBindings.findChildViewById(rootView, id);
      if (nivMedal == null) {
        break missingId;
      }

      id = R.id.tv_check;
      AppCompatTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      AppCompatTextView tvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_other_name;
      AppCompatTextView tvOtherName = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherName == null) {
        break missingId;
      }

      id = R.id.tv_share_tip;
      AppCompatTextView tvShareTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      AppCompatTextView tvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      id = R.id.view_loading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a FrameLayout.
      return new DialogCoupleLevelUpBinding((FrameLayout) rootView, clMain, ivClose, ivFacebook, ivWhatsapp, nivAvatarCp, nivAvatarMe, nivMedal, tvCheck, tvContent, tvDesc, tvFacebook, tvName, tvOtherName, tvShareTip, tvTitle, tvWhatsapp, viewLoading);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never built half-filled; a layout lacking any of these ids always ends in
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
