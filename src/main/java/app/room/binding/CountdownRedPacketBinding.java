/*
 * Holds typed references to the children of a countdown red-packet layout, so callers skip
 * repeated id lookups. The class has no inflate method, so the caller must pass a view tree that
 * is already inflated. bind resolves seven required children by id and hands them, with the root,
 * to the constructor. rootView and container are filled from the same root view, so both fields
 * point to one object. A missing child stops construction with an exception that names its
 * resource, and no partly filled binding is returned.
 */
package app.room.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CountdownRedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind takes it from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final WenextSvgaView ivCountdownBg;

  @NonNull
  public final WenextSvgaView ivHeart;

  @NonNull
  public final WenextSvgaView ivProgressTop;

  @NonNull
  public final GameTextView tvCountdown;

  @NonNull
  public final GameTextView tvRedPacketValue;

  @NonNull
  public final View vDataBg;

  @NonNull
  public final View vProgress;

  /**
   * Stores the views as given, with no lookup or null check of its own, so callers other than bind
   * must keep the non-null contract themselves.
   */
  public CountdownRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull WenextSvgaView ivCountdownBg,
      @NonNull WenextSvgaView ivHeart, @NonNull WenextSvgaView ivProgressTop,
      @NonNull GameTextView tvCountdown, @NonNull GameTextView tvRedPacketValue,
      @NonNull View vDataBg, @NonNull View vProgress) {
    this.rootView = rootView;
    this.container = container;
    this.ivCountdownBg = ivCountdownBg;
    this.ivHeart = ivHeart;
    this.ivProgressTop = ivProgressTop;
    this.tvCountdown = tvCountdown;
    this.tvRedPacketValue = tvRedPacketValue;
    this.vDataBg = vDataBg;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownRedPacketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before iv_countdown_bg is searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_countdown_bg;
      // findChildViewById searches only the root's descendants, so a root that carries this id
      // does not satisfy the lookup; the result is cast to the declared type, and a wrong class
      // under the id throws ClassCastException.
      WenextSvgaView ivCountdownBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdownBg == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      WenextSvgaView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_progress_top;
      WenextSvgaView ivProgressTop = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressTop == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      GameTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_value;
      GameTextView tvRedPacketValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketValue == null) {
        break missingId;
      }

      id = R.id.v_data_bg;
      View vDataBg = ViewBindings.findChildViewById(rootView, id);
      if (vDataBg == null) {
        break missingId;
      }

      id = R.id.v_progress;
      View vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      return new CountdownRedPacketBinding((ConstraintLayout) rootView, container, ivCountdownBg,
          ivHeart, ivProgressTop, tvCountdown, tvRedPacketValue, vDataBg, vProgress);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, if
    // iv_heart is absent, the message names iv_heart even when later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
