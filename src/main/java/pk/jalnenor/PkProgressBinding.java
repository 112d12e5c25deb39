/*
 * Resolves a ConstraintLayout-rooted layout into eighteen typed child references. These are image,
 * text and layout views plus two WenextSvgaView, two EffectView and one PKProgressBar. bind is the
 * only place that checks the layout: it walks the ids in field order, aborts at the first one it
 * cannot find and names it in a NullPointerException. The constructor and getRoot only store and
 * return references. Paired views such as tvBlueScore and tvRedScore, or effectViewBlue and
 * effectViewRed, are separate lookups, so either can be the one reported missing.
 */
package pk.jalnenor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.commonui.widget.progress.PKProgressBar;
import com.lanlatix.alrivio.pk.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class PkProgressBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnReady;

  @NonNull
  public final WenextSvgaView btnStart;

  @NonNull
  public final ConstraintLayout clAddScore;

  @NonNull
  public final ConstraintLayout clPkProgress;

  @NonNull
  public final ConstraintLayout clPkProgressBg;

  @NonNull
  public final ConstraintLayout clRemainTime;

  @NonNull
  public final EffectView effectViewBlue;

  @NonNull
  public final EffectView effectViewRed;

  @NonNull
  public final AppCompatImageView ivBlueMark;

  @NonNull
  public final AppCompatImageView ivRedMark;

  @NonNull
  public final PKProgressBar pkProgress;

  @NonNull
  public final WenextSvgaView progressIndicator;

  @NonNull
  public final AppCompatTextView tvBlueScore;

  @NonNull
  public final AppCompatTextView tvRedScore;

  @NonNull
  public final AppCompatTextView tvRemainTime;

  @NonNull
  public final AppCompatImageView vCenterBg;

  /**
   * Unlike vCenterBg and vRightBg, this is a plain View, so the v_left_bg lookup accepts any view
   * class.
   */
  @NonNull
  public final View vLeftBg;

  @NonNull
  public final AppCompatImageView vRightBg;

  /**
   * Takes all nineteen references in a fixed positional order that must match the argument list in
   * bind. Two arguments of the same type swapped there would compile and silently mix up fields.
   */
  public PkProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnReady, @NonNull WenextSvgaView btnStart,
      @NonNull ConstraintLayout clAddScore, @NonNull ConstraintLayout clPkProgress,
      @NonNull ConstraintLayout clPkProgressBg, @NonNull ConstraintLayout clRemainTime,
      @NonNull EffectView effectViewBlue, @NonNull EffectView effectViewRed,
      @NonNull AppCompatImageView ivBlueMark, @NonNull AppCompatImageView ivRedMark,
      @NonNull PKProgressBar pkProgress, @NonNull WenextSvgaView progressIndicator,
      @NonNull AppCompatTextView tvBlueScore, @NonNull AppCompatTextView tvRedScore,
      @NonNull AppCompatTextView tvRemainTime, @NonNull AppCompatImageView vCenterBg,
      @NonNull View vLeftBg, @NonNull AppCompatImageView vRightBg) {
    this.rootView = rootView;
    this.btnReady = btnReady;
    this.btnStart = btnStart;
    this.clAddScore = clAddScore;
    this.clPkProgress = clPkProgress;
    this.clPkProgressBg = clPkProgressBg;
    this.clRemainTime = clRemainTime;
    this.effectViewBlue = effectViewBlue;
    this.effectViewRed = effectViewRed;
    this.ivBlueMark = ivBlueMark;
    this.ivRedMark = ivRedMark;
    this.pkProgress = pkProgress;
    this.progressIndicator = progressIndicator;
    this.tvBlueScore = tvBlueScore;
    this.tvRedScore = tvRedScore;
    this.tvRemainTime = tvRemainTime;
    this.vCenterBg = vCenterBg;
    this.vLeftBg = vLeftBg;
    this.vRightBg = vRightBg;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkProgressBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below. A full pass returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_ready;
      AppCompatImageView btnReady = ViewBindings.findChildViewById(rootView, id);
      if (btnReady == null) {
        break missingId;
      }

      id = R.id.btn_start;
      // The generic lookup result is cast to WenextSvgaView on assignment. A btn_start view of
      // another class throws ClassCastException rather than reaching the null check.
      WenextSvgaView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cl_add_score;
      ConstraintLayout clAddScore = ViewBindings.findChildViewById(rootView, id);
      if (clAddScore == null) {
        break missingId;
      }

      id = R.id.cl_pk_progress;
      ConstraintLayout clPkProgress = ViewBindings.findChildViewById(rootView, id);
      if (clPkProgress == null) {
        break missingId;
      }

      id = R.id.cl_pk_progress_bg;
      ConstraintLayout clPkProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (clPkProgressBg == null) {
        break missingId;
      }

      id = R.id.cl_remain_time;
      ConstraintLayout clRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (clRemainTime == null) {
        break missingId;
      }

      id = R.id.effect_view_blue;
      EffectView effectViewBlue = ViewBindings.findChildViewById(rootView, id);
      if (effectViewBlue == null) {
        break missingId;
      }

      id = R.id.effect_view_red;
      EffectView effectViewRed = ViewBindings.findChildViewById(rootView, id);
      if (effectViewRed == null) {
        break missingId;
      }

      id = R.id.iv_blue_mark;
      AppCompatImageView ivBlueMark = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueMark == null) {
        break missingId;
      }

      id = R.id.iv_red_mark;
      AppCompatImageView ivRedMark = ViewBindings.findChildViewById(rootView, id);
      if (ivRedMark == null) {
        break missingId;
      }

      id = R.id.pk_progress;
      // As with the other custom types, pk_progress must be a PKProgressBar or one of its
      // subclasses, or this assignment throws ClassCastException.
      PKProgressBar pkProgress = ViewBindings.findChildViewById(rootView, id);
      if (pkProgress == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      WenextSvgaView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tv_blue_score;
      AppCompatTextView tvBlueScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueScore == null) {
        break missingId;
      }

      id = R.id.tv_red_score;
      AppCompatTextView tvRedScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRedScore == null) {
        break missingId;
      }

      id = R.id.tv_remain_time;
      AppCompatTextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.v_center_bg;
      AppCompatImageView vCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (vCenterBg == null) {
        break missingId;
      }

      id = R.id.v_left_bg;
      View vLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (vLeftBg == null) {
        break missingId;
      }

      id = R.id.v_right_bg;
      AppCompatImageView vRightBg = ViewBindings.findChildViewById(rootView, id);
      if (vRightBg == null) {
        break missingId;
      }

      // The root cast comes after all eighteen lookups. If the root is not a ConstraintLayout, the
      // failure is a ClassCastException at this point.
      return new PkProgressBinding((ConstraintLayout) rootView, btnReady, btnStart, clAddScore,
          clPkProgress, clPkProgressBg, clRemainTime, effectViewBlue, effectViewRed, ivBlueMark,
          ivRedMark, pkProgress, progressIndicator, tvBlueScore, tvRedScore, tvRemainTime,
          vCenterBg, vLeftBg, vRightBg);
    }
    // Suppose tv_remain_time is absent. The lookups from btn_ready through tv_red_score succeed,
    // id is left at R.id.tv_remain_time, and v_center_bg onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is looked up only here, so a successful bind never touches Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
