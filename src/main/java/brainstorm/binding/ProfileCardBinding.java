/*
 * Holds typed references to the twelve children of a card layout rooted in a ConstraintLayout.
 * These are GameTextViews, a GameButton, AppCompatImageViews, an AvatarView, a WenextSvgaView, a
 * plain View, and the ConstraintLayout helpers Barrier and Guideline. bind is the only factory
 * shown; it resolves every id in a fixed order and returns a binding only if all twelve are found.
 */
package brainstorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.brainstorm.R;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barrier and Guideline are layout helpers rather than visible content, yet bind still requires
   * both to be present under their ids.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GameButton btnFollow;

  /**
   * Resolved from the id guide_line, not guideline, so a rename in the layout must be matched in
   * bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivCoinsCount;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final GameTextView tvCoinsCount;

  @NonNull
  public final GameTextView tvName;

  @NonNull
  public final GameTextView tvPoint;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final AppCompatImageView vAvatarCover;

  @NonNull
  public final WenextSvgaView vAvatarFrame;

  /**
   * Declared as plain View, so a view of any class carrying the view_bg id is accepted.
   */
  @NonNull
  public final View viewBg;

  public ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull GameButton btnFollow, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivCoinsCount, @NonNull AppCompatImageView ivTag,
      @NonNull GameTextView tvCoinsCount, @NonNull GameTextView tvName,
      @NonNull GameTextView tvPoint, @NonNull AvatarView vAvatar,
      @NonNull AppCompatImageView vAvatarCover, @NonNull WenextSvgaView vAvatarFrame,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnFollow = btnFollow;
    this.guideline = guideline;
    this.ivCoinsCount = ivCoinsCount;
    this.ivTag = ivTag;
    this.tvCoinsCount = tvCoinsCount;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.vAvatar = vAvatar;
    this.vAvatarCover = vAvatarCover;
    this.vAvatarFrame = vAvatarFrame;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in field order, and the first missing one ends the block. A layout lacking
    // several views therefore reports only the earliest in this sequence; for example, barrier is
    // reported before btn_follow.
    missingId: {
      id = R.id.barrier;
      // findChildViewById is generic, so its result is cast to the declared type at each
      // assignment. A view with the right id but another class fails here with ClassCastException
      // instead of the missing-view message.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      GameButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_coins_count;
      AppCompatImageView ivCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinsCount == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      GameTextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      GameTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.v_avatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.v_avatar_cover;
      AppCompatImageView vAvatarCover = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarCover == null) {
        break missingId;
      }

      id = R.id.v_avatar_frame;
      WenextSvgaView vAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarFrame == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view that is not a ConstraintLayout fails
      // here, after all twelve children were found.
      return new ProfileCardBinding((ConstraintLayout) rootView, barrier, btnFollow, guideline,
          ivCoinsCount, ivTag, tvCoinsCount, tvName, tvPoint, vAvatar, vAvatarCover, vAvatarFrame,
          viewBg);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; this
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
