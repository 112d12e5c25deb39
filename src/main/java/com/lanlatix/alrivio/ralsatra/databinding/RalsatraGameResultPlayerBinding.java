/*
 * Gives typed access to one player block of the game result layout. There is no inflate, so it
 * binds a view that already exists. bind looks up the five children under the given root and
 * passes them to the private constructor, so an instance holds non-null views for its whole life.
 */
package com.lanlatix.alrivio.ralsatra.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.alrivio.ralsatra.R;
import com.lanlatix.frame.commonui.fresco.AvatarView;

/**
 * View binding of layout_ralsatra_game_result_player (RalsatraGameResultDialog's player0/player1): one player's avatar,
 * name, coins won and follow button.
 */
public final class RalsatraGameResultPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final GameTextView tvName;

  @NonNull
  public final ConstraintLayout clCoins;

  @NonNull
  public final GameTextView tvCoins;

  @NonNull
  public final AppCompatTextView rightFollowBtn;

  private RalsatraGameResultPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView vAvatar,
      @NonNull GameTextView tvName, @NonNull ConstraintLayout clCoins, @NonNull GameTextView tvCoins,
      @NonNull AppCompatTextView rightFollowBtn) {
    this.rootView = rootView;
    this.vAvatar = vAvatar;
    this.tvName = tvName;
    this.clCoins = clCoins;
    this.tvCoins = tvCoins;
    this.rightFollowBtn = rightFollowBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RalsatraGameResultPlayerBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree below rootView, not only its direct children.
    AvatarView vAvatar = rootView.findViewById(R.id.v_avatar);
    GameTextView tvName = rootView.findViewById(R.id.tv_name);
    ConstraintLayout clCoins = rootView.findViewById(R.id.cl_coins);
    GameTextView tvCoins = rootView.findViewById(R.id.tv_coins);
    AppCompatTextView rightFollowBtn = rootView.findViewById(R.id.right_follow_btn);
    // Any single missing view stops binding with one exception that names only the layout, so the
    // caller cannot tell which id was absent.
    if (vAvatar == null || tvName == null || clCoins == null || tvCoins == null || rightFollowBtn == null) {
      throw new NullPointerException("Missing required view in layout_ralsatra_game_result_player");
    }
    // The cast requires the bound root to be a ConstraintLayout; any other root type throws
    // ClassCastException here.
    return new RalsatraGameResultPlayerBinding((ConstraintLayout) rootView, vAvatar, tvName, clCoins, tvCoins,
        rightFollowBtn);
  }
}
