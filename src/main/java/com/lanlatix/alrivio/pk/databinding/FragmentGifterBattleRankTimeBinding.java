package com.lanlatix.alrivio.pk.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.pk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import pk.jalnenor.AvatarInfoBinding;
import pk.jalnenor.MyRankBinding;

/**
 * View binding of fragment_gifter_battle_rank_time (GifterBattleRankTimeFragment): the first place's card, the
 * pull-to-refresh ranking list and the own row.
 */
public final class FragmentGifterBattleRankTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarInfoBinding layoutTop1;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final MyRankBinding layoutMyRank;

  private FragmentGifterBattleRankTimeBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarInfoBinding layoutTop1,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rankList, @NonNull MyRankBinding layoutMyRank) {
    this.rootView = rootView;
    this.layoutTop1 = layoutTop1;
    this.refreshLayout = refreshLayout;
    this.rankList = rankList;
    this.layoutMyRank = layoutMyRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGifterBattleRankTimeBinding bind(@NonNull View rootView) {
    View layoutTop1 = rootView.findViewById(R.id.layout_top1);
    SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
    RecyclerView rankList = rootView.findViewById(R.id.rank_list);
    View layoutMyRank = rootView.findViewById(R.id.layout_my_rank);
    if (layoutTop1 == null || refreshLayout == null || rankList == null || layoutMyRank == null) {
      throw new NullPointerException("Missing required view in fragment_gifter_battle_rank_time");
    }
    return new FragmentGifterBattleRankTimeBinding((ConstraintLayout) rootView, AvatarInfoBinding.bind(layoutTop1),
        refreshLayout, rankList, MyRankBinding.bind(layoutMyRank));
  }
}
