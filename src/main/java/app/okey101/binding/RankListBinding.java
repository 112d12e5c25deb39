/*
 * Collects typed references to a ranking view: a RecyclerView inside a refresh container, a layout
 * barrier, a bottom ConstraintLayout, and views for a player's avatar, nickname, coin count, rank
 * icon and rank text. bind finds all nine children by id in a fixed order, stops at the first
 * absent one and reports its resource name. Otherwise it builds the binding with the root cast to
 * ConstraintLayout, and getRoot returns that root so it can be attached to a parent.
 */
package app.okey101.binding;

import android.view.View;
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

public final class RankListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView coinCount;

  @NonNull
  public final AppCompatImageView rankIcon;

  @NonNull
  public final AvatarView playerAvatar;

  /**
   * A Barrier is a ConstraintLayout helper that positions siblings relative to the views it
   * references. bind still treats it as required like every other child.
   */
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
   * bind supplies arguments in this parameter order, which differs from the field order, so
   * reordering one side means updating the other.
   */
  public RankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatTextView coinCount,
      @NonNull AppCompatImageView rankIcon, @NonNull AvatarView playerAvatar,
      @NonNull Barrier rankBarrier, @NonNull RecyclerView rankList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView nicknameText,
      @NonNull TextView rankText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.coinCount = coinCount;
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
  public static RankListBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the one id that was not
    // found. Later lookups never run, so only the first absent child is named.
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

      // The barrier draws nothing but is still looked up by id, so removing it from the layout
      // makes bind throw.
      id = R.id.rank_barrier;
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

      // Cast only after all nine lookups succeed, so a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new RankListBinding((ConstraintLayout) rootView, bottomCl, coinCount, ivRank,
          playerAvatar, rankBarrier, rankList, refreshLayout, tvNickname, tvRank);
    }
    // Reached only through a break. The resource name is the readable package:type/name form of
    // id, so a failure names the layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
