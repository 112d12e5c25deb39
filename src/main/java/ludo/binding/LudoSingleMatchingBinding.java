/*
 * Binds a single matching slot layout: avatar and frame, cover, mic status image, radar and remove
 * icons, an inviter container with its animation view, and a name text. Unlike the other bindings
 * shown, it can also inflate its own layout, item_single_matching, and then bind the result. bind
 * searches nine children under a ConstraintLayout root and either returns a complete instance or
 * throws, naming the first id it could not find.
 */
package ludo.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.effect.AvatarFrameView;
import com.lanlatix.alrivio.newludo.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class LudoSingleMatchingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarFrameView avatarFrame;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final AppCompatImageView avatarCover;

  @NonNull
  public final NetworkImageView micStatus;

  @NonNull
  public final AppCompatImageView radarIcon;

  @NonNull
  public final AppCompatImageView removeIcon;

  @NonNull
  public final FrameLayout inviterLayout;

  @NonNull
  public final WenextSvgaView inviterSvga;

  @NonNull
  public final GameTextView nameText;

  /**
   * The arguments are stored without checks. avatarCover, radarIcon and removeIcon share a type,
   * so their order must match the call in bind.
   */
  public LudoSingleMatchingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarFrameView avatarFrame, @NonNull AvatarView avatar,
      @NonNull AppCompatImageView avatarCover, @NonNull NetworkImageView micStatus,
      @NonNull AppCompatImageView radarIcon, @NonNull AppCompatImageView removeIcon,
      @NonNull FrameLayout inviterLayout, @NonNull WenextSvgaView inviterSvga,
      @NonNull GameTextView nameText) {
    this.rootView = rootView;
    this.avatarFrame = avatarFrame;
    this.avatar = avatar;
    this.avatarCover = avatarCover;
    this.micStatus = micStatus;
    this.radarIcon = radarIcon;
    this.removeIcon = removeIcon;
    this.inviterLayout = inviterLayout;
    this.inviterSvga = inviterSvga;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent passed but attachToParent false, so a non-null parent only supplies
   * layout parameters during inflation. The view is then added by hand when requested. With
   * attachToParent true the parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static LudoSingleMatchingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_matching, parent, false);
    if (attachToParent) {
      // Adding happens before bind. If a child is missing, the exception is thrown with root
      // already inside parent.
      parent.addView(root);
    }
    // The returned binding wraps the freshly inflated root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static LudoSingleMatchingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Nine lookups in fixed order. For example, if both iv_radar and tv_name are absent, the
    // message names iv_radar.
    missingId: {
      id = R.id.avatar_frame;
      AvatarFrameView avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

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

      id = R.id.iv_mic_status;
      NetworkImageView micStatus = ViewBindings.findChildViewById(rootView, id);
      if (micStatus == null) {
        break missingId;
      }

      id = R.id.iv_radar;
      AppCompatImageView radarIcon = ViewBindings.findChildViewById(rootView, id);
      if (radarIcon == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      AppCompatImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.l_inviter;
      FrameLayout inviterLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviterLayout == null) {
        break missingId;
      }

      // The view with id tv_inviter is required to be a WenextSvgaView; the generic lookup assigns
      // it to that type without checking.
      id = R.id.tv_inviter;
      WenextSvgaView inviterSvga = ViewBindings.findChildViewById(rootView, id);
      if (inviterSvga == null) {
        break missingId;
      }

      id = R.id.tv_name;
      GameTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type surfaces as a
      // ClassCastException here.
      return new LudoSingleMatchingBinding((ConstraintLayout) rootView, avatarFrame, avatar,
          avatarCover, micStatus, radarIcon, removeIcon, inviterLayout, inviterSvga, nameText);
    }
    // Reached only by a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
