/*
 * Gives typed access to one mode option layout: a help icon, a mode icon, a tick icon, a check
 * container and a label. bind looks up these five children under a ConstraintLayout root and
 * throws on the first one it cannot find. The same binding also serves as the building block for
 * the nested mode entries in LudoModeSelectBinding.
 */
package ludo.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.newludo.R;

public final class LudoModeMagicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final AppCompatImageView magicIcon;

  @NonNull
  public final AppCompatImageView tickIcon;

  @NonNull
  public final FrameLayout checkLayout;

  @NonNull
  public final GameTextView magicText;

  /**
   * Parameter order matters. Three of the arguments share the AppCompatImageView type, so swapping
   * them compiles but wires the wrong views to helpIcon, magicIcon and tickIcon.
   */
  public LudoModeMagicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView helpIcon, @NonNull AppCompatImageView magicIcon,
      @NonNull AppCompatImageView tickIcon, @NonNull FrameLayout checkLayout,
      @NonNull GameTextView magicText) {
    this.rootView = rootView;
    this.helpIcon = helpIcon;
    this.magicIcon = magicIcon;
    this.tickIcon = tickIcon;
    this.checkLayout = checkLayout;
    this.magicText = magicText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoModeMagicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups cover descendants at any depth below rootView, so a child such as iv_tick can sit
    // inside l_check and still be found.
    missingId: {
      id = R.id.iv_help;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.iv_magic;
      AppCompatImageView magicIcon = ViewBindings.findChildViewById(rootView, id);
      if (magicIcon == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      AppCompatImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      id = R.id.l_check;
      FrameLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.tv_magic;
      GameTextView magicText = ViewBindings.findChildViewById(rootView, id);
      if (magicText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last step. A root of another type passes every lookup
      // and then fails with a ClassCastException.
      return new LudoModeMagicBinding((ConstraintLayout) rootView, helpIcon, magicIcon, tickIcon,
          checkLayout, magicText);
    }
    // getResourceName turns the failing id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
