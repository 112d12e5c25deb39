/*
 * Binds the result page layout, whose root is a NestedScrollView rather than a ConstraintLayout.
 * Its children are a header WeAnimView, a restart button, aperture, close and help images, a
 * ranking RecyclerView and a result text view. bind finds each child by id in a fixed order and
 * returns the binding only when all seven are present. Otherwise it throws with the first missing
 * id's resource name.
 */
package uno.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.uno.R;

/**
 * 结果页
 *
 */
public final class UnoResultBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, and getRoot returns that type too, so callers get the scroll
   * container directly.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final WeAnimView avHeader;

  @NonNull
  public final GameButton btnRestart;

  @NonNull
  public final AppCompatImageView ivAperture;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivHelp;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set by this binding.
   */
  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final GameTextView tvResult;

  public UnoResultBinding(@NonNull NestedScrollView rootView, @NonNull WeAnimView avHeader,
      @NonNull GameButton btnRestart, @NonNull AppCompatImageView ivAperture,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivHelp,
      @NonNull RecyclerView rvRank, @NonNull GameTextView tvResult) {
    this.rootView = rootView;
    this.avHeader = avHeader;
    this.btnRestart = btnRestart;
    this.ivAperture = ivAperture;
    this.ivClose = ivClose;
    this.ivHelp = ivHelp;
    this.rvRank = rvRank;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnoResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    // Lookups go av_header, btn_restart, iv_aperture, iv_close, iv_help, rv_rank, tv_result. For
    // instance, a layout lacking rv_rank has the five earlier views found and then breaks with id
    // set to R.id.rv_rank.
    missingId: {
      id = R.id.av_header;
      WeAnimView avHeader = ViewBindings.findChildViewById(rootView, id);
      if (avHeader == null) {
        break missingId;
      }

      id = R.id.btn_restart;
      GameButton btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.iv_aperture;
      AppCompatImageView ivAperture = ViewBindings.findChildViewById(rootView, id);
      if (ivAperture == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_help;
      AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      // A view under rv_rank that is not a RecyclerView fails with ClassCastException at this
      // assignment.
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_result;
      GameTextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The cast matches the declared root type; a layout whose root is not a NestedScrollView
      // fails here.
      return new UnoResultBinding((NestedScrollView) rootView, avHeader, btnRestart, ivAperture,
          ivClose, ivHelp, rvRank, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
