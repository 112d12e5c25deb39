/*
 * Wraps the views of a ranking layout under a ConstraintLayout root: a refresh container with a
 * RecyclerView, a barrier, a Space, a bottom layout, and the avatar, nickname, coin count, rank
 * icon and rank text views. bind resolves each of the ten children by id in declaration order and
 * ends at the first one missing, whose resource name goes into a NullPointerException. When all
 * are found, the constructor stores them in final fields, and getRoot hands back the root for
 * display.
 */
package app.okey101.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.okey101.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RankListInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView coinCount;

  /**
   * A Space only takes up layout room and draws nothing. It is still a required child here, so
   * bind fails if it is removed from the layout.
   */
  @NonNull
  public final Space infoSpace;

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final AvatarView playerAvatar;

  @NonNull
  public final Barrier rankBarrier;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView nicknameText;

  /**
   * Parameter order is not the field order, and bind relies on this exact sequence, so the two
   * must change together.
   */
  public RankListInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView coinCount,
      @NonNull Space infoSpace, @NonNull AppCompatImageView rankIcon,
      @NonNull AvatarView playerAvatar, @NonNull Barrier rankBarrier,
      @NonNull RecyclerView rankList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView nicknameText, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.coinCount = coinCount;
    this.infoSpace = infoSpace;
    this.rankIcon = rankIcon;
    this.playerAvatar = playerAvatar;
    this.rankBarrier = rankBarrier;
    this.rankList = rankList;
    this.refreshLayout = refreshLayout;
    this.nicknameText = nicknameText;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListInfoBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. A break therefore exits with id set to the
    // first child that could not be found, and no later child is checked.
    int id;
    missingId: {
      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.coin_count;
      AppCompatTextView coinCount = ViewBindings.findChildViewById(rootView, id);
      if (coinCount == null) {
        break missingId;
      }

      // Looked up like any visible widget. A layout without this Space makes bind throw even
      // though nothing on screen depends on it being drawn.
      id = R.id.info_space;
      Space infoSpace = ViewBindings.findChildViewById(rootView, id);
      if (infoSpace == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.player_avatar;
      AvatarView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.rank_barrier;
      // The barrier is resolved as a view although it only constrains siblings, so it counts
      // toward the required set.
      Barrier rankBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rankBarrier == null) {
        break missingId;
      }

      id = R.id.rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A root of another type raises
      // ClassCastException here, not the missing-view message.
      return new RankListInfoBinding((ConstraintLayout) rootView, bottomCl, coinCount, infoSpace,
          ivRank, playerAvatar, rankBarrier, rankList, refreshLayout, tvNickname, tvRank);
    }
    // Only a break reaches this point. getResourceName gives the package:type/name string for id,
    // so the error points to the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
