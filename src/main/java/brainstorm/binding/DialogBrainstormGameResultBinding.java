/*
 * Holds typed references to the result dialog's views, built by bind from a root that is already
 * inflated. bind looks up six children by id and throws NullPointerException naming the layout if
 * any is missing. It then wraps the result header and both player cards in their own nested
 * bindings, so callers reach those children through vResult, vWinResult and vLoseResult.
 */
package brainstorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.brainstorm.R;
import com.lanlatix.alrivio.commonui.game.GameButton;

/**
 * View binding of dialog_brainstorm_game_result (BrainStormGameResultDialog): the result header, the two
 * players' cards (winner first), help, close and play again.
 */
public final class DialogBrainstormGameResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The header is exposed as its nested binding, not as a raw view, so its children are reached
   * through ResultAnimBinding.
   */
  @NonNull
  public final ResultAnimBinding vResult;

  /**
   * Both cards share the ProfileCardBinding type; only the id each was found under tells them
   * apart.
   */
  @NonNull
  public final ProfileCardBinding vWinResult;

  @NonNull
  public final ProfileCardBinding vLoseResult;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final GameButton btnRestart;

  private DialogBrainstormGameResultBinding(@NonNull ConstraintLayout rootView, @NonNull ResultAnimBinding vResult,
      @NonNull ProfileCardBinding vWinResult, @NonNull ProfileCardBinding vLoseResult,
      @NonNull AppCompatImageView ivHelp, @NonNull AppCompatImageView ivClose, @NonNull GameButton btnRestart) {
    this.rootView = rootView;
    this.vResult = vResult;
    this.vWinResult = vWinResult;
    this.vLoseResult = vLoseResult;
    this.ivHelp = ivHelp;
    this.ivClose = ivClose;
    this.btnRestart = btnRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrainstormGameResultBinding bind(@NonNull View rootView) {
    View vResult = rootView.findViewById(R.id.v_result);
    View vWinResult = rootView.findViewById(R.id.v_win_result);
    View vLoseResult = rootView.findViewById(R.id.v_lose_result);
    AppCompatImageView ivHelp = rootView.findViewById(R.id.iv_help);
    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
    GameButton btnRestart = rootView.findViewById(R.id.btn_restart);
    // All six views are checked before any nested bind runs, so no nested binding is ever handed a
    // null view.
    if (vResult == null || vWinResult == null || vLoseResult == null || ivHelp == null || ivClose == null
        || btnRestart == null) {
      throw new NullPointerException("Missing required view in dialog_brainstorm_game_result");
    }
    // Each nested bind does its own lookups and may throw for views missing inside the header or a
    // card.
    return new DialogBrainstormGameResultBinding((ConstraintLayout) rootView, ResultAnimBinding.bind(vResult),
        ProfileCardBinding.bind(vWinResult), ProfileCardBinding.bind(vLoseResult), ivHelp, ivClose, btnRestart);
  }
}
