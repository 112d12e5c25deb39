/*
 * Holds typed references to the 10 child views of a ConstraintLayout-rooted dialog layout: an MVP
 * avatar with frame, label, name and description, a close button, a content container, an SVGA
 * light view and a team list view. The caller inflates the layout and passes its root to bind.
 * bind resolves each ID in alphabetical order, throws naming the first missing one, and otherwise
 * builds the binding through the constructor; getRoot then returns that same root.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.pk.R;
import com.lanlatix.alrivio.pk.galdeto.view.GaldeToWinnerTeamView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class PkWinnerDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AvatarView ivMvpAvatar;

  @NonNull
  public final AppCompatImageView ivMvpAvatarFrame;

  @NonNull
  public final AppCompatImageView ivMvpLabel;

  @NonNull
  public final AppCompatImageView ivNameDecor;

  /**
   * Declared as the SVGA view type, so the layout element for iv_top_light must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final WenextSvgaView ivTopLight;

  @NonNull
  public final GaldeToWinnerTeamView rvWinnerTeam;

  @NonNull
  public final AppCompatTextView tvMvpDesc;

  @NonNull
  public final AppCompatTextView tvMvpName;

  /**
   * Positional arguments in bind's lookup order. ivMvpAvatarFrame, ivMvpLabel and ivNameDecor are
   * adjacent AppCompatImageView arguments, and tvMvpDesc and tvMvpName are adjacent
   * AppCompatTextView arguments, so a swap among them compiles and misassigns fields.
   */
  public PkWinnerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull ConstraintLayout clContent,
      @NonNull AvatarView ivMvpAvatar, @NonNull AppCompatImageView ivMvpAvatarFrame,
      @NonNull AppCompatImageView ivMvpLabel, @NonNull AppCompatImageView ivNameDecor,
      @NonNull WenextSvgaView ivTopLight, @NonNull GaldeToWinnerTeamView rvWinnerTeam,
      @NonNull AppCompatTextView tvMvpDesc, @NonNull AppCompatTextView tvMvpName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clContent = clContent;
    this.ivMvpAvatar = ivMvpAvatar;
    this.ivMvpAvatarFrame = ivMvpAvatarFrame;
    this.ivMvpLabel = ivMvpLabel;
    this.ivNameDecor = ivNameDecor;
    this.ivTopLight = ivTopLight;
    this.rvWinnerTeam = rvWinnerTeam;
    this.tvMvpDesc = tvMvpDesc;
    this.tvMvpName = tvMvpName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind is offered, so rootView must be an already inflated ConstraintLayout that contains
   * all 10 IDs below.
   */
  @NonNull
  public static PkWinnerDialogBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried. If every lookup through iv_top_light succeeds but rv_winner_team
    // is absent, the break leaves id at R.id.rv_winner_team and the message names it; tv_mvp_desc
    // and tv_mvp_name are never looked up.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_mvp_avatar;
      AvatarView ivMvpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMvpAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mvp_avatar_frame;
      AppCompatImageView ivMvpAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivMvpAvatarFrame == null) {
        break missingId;
      }

      id = R.id.iv_mvp_label;
      AppCompatImageView ivMvpLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivMvpLabel == null) {
        break missingId;
      }

      id = R.id.iv_name_decor;
      AppCompatImageView ivNameDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivNameDecor == null) {
        break missingId;
      }

      id = R.id.iv_top_light;
      WenextSvgaView ivTopLight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLight == null) {
        break missingId;
      }

      id = R.id.rv_winner_team;
      // The field type is GaldeToWinnerTeamView, so the layout must use that class for
      // rv_winner_team; a plain RecyclerView there fails the cast.
      GaldeToWinnerTeamView rvWinnerTeam = ViewBindings.findChildViewById(rootView, id);
      if (rvWinnerTeam == null) {
        break missingId;
      }

      id = R.id.tv_mvp_desc;
      AppCompatTextView tvMvpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpDesc == null) {
        break missingId;
      }

      id = R.id.tv_mvp_name;
      AppCompatTextView tvMvpName = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpName == null) {
        break missingId;
      }

      // The root is cast only after all 10 children are found, so a root of the wrong class that
      // still has every ID throws ClassCastException here.
      return new PkWinnerDialogBinding((ConstraintLayout) rootView, btnClose, clContent, ivMvpAvatar,
          ivMvpAvatarFrame, ivMvpLabel, ivNameDecor, ivTopLight, rvWinnerTeam, tvMvpDesc, tvMvpName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
