/*
 * Binds a privilege dialog layout in a ConstraintLayout root. It holds a text used as a button, a
 * close icon, an AnimView and a network image for the medal, a shimmer container, a network image
 * for the level, two tip texts and two WeAnimView views. bind checks ten children in a fixed order
 * and calls the constructor only once every one is found, so the public fields are all non-null. A
 * missing child ends the method with a NullPointerException naming that id. Only bind is offered
 * here, so the caller must already hold an inflated root.
 */
package app.level.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.lanlatix.alrivio.level.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * SVip Privilege Dialog layout and binding
 *
 */
public final class LevelSvipPrivilegeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Declared as AppCompatTextView, so the view under btn_goto_wealth_privileges must be that class
   * or a subclass.
   */
  @NonNull
  public final AppCompatTextView btnGotoWealthPrivileges;

  @NonNull
  public final AppCompatImageView ivDialogClose;

  @NonNull
  public final AnimView ivSvipMedal;

  @NonNull
  public final NetworkImageView ivSvipZeroMedal;

  @NonNull
  public final ShimmerFrameLayout sflSvipLevel;

  @NonNull
  public final NetworkImageView tvSvipLevel;

  @NonNull
  public final AppCompatTextView tvSvipLevelTips;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final WeAnimView wsvLigthBg;

  @NonNull
  public final WeAnimView wsvSvipLevelState;

  /**
   * Performs no null checks; the non-null guarantee depends on callers such as bind verifying each
   * view first.
   */
  public LevelSvipPrivilegeBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView btnGotoWealthPrivileges,
      @NonNull AppCompatImageView ivDialogClose, @NonNull AnimView ivSvipMedal,
      @NonNull NetworkImageView ivSvipZeroMedal, @NonNull ShimmerFrameLayout sflSvipLevel,
      @NonNull NetworkImageView tvSvipLevel, @NonNull AppCompatTextView tvSvipLevelTips,
      @NonNull AppCompatTextView tvTips, @NonNull WeAnimView wsvLigthBg,
      @NonNull WeAnimView wsvSvipLevelState) {
    this.root = root;
    this.btnGotoWealthPrivileges = btnGotoWealthPrivileges;
    this.ivDialogClose = ivDialogClose;
    this.ivSvipMedal = ivSvipMedal;
    this.ivSvipZeroMedal = ivSvipZeroMedal;
    this.sflSvipLevel = sflSvipLevel;
    this.tvSvipLevel = tvSvipLevel;
    this.tvSvipLevelTips = tvSvipLevelTips;
    this.tvTips = tvTips;
    this.wsvLigthBg = wsvLigthBg;
    this.wsvSvipLevelState = wsvSvipLevelState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelSvipPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById returns a generically typed result, so each assignment includes a cast to
    // the local's type. A view with the right id but the wrong class fails at that assignment with
    // ClassCastException, outside the missing-id path.
    missingId: {
      id = R.id.btn_goto_wealth_privileges;
      AppCompatTextView btnGotoWealthPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoWealthPrivileges == null) {
        break missingId;
      }

      id = R.id.iv_dialog_close;
      AppCompatImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      id = R.id.iv_svip_medal;
      AnimView ivSvipMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipMedal == null) {
        break missingId;
      }

      id = R.id.iv_svip_zero_medal;
      NetworkImageView ivSvipZeroMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivSvipZeroMedal == null) {
        break missingId;
      }

      id = R.id.sfl_svip_level;
      ShimmerFrameLayout sflSvipLevel = ViewBindings.findChildViewById(rootView, id);
      if (sflSvipLevel == null) {
        break missingId;
      }

      id = R.id.tv_svip_level;
      NetworkImageView tvSvipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipLevel == null) {
        break missingId;
      }

      id = R.id.tv_svip_level_tips;
      AppCompatTextView tvSvipLevelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipLevelTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.wsv_ligth_bg;
      WeAnimView wsvLigthBg = ViewBindings.findChildViewById(rootView, id);
      if (wsvLigthBg == null) {
        break missingId;
      }

      id = R.id.wsv_svip_level_state;
      WeAnimView wsvSvipLevelState = ViewBindings.findChildViewById(rootView, id);
      if (wsvSvipLevelState == null) {
        break missingId;
      }

      // Several arguments share a type: three AppCompatTextView, two NetworkImageView and two
      // WeAnimView. Reordering them would still compile but would swap the views behind the
      // fields, so this order must match the constructor's.
      return new LevelSvipPrivilegeBinding((ConstraintLayout) rootView, btnGotoWealthPrivileges,
          ivDialogClose, ivSvipMedal, ivSvipZeroMedal, sflSvipLevel, tvSvipLevel, tvSvipLevelTips,
          tvTips, wsvLigthBg, wsvSvipLevelState);
    }
    // id holds whichever lookup failed first. If only wsv_svip_level_state is absent, the nine
    // earlier lookups succeed and the message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
