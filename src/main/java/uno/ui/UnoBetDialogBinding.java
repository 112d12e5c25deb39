/*
 * Binds the bet dialog layout: a ConstraintLayout root with a start button, background, close and
 * title images, and an included bet input section that gets its own BetInputBinding. bind resolves
 * the four direct views first, then finds the v_choose_bet container and binds its contents. The
 * dialog binding therefore exists only when both levels are complete.
 */
package uno.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.uno.R;

/**
 * 下注窗
 *
 */
public final class UnoBetDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameButton btnStart;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * Nested binding whose root is the v_choose_bet view found in this layout, not a separate
   * inflation.
   */
  @NonNull
  public final BetInputBinding vChooseBet;

  public UnoBetDialogBinding(@NonNull ConstraintLayout rootView, @NonNull GameButton btnStart,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivTitle, @NonNull BetInputBinding vChooseBet) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.vChooseBet = vChooseBet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnoBetDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.btn_start;
      GameButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.v_choose_bet;
      // Found as a plain View, but BetInputBinding.bind later casts it to ConstraintLayout, so the
      // included layout's root must be one.
      View vChooseBet = ViewBindings.findChildViewById(rootView, id);
      if (vChooseBet == null) {
        break missingId;
      }
      // A child missing inside the included section throws from BetInputBinding.bind, naming that
      // inner id, for example iv_plus. It never reaches this method's own missing-id message.
      BetInputBinding binding_vChooseBet = BetInputBinding.bind(vChooseBet);

      // The outer root must be a ConstraintLayout for this cast to succeed.
      return new UnoBetDialogBinding((ConstraintLayout) rootView, btnStart, ivBg, ivClose, ivTitle,
          binding_vChooseBet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
