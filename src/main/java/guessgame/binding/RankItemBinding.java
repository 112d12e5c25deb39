/*
 * Collects fourteen views from a ConstraintLayout root into final fields. Besides images, texts
 * and a button, these include the layout helpers Barrier and Guideline, an avatar view, an
 * animated frame view and a plain View. Callers use the static bind method. It finds each ID in
 * turn, stops at the first absent view and throws, or else hands all fourteen to the constructor.
 * getRoot exposes the root bind received, typed as ConstraintLayout.
 */
package guessgame.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.guessgame.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class RankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper rather than visible content. bind still requires it under the root.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GameButton btnFollow;

  /**
   * Also a ConstraintLayout helper, and just as required by bind as the visible views.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView ivCoinsCount;

  @NonNull
  public final AppCompatImageView ivDrawTag;

  @NonNull
  public final AppCompatImageView ivRank;

  @NonNull
  public final GameTextView tvCoinsCount;

  @NonNull
  public final GameTextView tvName;

  @NonNull
  public final GameTextView tvPoint;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final AppCompatImageView vAvatarCover;

  @NonNull
  public final WenextSvgaView vAvatarFrame;

  /**
   * Declared as a plain View, so any view class found under view_bg is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewBg;

  /**
   * Copies the fourteen arguments straight into fields. Several share a type, such as the four
   * AppCompatImageView and three GameTextView parameters. Their order must match the fields, or
   * views end up under the wrong names with no compile error.
   */
  public RankItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull GameButton btnFollow, @NonNull Guideline guideLine,
      @NonNull AppCompatImageView ivCoinsCount, @NonNull AppCompatImageView ivDrawTag,
      @NonNull AppCompatImageView ivRank, @NonNull GameTextView tvCoinsCount,
      @NonNull GameTextView tvName, @NonNull GameTextView tvPoint,
      @NonNull AppCompatTextView tvRank, @NonNull AvatarView vAvatar,
      @NonNull AppCompatImageView vAvatarCover, @NonNull WenextSvgaView vAvatarFrame,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnFollow = btnFollow;
    this.guideLine = guideLine;
    this.ivCoinsCount = ivCoinsCount;
    this.ivDrawTag = ivDrawTag;
    this.ivRank = ivRank;
    this.tvCoinsCount = tvCoinsCount;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvRank = tvRank;
    this.vAvatar = vAvatar;
    this.vAvatarCover = vAvatarCover;
    this.vAvatarFrame = vAvatarFrame;
    this.viewBg = viewBg;
  }

  /**
   * Returns rootView as a ConstraintLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemBinding bind(@NonNull View rootView) {
    // The ID under lookup. It keeps its value when a break leaves the block, which lets the
    // message name the failing view.
    int id;
    // Lookups run in declaration order, barrier first and view_bg last. This order decides which
    // ID is reported when several views are missing.
    missingId: {
      id = R.id.barrier;
      // Searches the descendants of rootView, not rootView itself, and yields null when no view
      // has this ID.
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
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_coins_count;
      AppCompatImageView ivCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinsCount == null) {
        break missingId;
      }

      id = R.id.iv_draw_tag;
      AppCompatImageView ivDrawTag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawTag == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_coins_count;
      // Three fields share the GameTextView type. A view under this ID of another class throws
      // ClassCastException at this assignment.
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

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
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

      // Reached only when all fourteen lookups succeed. Casting rootView here means a root of the
      // wrong class fails only after every child is confirmed.
      return new RankItemBinding((ConstraintLayout) rootView, barrier, btnFollow, guideLine,
          ivCoinsCount, ivDrawTag, ivRank, tvCoinsCount, tvName, tvPoint, tvRank, vAvatar,
          vAvatarCover, vAvatarFrame, viewBg);
    }
    // Example: if btn_follow is missing, id holds its ID. The twelve lookups after it are skipped,
    // and the message ends in ':id/btn_follow'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
