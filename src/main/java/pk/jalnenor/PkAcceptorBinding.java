/*
 * Wraps an already-inflated view tree whose root is a ConstraintLayout and gives typed, final
 * references to 29 of its child views, so callers don't repeat lookups. The static bind method is
 * the entry point. It finds each child by resource id in a fixed order and stops at the first one
 * that is absent. Only when every lookup succeeds does it pass the root and all children to the
 * constructor. getRoot hands back that same root, so the binding and its caller share the same
 * view objects.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.commonui.widget.progress.PKProgressBar;
import com.lanlatix.alrivio.pk.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * View binding for the PK layout with creator and acceptor views.
 */
public final class PkAcceptorBinding implements ViewBinding {
  /**
   * This is the exact View passed to bind, cast to ConstraintLayout. getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView acceptorAvatar;

  @NonNull
  public final AppCompatTextView acceptorNameText;

  @NonNull
  public final ConstraintLayout bgLayout;

  @NonNull
  public final AppCompatTextView bigCountdownText;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final ConstraintLayout contributionLayout;

  @NonNull
  public final AppCompatTextView contributionText;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final AppCompatImageView countdownImage;

  @NonNull
  public final AppCompatTextView countdownTitleText;

  @NonNull
  public final AppCompatTextView countdownText;

  @NonNull
  public final AvatarView creatorAvatar;

  @NonNull
  public final AppCompatTextView creatorNameText;

  @NonNull
  public final WenextSvgaView fireSvga;

  @NonNull
  public final AppCompatImageView inMatchBg;

  @NonNull
  public final RecyclerView leftContributionList;

  @NonNull
  public final AppCompatImageView leftGiftButton;

  @NonNull
  public final WenextSvgaView leftWeaponSvga;

  @NonNull
  public final ConstraintLayout pkBottomInfoLayout;

  @NonNull
  public final PKProgressBar pkProgressBar;

  @NonNull
  public final AppCompatImageView pkingBg;

  /**
   * This field is found under the id progress_fire_svga, although it is typed as WeAnimView.
   * Search the layout by that id, not by this field name.
   */
  @NonNull
  public final WeAnimView progressFireAnim;

  @NonNull
  public final RecyclerView rightContributionList;

  @NonNull
  public final AppCompatImageView rightGiftButton;

  @NonNull
  public final WenextSvgaView rightWeaponSvga;

  @NonNull
  public final ConstraintLayout waitingLayout;

  @NonNull
  public final AppCompatTextView waitingText;

  @NonNull
  public final ConstraintLayout weaponLayout;

  @NonNull
  public final AppCompatImageView zoomOutButton;

  /**
   * Stores each reference as given, with no null checks. The NonNull annotations are not enforced
   * at runtime, so any caller other than bind must supply real views. Eight parameters are
   * AppCompatTextView and six are AppCompatImageView, so swapping two of them still compiles and
   * silently binds the wrong view. Keep this parameter order in step with the call at the end of
   * bind.
   */
  public PkAcceptorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView acceptorAvatar, @NonNull AppCompatTextView acceptorNameText,
      @NonNull ConstraintLayout bgLayout, @NonNull AppCompatTextView bigCountdownText,
      @NonNull AppCompatTextView cancelButton, @NonNull ConstraintLayout contributionLayout,
      @NonNull AppCompatTextView contributionText, @NonNull ConstraintLayout countdownLayout,
      @NonNull AppCompatImageView countdownImage, @NonNull AppCompatTextView countdownTitleText,
      @NonNull AppCompatTextView countdownText, @NonNull AvatarView creatorAvatar,
      @NonNull AppCompatTextView creatorNameText, @NonNull WenextSvgaView fireSvga,
      @NonNull AppCompatImageView inMatchBg, @NonNull RecyclerView leftContributionList,
      @NonNull AppCompatImageView leftGiftButton, @NonNull WenextSvgaView leftWeaponSvga,
      @NonNull ConstraintLayout pkBottomInfoLayout, @NonNull PKProgressBar pkProgressBar,
      @NonNull AppCompatImageView pkingBg, @NonNull WeAnimView progressFireAnim,
      @NonNull RecyclerView rightContributionList, @NonNull AppCompatImageView rightGiftButton,
      @NonNull WenextSvgaView rightWeaponSvga, @NonNull ConstraintLayout waitingLayout,
      @NonNull AppCompatTextView waitingText, @NonNull ConstraintLayout weaponLayout,
      @NonNull AppCompatImageView zoomOutButton) {
    this.rootView = rootView;
    this.acceptorAvatar = acceptorAvatar;
    this.acceptorNameText = acceptorNameText;
    this.bgLayout = bgLayout;
    this.bigCountdownText = bigCountdownText;
    this.cancelButton = cancelButton;
    this.contributionLayout = contributionLayout;
    this.contributionText = contributionText;
    this.countdownLayout = countdownLayout;
    this.countdownImage = countdownImage;
    this.countdownTitleText = countdownTitleText;
    this.countdownText = countdownText;
    this.creatorAvatar = creatorAvatar;
    this.creatorNameText = creatorNameText;
    this.fireSvga = fireSvga;
    this.inMatchBg = inMatchBg;
    this.leftContributionList = leftContributionList;
    this.leftGiftButton = leftGiftButton;
    this.leftWeaponSvga = leftWeaponSvga;
    this.pkBottomInfoLayout = pkBottomInfoLayout;
    this.pkProgressBar = pkProgressBar;
    this.pkingBg = pkingBg;
    this.progressFireAnim = progressFireAnim;
    this.rightContributionList = rightContributionList;
    this.rightGiftButton = rightGiftButton;
    this.rightWeaponSvga = rightWeaponSvga;
    this.waitingLayout = waitingLayout;
    this.waitingText = waitingText;
    this.weaponLayout = weaponLayout;
    this.zoomOutButton = zoomOutButton;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout type, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every child listed here is required, and there is no optional view that may be null. A layout
   * variant lacking any one of these ids cannot be bound and makes this method throw.
   */
  @NonNull
  public static PkAcceptorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a failed lookup, it still holds the id
    // that was not found. The exception at the end uses it for its message.
    int id;
    // A failed lookup breaks out of this block, which skips the return and falls through to the
    // exception below. Reaching the end of the block means every child was found.
    missingId: {
      // Lookups run in alphabetical order of id name, and the method stops at the first gap. For
      // example, if both cancel_btn and zoom_out_btn are missing, only cancel_btn is reported. The
      // assignment also casts to the declared type, so a view that has this id but a different
      // class throws ClassCastException rather than being treated as missing.
      id = R.id.acceptor_avatar;
      AvatarView acceptorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (acceptorAvatar == null) {
        break missingId;
      }

      id = R.id.acceptor_name_tv;
      AppCompatTextView acceptorNameText = ViewBindings.findChildViewById(rootView, id);
      if (acceptorNameText == null) {
        break missingId;
      }

      id = R.id.bg_cl;
      ConstraintLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.big_countdown_tv;
      AppCompatTextView bigCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (bigCountdownText == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contribution_cl;
      ConstraintLayout contributionLayout = ViewBindings.findChildViewById(rootView, id);
      if (contributionLayout == null) {
        break missingId;
      }

      id = R.id.contribution_tv;
      AppCompatTextView contributionText = ViewBindings.findChildViewById(rootView, id);
      if (contributionText == null) {
        break missingId;
      }

      id = R.id.countdown_cl;
      ConstraintLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_iv;
      AppCompatImageView countdownImage = ViewBindings.findChildViewById(rootView, id);
      if (countdownImage == null) {
        break missingId;
      }

      id = R.id.countdown_title_tv;
      AppCompatTextView countdownTitleText = ViewBindings.findChildViewById(rootView, id);
      if (countdownTitleText == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      AppCompatTextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.creator_avatar;
      AvatarView creatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (creatorAvatar == null) {
        break missingId;
      }

      id = R.id.creator_name_tv;
      AppCompatTextView creatorNameText = ViewBindings.findChildViewById(rootView, id);
      if (creatorNameText == null) {
        break missingId;
      }

      id = R.id.fire_svga;
      WenextSvgaView fireSvga = ViewBindings.findChildViewById(rootView, id);
      if (fireSvga == null) {
        break missingId;
      }

      id = R.id.in_match_bg;
      AppCompatImageView inMatchBg = ViewBindings.findChildViewById(rootView, id);
      if (inMatchBg == null) {
        break missingId;
      }

      id = R.id.left_contribution_rv;
      RecyclerView leftContributionList = ViewBindings.findChildViewById(rootView, id);
      if (leftContributionList == null) {
        break missingId;
      }

      id = R.id.left_gift_btn;
      AppCompatImageView leftGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftGiftButton == null) {
        break missingId;
      }

      id = R.id.left_weapon_svga;
      WenextSvgaView leftWeaponSvga = ViewBindings.findChildViewById(rootView, id);
      if (leftWeaponSvga == null) {
        break missingId;
      }

      id = R.id.pk_bottom_info_cl;
      ConstraintLayout pkBottomInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkBottomInfoLayout == null) {
        break missingId;
      }

      id = R.id.pk_progress_bar;
      PKProgressBar pkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressBar == null) {
        break missingId;
      }

      id = R.id.pking_bg;
      AppCompatImageView pkingBg = ViewBindings.findChildViewById(rootView, id);
      if (pkingBg == null) {
        break missingId;
      }

      // The id ends in svga, but the view is held as a WeAnimView. If the layout declares a
      // different view class under this id, the cast on assignment fails.
      id = R.id.progress_fire_svga;
      WeAnimView progressFireAnim = ViewBindings.findChildViewById(rootView, id);
      if (progressFireAnim == null) {
        break missingId;
      }

      id = R.id.right_contribution_rv;
      RecyclerView rightContributionList = ViewBindings.findChildViewById(rootView, id);
      if (rightContributionList == null) {
        break missingId;
      }

      id = R.id.right_gift_btn;
      AppCompatImageView rightGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (rightGiftButton == null) {
        break missingId;
      }

      id = R.id.right_weapon_svga;
      WenextSvgaView rightWeaponSvga = ViewBindings.findChildViewById(rootView, id);
      if (rightWeaponSvga == null) {
        break missingId;
      }

      id = R.id.waiting_cl;
      ConstraintLayout waitingLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingLayout == null) {
        break missingId;
      }

      id = R.id.waiting_tv;
      AppCompatTextView waitingText = ViewBindings.findChildViewById(rootView, id);
      if (waitingText == null) {
        break missingId;
      }

      id = R.id.weapon_cl;
      ConstraintLayout weaponLayout = ViewBindings.findChildViewById(rootView, id);
      if (weaponLayout == null) {
        break missingId;
      }

      id = R.id.zoom_out_btn;
      AppCompatImageView zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. The cast of the root happens last, so a root
      // that is not a ConstraintLayout throws ClassCastException even when every child exists.
      return new PkAcceptorBinding((ConstraintLayout) rootView, acceptorAvatar, acceptorNameText,
          bgLayout, bigCountdownText, cancelButton, contributionLayout, contributionText,
          countdownLayout, countdownImage, countdownTitleText, countdownText, creatorAvatar,
          creatorNameText, fireSvga, inMatchBg, leftContributionList, leftGiftButton, leftWeaponSvga,
          pkBottomInfoLayout, pkProgressBar, pkingBg, progressFireAnim, rightContributionList,
          rightGiftButton, rightWeaponSvga, waitingLayout, waitingText, weaponLayout, zoomOutButton);
    }
    // id still holds the failing lookup's id, so getResourceName returns its full name. For
    // example, a missing zoom_out_btn gives a name of the form package:id/zoom_out_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is signalled with NullPointerException, not a checked exception.
    // Callers therefore get no compile-time prompt to handle a layout that lacks one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
