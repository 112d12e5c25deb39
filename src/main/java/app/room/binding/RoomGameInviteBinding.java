/*
 * Binds a room game invite layout: an animated background, an avatar, a background image, a
 * confirm text, a gradient countdown text, and name, tips and title texts. The class has no
 * inflate method, so the caller supplies the inflated tree. bind resolves eight required children
 * in a fixed order and passes them with the root to the constructor. A missing child stops the
 * process with a NullPointerException naming the resource, and no partly filled binding is
 * returned.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.module.rank.view.GradientTextView;
import com.lanlatix.alrivio.room.R;

public final class RoomGameInviteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under R.id.anim_bg, an id that does not match the field name; search for anim_bg when
   * tracing this view in layouts.
   */
  @NonNull
  public final WeAnimView animView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final GradientTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter order matches the field order and the order of bind's lookups; keep them aligned
   * when adding views, since several parameters share AppCompatTextView and a swap would still
   * compile.
   */
  public RoomGameInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull WeAnimView animView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatTextView tvConfirm,
      @NonNull GradientTextView tvCountDown, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTips, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.avatar = avatar;
    this.ivBg = ivBg;
    this.tvConfirm = tvConfirm;
    this.tvCountDown = tvCountDown;
    this.tvName = tvName;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameInviteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.anim_bg;
      WeAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      // The generic call casts the result to GradientTextView; if the layout declares another
      // class under this id, a ClassCastException occurs here, not the missing-view error.
      GradientTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new RoomGameInviteBinding((ConstraintLayout) rootView, animView, avatar, ivBg,
          tvConfirm, tvCountDown, tvName, tvTips, tvTitle);
    }
    // id is the first lookup that failed; for example, with avatar and tv_title both absent, the
    // block stops at avatar and the message names only avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
