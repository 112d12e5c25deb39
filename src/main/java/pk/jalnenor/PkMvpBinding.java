/*
 * Gives typed, final references to 12 child views of a ConstraintLayout-rooted tree, obtained
 * through the static bind method. bind looks each view up by resource id in alphabetical order of
 * the id names. The first absent id is reported through a NullPointerException, and the root is
 * cast only once all lookups have succeeded. getRoot returns the same root that bind received.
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
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * View binding for the PK MVP layout.
 */
public final class PkMvpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from avatar_iv. It is separate from mvpAvatar, which comes from mvp_avatar, and both
   * share the AvatarView type.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WenextSvgaView crySvga;

  @NonNull
  public final AvatarView mvpAvatar;

  @NonNull
  public final ConstraintLayout mvpLayout;

  @NonNull
  public final AppCompatImageView mvpImage;

  @NonNull
  public final AppCompatTextView mvpNameText;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final ConstraintLayout valueLayout;

  @NonNull
  public final AppCompatImageView valueIcon;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Assigns references without checks, and the NonNull annotations are not enforced at runtime.
   * Several parameters share a type: two AvatarView, two WenextSvgaView, three AppCompatImageView,
   * two AppCompatTextView, and three ConstraintLayout besides the root. Swapping any pair still
   * compiles, so keep the order matched to bind.
   */
  public PkMvpBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avatarView,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout contentLayout,
      @NonNull WenextSvgaView crySvga, @NonNull AvatarView mvpAvatar,
      @NonNull ConstraintLayout mvpLayout, @NonNull AppCompatImageView mvpImage,
      @NonNull AppCompatTextView mvpNameText, @NonNull WenextSvgaView svgaBg,
      @NonNull ConstraintLayout valueLayout, @NonNull AppCompatImageView valueIcon,
      @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.crySvga = crySvga;
    this.mvpAvatar = mvpAvatar;
    this.mvpLayout = mvpLayout;
    this.mvpImage = mvpImage;
    this.mvpNameText = mvpNameText;
    this.svgaBg = svgaBg;
    this.valueLayout = valueLayout;
    this.valueIcon = valueIcon;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkMvpBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here and falls through to the exception. Finishing the block
    // means all 12 children exist.
    missingId: {
      // Only the first missing id in this order is reported. For example, if both close_btn and
      // value_tv are absent, the message names close_btn. A view found under the id but of another
      // class throws ClassCastException on assignment.
      id = R.id.avatar_iv;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cry_svga;
      WenextSvgaView crySvga = ViewBindings.findChildViewById(rootView, id);
      if (crySvga == null) {
        break missingId;
      }

      id = R.id.mvp_avatar;
      AvatarView mvpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (mvpAvatar == null) {
        break missingId;
      }

      id = R.id.mvp_cl;
      ConstraintLayout mvpLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvpLayout == null) {
        break missingId;
      }

      id = R.id.mvp_iv;
      AppCompatImageView mvpImage = ViewBindings.findChildViewById(rootView, id);
      if (mvpImage == null) {
        break missingId;
      }

      id = R.id.mvp_name_tv;
      AppCompatTextView mvpNameText = ViewBindings.findChildViewById(rootView, id);
      if (mvpNameText == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.value_cl;
      ConstraintLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.value_ic;
      AppCompatImageView valueIcon = ViewBindings.findChildViewById(rootView, id);
      if (valueIcon == null) {
        break missingId;
      }

      id = R.id.value_tv;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a non-ConstraintLayout root
      // throws ClassCastException even when every child is present.
      return new PkMvpBinding((ConstraintLayout) rootView, avatarView, closeButton, contentLayout,
          crySvga, mvpAvatar, mvpLayout, mvpImage, mvpNameText, svgaBg, valueLayout, valueIcon,
          valueText);
    }
    // id still holds the failing lookup's id, which turns into a name of the form
    // package:id/value_tv. That name is used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
