package com.lanlatix.alrivio.ralsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.ralsatra.R;
import com.lanlatix.frame.effect.view.WeAnimView;

/**
 * View binding of dialog_ralsatra_game_result (RalsatraGameResultDialog): the result header (video, turning aperture,
 * result text), the two players, help, close and play again.
 */
public final class DialogRalsatraGameResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WeAnimView avHeader;

  @NonNull
  public final AppCompatImageView ivAperture;

  @NonNull
  public final GameTextView tvResult;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RalsatraGameResultPlayerBinding player0;

  @NonNull
  public final RalsatraGameResultPlayerBinding player1;

  @NonNull
  public final GameButton btnRestart;

  private DialogRalsatraGameResultBinding(@NonNull ConstraintLayout rootView, @NonNull WeAnimView avHeader,
      @NonNull AppCompatImageView ivAperture, @NonNull GameTextView tvResult, @NonNull AppCompatImageView ivHelp,
      @NonNull AppCompatImageView ivClose, @NonNull RalsatraGameResultPlayerBinding player0,
      @NonNull RalsatraGameResultPlayerBinding player1, @NonNull GameButton btnRestart) {
    this.rootView = rootView;
    this.avHeader = avHeader;
    this.ivAperture = ivAperture;
    this.tvResult = tvResult;
    this.ivHelp = ivHelp;
    this.ivClose = ivClose;
    this.player0 = player0;
    this.player1 = player1;
    this.btnRestart = btnRestart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRalsatraGameResultBinding bind(@NonNull View rootView) {
    WeAnimView avHeader = rootView.findViewById(R.id.av_header);
    AppCompatImageView ivAperture = rootView.findViewById(R.id.iv_aperture);
    GameTextView tvResult = rootView.findViewById(R.id.tv_result);
    AppCompatImageView ivHelp = rootView.findViewById(R.id.iv_help);
    AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
    View player0 = rootView.findViewById(R.id.player_0);
    View player1 = rootView.findViewById(R.id.player_1);
    GameButton btnRestart = rootView.findViewById(R.id.btn_restart);
    if (avHeader == null || ivAperture == null || tvResult == null || ivHelp == null || ivClose == null
        || player0 == null || player1 == null || btnRestart == null) {
      throw new NullPointerException("Missing required view in dialog_ralsatra_game_result");
    }
    return new DialogRalsatraGameResultBinding((ConstraintLayout) rootView, avHeader, ivAperture, tvResult, ivHelp,
        ivClose, RalsatraGameResultPlayerBinding.bind(player0), RalsatraGameResultPlayerBinding.bind(player1),
        btnRestart);
  }
}
