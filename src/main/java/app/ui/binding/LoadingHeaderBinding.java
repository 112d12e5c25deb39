/*
 * Collects the thirteen child views of a header whose root is a RoundConstraintLayout: three
 * AppCompatImageViews, three WeAnimViews, a ConstraintLayout, a FrameLayout, a NetworkImageView, a
 * WenextTextView, a TextView, a Barrier and a plain View. There is no inflate method, so callers
 * inflate the layout themselves and pass the result to bind. bind resolves the children one by one
 * in a fixed order. The first id that yields null stops the lookups and is reported in a
 * NullPointerException. The binding only stores references and configures none of the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonUi.roundLayout.RoundConstraintLayout;
import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.text.WenextTextView;

public final class LoadingHeaderBinding implements ViewBinding {
  @NonNull
  public final RoundConstraintLayout root;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself from the views it references. It
   * is bound like any other child and must still exist in the layout.
   */
  @NonNull
  public final Barrier loadingHeaderBarrier;

  @NonNull
  public final AppCompatImageView bgIv;

  @NonNull
  public final WeAnimView bgSvga;

  @NonNull
  public final ConstraintLayout clGame;

  @NonNull
  public final FrameLayout customFl;

  @NonNull
  public final NetworkImageView gameIv;

  @NonNull
  public final WeAnimView loadingLight;

  @NonNull
  public final AppCompatImageView progressBgIv;

  @NonNull
  public final AppCompatImageView progressContentIv;

  @NonNull
  public final WenextTextView progressTv;

  @NonNull
  public final WeAnimView svgaLoading;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed as a plain View, so the layout may use any view class for this id without breaking the
   * binding.
   */
  @NonNull
  public final View vProgressAnchor;

  /**
   * Takes every reference ready-made and checks none for null. Callers other than bind must pass
   * real views themselves.
   */
  public LoadingHeaderBinding(@NonNull RoundConstraintLayout root,
      @NonNull Barrier loadingHeaderBarrier, @NonNull AppCompatImageView bgIv,
      @NonNull WeAnimView bgSvga, @NonNull ConstraintLayout clGame, @NonNull FrameLayout customFl,
      @NonNull NetworkImageView gameIv, @NonNull WeAnimView loadingLight,
      @NonNull AppCompatImageView progressBgIv, @NonNull AppCompatImageView progressContentIv,
      @NonNull WenextTextView progressTv, @NonNull WeAnimView svgaLoading,
      @NonNull TextView tvDesc, @NonNull View vProgressAnchor) {
    this.root = root;
    this.loadingHeaderBarrier = loadingHeaderBarrier;
    this.bgIv = bgIv;
    this.bgSvga = bgSvga;
    this.clGame = clGame;
    this.customFl = customFl;
    this.gameIv = gameIv;
    this.loadingLight = loadingLight;
    this.progressBgIv = progressBgIv;
    this.progressContentIv = progressContentIv;
    this.progressTv = progressTv;
    this.svgaLoading = svgaLoading;
    this.tvDesc = tvDesc;
    this.vProgressAnchor = vProgressAnchor;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return root;
  }

  /**
   * Thirteen lookups run in field order, from barrier_loading_header to v_progress_anchor.
   * Example: if custom_fl and tv_desc are both missing, the lookups stop at custom_fl, the later
   * ids are never searched, and only custom_fl appears in the message.
   */
  @NonNull
  public static LoadingHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores its id first, so that a break leaves the right value for the error
      // message.
      id = R.id.barrier_loading_header;
      Barrier loadingHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (loadingHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bg_svga;
      WeAnimView bgSvga = ViewBindings.findChildViewById(rootView, id);
      if (bgSvga == null) {
        break missingId;
      }

      id = R.id.cl_game;
      ConstraintLayout clGame = ViewBindings.findChildViewById(rootView, id);
      if (clGame == null) {
        break missingId;
      }

      id = R.id.custom_fl;
      FrameLayout customFl = ViewBindings.findChildViewById(rootView, id);
      if (customFl == null) {
        break missingId;
      }

      id = R.id.game_iv;
      NetworkImageView gameIv = ViewBindings.findChildViewById(rootView, id);
      if (gameIv == null) {
        break missingId;
      }

      id = R.id.loading_light;
      WeAnimView loadingLight = ViewBindings.findChildViewById(rootView, id);
      if (loadingLight == null) {
        break missingId;
      }

      id = R.id.progress_bg_iv;
      AppCompatImageView progressBgIv = ViewBindings.findChildViewById(rootView, id);
      if (progressBgIv == null) {
        break missingId;
      }

      id = R.id.progress_content_iv;
      AppCompatImageView progressContentIv = ViewBindings.findChildViewById(rootView, id);
      if (progressContentIv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      WenextTextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.svga_loading;
      WeAnimView svgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (svgaLoading == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.v_progress_anchor;
      View vProgressAnchor = ViewBindings.findChildViewById(rootView, id);
      if (vProgressAnchor == null) {
        break missingId;
      }

      // The RoundConstraintLayout cast runs only after all thirteen children are found. A root of
      // another class throws a ClassCastException here instead of the missing-view error.
      return new LoadingHeaderBinding((RoundConstraintLayout) rootView, loadingHeaderBarrier,
          bgIv, bgSvga, clGame, customFl, gameIv, loadingLight, progressBgIv, progressContentIv,
          progressTv, svgaLoading, tvDesc, vProgressAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
