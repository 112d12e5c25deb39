/*
 * Binds a combo and jackpot overlay: it inflates the layout or takes an already inflated root,
 * finds twelve child views by id, and hands them to the constructor as typed, non-null fields.
 * Both entry points end in bind, which checks the ids one at a time in a fixed order and returns
 * only when every view was found. If any id is absent, construction stops at the first missing one
 * and a NullPointerException names its resource, so no binding with a missing view ever exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.text.WenextTextView;
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar;

/**
 * Holds one reference per looked-up view plus the root, and all fields are final, so a binding
 * stays tied to the view tree it was built from.
 */
public final class ComboJackpotBinding implements ViewBinding {
  /**
   * Outermost layout of the bound tree; bind gets it by casting the view it is given, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ConstraintLayout comboButton;

  @NonNull
  public final AppCompatImageView comboIv;

  @NonNull
  public final AppCompatImageView comboIvDown;

  @NonNull
  public final AppCompatTextView comboTipText;

  @NonNull
  public final AppCompatImageView clickRipple;

  @NonNull
  public final AppCompatImageView idleGlow;

  @NonNull
  public final AppCompatImageView subTitleIv;

  @NonNull
  public final AppCompatImageView titleIv;

  @NonNull
  public final WeAnimView jackpotBgAnim;

  @NonNull
  public final WeAnimView jackpotCoinAnim;

  @NonNull
  public final WenextTextView winRatioText;

  /**
   * Stores the references without checking them; bind is the path that makes sure none is null
   * before calling this.
   */
  public ComboJackpotBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar progressBar, @NonNull ConstraintLayout comboButton,
      @NonNull AppCompatImageView comboIv, @NonNull AppCompatImageView comboIvDown,
      @NonNull AppCompatTextView comboTipText, @NonNull AppCompatImageView clickRipple,
      @NonNull AppCompatImageView idleGlow, @NonNull AppCompatImageView subTitleIv,
      @NonNull AppCompatImageView titleIv, @NonNull WeAnimView jackpotBgAnim,
      @NonNull WeAnimView jackpotCoinAnim, @NonNull WenextTextView winRatioText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.comboButton = comboButton;
    this.comboIv = comboIv;
    this.comboIvDown = comboIvDown;
    this.comboTipText = comboTipText;
    this.clickRipple = clickRipple;
    this.idleGlow = idleGlow;
    this.subTitleIv = subTitleIv;
    this.titleIv = titleIv;
    this.jackpotBgAnim = jackpotBgAnim;
    this.jackpotCoinAnim = jackpotCoinAnim;
    this.winRatioText = winRatioText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the jackpot layout and binds it; when attachToParent is true, parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static ComboJackpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new layout root itself, whereas attach true would
    // return the parent, which bind could not search for this layout's ids; the parent is still
    // passed so the root gets layout params from it.
    View root = inflater.inflate(R.layout.gift_combo_jackpot_view, parent, false);
    // Attaching is done by hand after inflation, so the returned binding always wraps the inflated
    // root whichever flag is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from the jackpot layout, whether by inflate or by the caller.
   */
  @NonNull
  public static ComboJackpotBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block to the error path below; only when all twelve
    // lookups succeed does the return inside the block run.
    missingId: {
      // Example: if iv_title is absent, the first eight lookups pass, id is set to the iv_title
      // id, its lookup returns null, the break skips the return, and the exception names iv_title.
      id = R.id.circle_progress;
      CircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.combo_button;
      ConstraintLayout comboButton = ViewBindings.findChildViewById(rootView, id);
      if (comboButton == null) {
        break missingId;
      }

      id = R.id.combo_iv;
      AppCompatImageView comboIv = ViewBindings.findChildViewById(rootView, id);
      if (comboIv == null) {
        break missingId;
      }

      id = R.id.combo_iv_down;
      AppCompatImageView comboIvDown = ViewBindings.findChildViewById(rootView, id);
      if (comboIvDown == null) {
        break missingId;
      }

      id = R.id.combo_tip_tv;
      AppCompatTextView comboTipText = ViewBindings.findChildViewById(rootView, id);
      if (comboTipText == null) {
        break missingId;
      }

      id = R.id.iv_click_ripple;
      AppCompatImageView clickRipple = ViewBindings.findChildViewById(rootView, id);
      if (clickRipple == null) {
        break missingId;
      }

      id = R.id.iv_idle_glow;
      AppCompatImageView idleGlow = ViewBindings.findChildViewById(rootView, id);
      if (idleGlow == null) {
        break missingId;
      }

      id = R.id.iv_sub_title;
      AppCompatImageView subTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleIv == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView titleIv = ViewBindings.findChildViewById(rootView, id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.jackpot_bg_anim;
      WeAnimView jackpotBgAnim = ViewBindings.findChildViewById(rootView, id);
      if (jackpotBgAnim == null) {
        break missingId;
      }

      id = R.id.jackpot_coin_anim;
      WeAnimView jackpotCoinAnim = ViewBindings.findChildViewById(rootView, id);
      if (jackpotCoinAnim == null) {
        break missingId;
      }

      id = R.id.tv_win_ratio;
      WenextTextView winRatioText = ViewBindings.findChildViewById(rootView, id);
      if (winRatioText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new ComboJackpotBinding((ConstraintLayout) rootView, progressBar, comboButton, comboIv,
          comboIvDown, comboTipText, clickRipple, idleGlow, subTitleIv, titleIv, jackpotBgAnim,
          jackpotCoinAnim, winRatioText);
    }
    // id still holds the value set just before the failed lookup, so the resource name resolved
    // here is that of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
