/*
 * Holds typed references to a ConstraintLayout root and the thirteen child views that bind
 * requires beneath it, so callers reach each child through a final field instead of repeated
 * lookups. The static bind method searches under the given root for each child id in turn. Only
 * when every lookup succeeds does it cast the root and pass all fourteen references to the
 * constructor. getRoot hands back that same root. No lookup happens after construction, so the
 * fields keep pointing at the views that were present when bind ran.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.store.R;
import com.qmuiteam.qmui.widget.QMUILoadingView;

/**
 * Every field is final and set once in the constructor, so an instance never changes which views
 * it refers to.
 */
public final class AnimAvatarBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind fills it from the view it was given, cast to ConstraintLayout,
   * and getRoot returns exactly this instance.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final WeAnimView bgAnimView;

  @NonNull
  public final NetworkImageView bgImageView;

  @NonNull
  public final ConstraintLayout clUse;

  @NonNull
  public final NetworkImageView imageView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivBtn;

  @NonNull
  public final ImageView ivClose;

  /**
   * A Guideline draws nothing and only positions siblings, but it still carries an id, so bind
   * requires it like any visible child.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final AvatarFrameView svgaFrame;

  @NonNull
  public final AppCompatTextView tvUse;

  @NonNull
  public final QMUILoadingView vLoading;

  /**
   * Only assigns the arguments to fields and performs no lookups; a caller other than bind decides
   * for itself which views end up here.
   */
  public AnimAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView animView,
      @NonNull WeAnimView bgAnimView, @NonNull NetworkImageView bgImageView,
      @NonNull ConstraintLayout clUse, @NonNull NetworkImageView imageView,
      @NonNull AvatarView ivAvatar, @NonNull AppCompatImageView ivBg,
      @NonNull AppCompatImageView ivBtn, @NonNull ImageView ivClose, @NonNull Guideline line,
      @NonNull AvatarFrameView svgaFrame, @NonNull AppCompatTextView tvUse,
      @NonNull QMUILoadingView vLoading) {
    this.rootView = rootView;
    this.animView = animView;
    this.bgAnimView = bgAnimView;
    this.bgImageView = bgImageView;
    this.clUse = clUse;
    this.imageView = imageView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivBtn = ivBtn;
    this.ivClose = ivClose;
    this.line = line;
    this.svgaFrame = svgaFrame;
    this.tvUse = tvUse;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a new binding on each call rather than reusing one, even for the same root.
   */
  @NonNull
  public static AnimAvatarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // A break jumps past the return to the code after this block, so that code runs only when a
    // lookup returned null.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the earliest is
      // reported; with both iv_close and tv_use missing, the break happens at iv_close and tv_use
      // is never tried.
      id = R.id.anim_view;
      // findChildViewById returns null rather than throwing when no view with this id is found
      // beneath rootView; the generic result is cast on assignment, so a view of another type
      // fails with ClassCastException instead.
      WeAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bg_anim_view;
      WeAnimView bgAnimView = ViewBindings.findChildViewById(rootView, id);
      if (bgAnimView == null) {
        break missingId;
      }

      id = R.id.bg_image_view;
      NetworkImageView bgImageView = ViewBindings.findChildViewById(rootView, id);
      if (bgImageView == null) {
        break missingId;
      }

      id = R.id.cl_use;
      ConstraintLayout clUse = ViewBindings.findChildViewById(rootView, id);
      if (clUse == null) {
        break missingId;
      }

      id = R.id.image_view;
      NetworkImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_btn;
      AppCompatImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.svga_frame;
      AvatarFrameView svgaFrame = ViewBindings.findChildViewById(rootView, id);
      if (svgaFrame == null) {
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

      // The cast is reached only after all thirteen children were found; a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view message.
      return new AnimAvatarBinding((ConstraintLayout) rootView, animView, bgAnimView, bgImageView,
          clUse, imageView, ivAvatar, ivBg, ivBtn, ivClose, line, svgaFrame, tvUse, vLoading);
    }
    // id still holds the value set just before the failed lookup; getResourceName returns it in
    // package:type/entry form, so the message ends with an entry such as id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with an absent
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
