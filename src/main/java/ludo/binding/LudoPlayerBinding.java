/*
 * Binds a player card layout and exposes its avatar, icons, containers, follow buttons and texts
 * as final fields. bind looks up seventeen children under a ConstraintLayout root in a fixed
 * order. It builds the instance only when every one is found and throws on the first that is
 * absent. Callers get every view through these fields, so adding or removing a view means changing
 * the field, constructor parameter, lookup and constructor call together.
 */
package ludo.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.newludo.R;

public final class LudoPlayerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView avatarCover;

  @NonNull
  public final AppCompatImageView crownIcon;

  @NonNull
  public final AppCompatImageView fighterIcon;

  @NonNull
  public final AppCompatImageView firstBloodIcon;

  @NonNull
  public final AppCompatImageView resultLabel;

  @NonNull
  public final AppCompatImageView survivalIcon;

  @NonNull
  public final FrameLayout coinsLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout killerLayout;

  @NonNull
  public final LinearLayoutCompat nameCoinsLayout;

  @NonNull
  public final LinearLayoutCompat relationshipLayout;

  @NonNull
  public final GameButton leftFollowButton;

  @NonNull
  public final GameButton rightFollowButton;

  @NonNull
  public final GameTextView coinsText;

  @NonNull
  public final GameTextView killerText;

  @NonNull
  public final GameTextView nameText;

  /**
   * Eighteen positional parameters, several sharing a type: six AppCompatImageView, two
   * GameButton, three GameTextView, two FrameLayout and two LinearLayoutCompat. Swapping two
   * arguments of the same type still compiles but puts the views in the wrong fields, so the call
   * in bind must keep this exact order.
   */
  public LudoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView avatarCover, @NonNull AppCompatImageView crownIcon,
      @NonNull AppCompatImageView fighterIcon, @NonNull AppCompatImageView firstBloodIcon,
      @NonNull AppCompatImageView resultLabel, @NonNull AppCompatImageView survivalIcon,
      @NonNull FrameLayout coinsLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout killerLayout, @NonNull LinearLayoutCompat nameCoinsLayout,
      @NonNull LinearLayoutCompat relationshipLayout, @NonNull GameButton leftFollowButton,
      @NonNull GameButton rightFollowButton, @NonNull GameTextView coinsText,
      @NonNull GameTextView killerText, @NonNull GameTextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarCover = avatarCover;
    this.crownIcon = crownIcon;
    this.fighterIcon = fighterIcon;
    this.firstBloodIcon = firstBloodIcon;
    this.resultLabel = resultLabel;
    this.survivalIcon = survivalIcon;
    this.coinsLayout = coinsLayout;
    this.contentLayout = contentLayout;
    this.killerLayout = killerLayout;
    this.nameCoinsLayout = nameCoinsLayout;
    this.relationshipLayout = relationshipLayout;
    this.leftFollowButton = leftFollowButton;
    this.rightFollowButton = rightFollowButton;
    this.coinsText = coinsText;
    this.killerText = killerText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoPlayerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // With seventeen lookups, only the first failure in this order is reported. If iv_crown and
    // tv_name are both missing, the message names iv_crown, and fixing it then reveals tv_name on
    // the next run.
    missingId: {
      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_cover;
      AppCompatImageView avatarCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarCover == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      AppCompatImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.iv_fighter;
      AppCompatImageView fighterIcon = ViewBindings.findChildViewById(rootView, id);
      if (fighterIcon == null) {
        break missingId;
      }

      id = R.id.iv_first_blood;
      AppCompatImageView firstBloodIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstBloodIcon == null) {
        break missingId;
      }

      id = R.id.iv_result_label;
      AppCompatImageView resultLabel = ViewBindings.findChildViewById(rootView, id);
      if (resultLabel == null) {
        break missingId;
      }

      id = R.id.iv_survival;
      AppCompatImageView survivalIcon = ViewBindings.findChildViewById(rootView, id);
      if (survivalIcon == null) {
        break missingId;
      }

      id = R.id.l_coins;
      FrameLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      // l_content is a ConstraintLayout bound on its own. Lookups reach any depth below rootView,
      // so views placed inside it are still found by the other lookups.
      id = R.id.l_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.l_killer;
      FrameLayout killerLayout = ViewBindings.findChildViewById(rootView, id);
      if (killerLayout == null) {
        break missingId;
      }

      id = R.id.l_name_coins;
      LinearLayoutCompat nameCoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameCoinsLayout == null) {
        break missingId;
      }

      id = R.id.l_relationship;
      LinearLayoutCompat relationshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationshipLayout == null) {
        break missingId;
      }

      // The left and right follow buttons are separate ids, and each is required. A layout variant
      // that keeps only one of them fails bind.
      id = R.id.left_follow_btn;
      GameButton leftFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (leftFollowButton == null) {
        break missingId;
      }

      id = R.id.right_follow_btn;
      GameButton rightFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (rightFollowButton == null) {
        break missingId;
      }

      // tv_coins_count is the same id LudoBetChooserBinding uses. Each lookup is limited to its
      // own rootView, so the shared id does not clash between the two layouts.
      id = R.id.tv_coins_count;
      GameTextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.tv_killer;
      GameTextView killerText = ViewBindings.findChildViewById(rootView, id);
      if (killerText == null) {
        break missingId;
      }

      // tv_name is the final check. Reaching the return below means every earlier lookup
      // succeeded.
      id = R.id.tv_name;
      GameTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. The root is cast last, so
      // a non-ConstraintLayout root throws a ClassCastException only after all lookups pass.
      return new LudoPlayerBinding((ConstraintLayout) rootView, avatar, avatarCover, crownIcon,
          fighterIcon, firstBloodIcon, resultLabel, survivalIcon, coinsLayout, contentLayout,
          killerLayout, nameCoinsLayout, relationshipLayout, leftFollowButton, rightFollowButton,
          coinsText, killerText, nameText);
    }
    // id still holds the lookup that failed, so the message names the first missing view in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
