/*
 * Holds direct references to a list-item layout's sixteen views, a ConstraintLayout root plus
 * fifteen children, so callers can reach them without repeated id lookups. The static bind method
 * is the only factory here, and the caller passes in a root that is already inflated. It looks up
 * each child under that root in a fixed order. It then either builds the holder from all of them
 * or throws on the first one it cannot find. getRoot hands the root back so the holder can stand
 * in wherever a ViewBinding is expected.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.ChatRoomGameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;

public final class BlacklistItem implements ViewBinding {
  /**
   * The view given to bind; every other field is a descendant found under it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AvatarView avatarLeft;

  /**
   * Looked up by the id av_avatar_left_1.
   */
  @NonNull public final AvatarView avatarLeftSecond;

  /**
   * Looked up by the id av_avatar_right_1.
   */
  @NonNull public final AvatarView avatarRight;

  @NonNull public final ConstraintLayout clGuardGuardUserBg;

  @NonNull public final ConstraintLayout clUserInfo;

  @NonNull public final AppCompatImageView ivClose;

  @NonNull public final AppCompatImageView ivGuardGuardUserBg;

  @NonNull public final ChatRoomGameTextView tvCancel;

  @NonNull public final ChatRoomGameTextView tvConfirm;

  @NonNull public final AppCompatTextView tvGuardUserText;

  @NonNull public final AppCompatTextView tvId;

  @NonNull public final AppCompatTextView tvName;

  @NonNull public final AppCompatTextView tvName1;

  @NonNull public final AppCompatTextView tvName2;

  @NonNull public final AutoMarqueeTextView tvTitle;

  public BlacklistItem(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarLeft,
      @NonNull AvatarView avatarLeftSecond, @NonNull AvatarView avatarRight,
      @NonNull ConstraintLayout clGuardGuardUserBg, @NonNull ConstraintLayout clUserInfo,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGuardGuardUserBg,
      @NonNull ChatRoomGameTextView tvCancel, @NonNull ChatRoomGameTextView tvConfirm,
      @NonNull AppCompatTextView tvGuardUserText, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvName1,
      @NonNull AppCompatTextView tvName2, @NonNull AutoMarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.avatarLeftSecond = avatarLeftSecond;
    this.avatarRight = avatarRight;
    this.clGuardGuardUserBg = clGuardGuardUserBg;
    this.clUserInfo = clUserInfo;
    this.ivClose = ivClose;
    this.ivGuardGuardUserBg = ivGuardGuardUserBg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGuardUserText = tvGuardUserText;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlacklistItem bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the error.
    int id;
    // A labeled block: a failed lookup breaks out to the error path below and skips the
    // constructor call, while finding all fifteen views returns from inside the block. The label
    // shares the name missingId with the string further down, which Java allows because labels and
    // local variables live in separate namespaces.
    missingId: {
      // Lookups run in field order, so if several views are absent, the error names only the first
      // of them. For example, with both av_avatar_left and tv_title missing, only av_avatar_left
      // is reported.
      id = R.id.av_avatar_left;
      AvatarView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.av_avatar_left_1;
      AvatarView avatarLeftSecond = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeftSecond == null) {
        break missingId;
      }

      id = R.id.av_avatar_right_1;
      AvatarView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = R.id.cl_guard_guard_user_bg;
      ConstraintLayout clGuardGuardUserBg = ViewBindings.findChildViewById(rootView, id);
      if (clGuardGuardUserBg == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guard_guard_user_bg;
      AppCompatImageView ivGuardGuardUserBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardGuardUserBg == null) {
        break missingId;
      }

      // Other layouts use the ids tv_cancel and tv_confirm too. The search covers only this root's
      // subtree, so those layouts cannot supply a view here.
      id = R.id.tv_cancel;
      ChatRoomGameTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      ChatRoomGameTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_guard_user_text;
      AppCompatTextView tvGuardUserText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardUserText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      AppCompatTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      AppCompatTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoMarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new BlacklistItem((ConstraintLayout) rootView, avatarLeft, avatarLeftSecond,
          avatarRight, clGuardGuardUserBg, clUserInfo, ivClose, ivGuardGuardUserBg, tvCancel,
          tvConfirm, tvGuardUserText, tvId, tvName, tvName1, tvName2, tvTitle);
    }
    // Reached only through a break, so id still holds the id that was just looked up and came back
    // null. getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
