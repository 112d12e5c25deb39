/*
 * Binds the ranking screen: an app bar with two collapsing toolbar layouts, two top-three panels
 * bound as child bindings, a refreshable rank list, and a standalone set of avatar, flag, live
 * mark, nickname, rank, value, background and divider views. bind is the only entry point and
 * expects an already inflated root. It resolves fifteen IDs in order and either returns a binding
 * with all sixteen fields set or throws naming the first missing ID. Several constructor parameter
 * names differ from the field names, so argument order, not naming, decides which view lands in
 * which field.
 */
package app.rank.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.frame.commonui.fresco.AvatarView;
import com.lanlatix.alrivio.rank.ranklist.view.RankLiveMark;
import com.lanlatix.alrivio.rank.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RankFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final AppCompatImageView myRankBg;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  /**
   * Child binding of the include found under layout_billionaire_top_three; the panel's own views
   * are reached through this object.
   */
  @NonNull
  public final RankTopThreeBinding billionaireTopThree;

  /**
   * Child binding of the include found under layout_top_three, built by TopThreeBinding rather
   * than the RankTopThreeBinding used above.
   */
  @NonNull
  public final TopThreeBinding topThree;

  @NonNull
  public final RankLiveMark liveMark;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rankList;

  @NonNull
  public final CollapsingToolbarLayout tlLayout1;

  @NonNull
  public final CollapsingToolbarLayout tlLayout2;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView rank;

  @NonNull
  public final AppCompatTextView value;

  /**
   * Found by the ID v and typed as a plain View, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View divider;

  /**
   * The parameters avatar, nationalFlag, toolbarLayout1, toolbarLayout2 and nickname fill the
   * fields ivAvatar, ivNationalFlag, tlLayout1, tlLayout2 and tvNickname. Because bind passes
   * arguments by position, reordering parameters of the same type, such as the two
   * CollapsingToolbarLayout ones, would compile and silently swap views.
   */
  public RankFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull AvatarView avatar, @NonNull AppCompatImageView myRankBg,
      @NonNull NetworkImageView nationalFlag, @NonNull RankTopThreeBinding billionaireTopThree,
      @NonNull TopThreeBinding topThree, @NonNull RankLiveMark liveMark,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rankList,
      @NonNull CollapsingToolbarLayout toolbarLayout1,
      @NonNull CollapsingToolbarLayout toolbarLayout2, @NonNull AppCompatTextView nickname,
      @NonNull AppCompatTextView rank, @NonNull AppCompatTextView value, @NonNull View divider) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivAvatar = avatar;
    this.myRankBg = myRankBg;
    this.ivNationalFlag = nationalFlag;
    this.billionaireTopThree = billionaireTopThree;
    this.topThree = topThree;
    this.liveMark = liveMark;
    this.refreshLayout = refreshLayout;
    this.rankList = rankList;
    this.tlLayout1 = toolbarLayout1;
    this.tlLayout2 = toolbarLayout2;
    this.tvNickname = nickname;
    this.rank = rank;
    this.value = value;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFragmentBinding bind(@NonNull View rootView) {
    // Leaving this block early means a required view was not found; id holds its ID.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_my_rank_bg;
      AppCompatImageView myRankBg = ViewBindings.findChildViewById(rootView, id);
      if (myRankBg == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView nationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlag == null) {
        break missingId;
      }

      id = R.id.layout_billionaire_top_three;
      View billionaireTopThree = ViewBindings.findChildViewById(rootView, id);
      if (billionaireTopThree == null) {
        break missingId;
      }
      // Nested binds can throw for IDs inside the included panel. Such an exception leaves this
      // method without reaching the message built below.
      RankTopThreeBinding binding_billionaireTopThree = RankTopThreeBinding.bind(billionaireTopThree);

      id = R.id.layout_top_three;
      View topThree = ViewBindings.findChildViewById(rootView, id);
      if (topThree == null) {
        break missingId;
      }
      TopThreeBinding binding_topThree = TopThreeBinding.bind(topThree);

      id = R.id.live_mark;
      RankLiveMark liveMark = ViewBindings.findChildViewById(rootView, id);
      if (liveMark == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_rank_list;
      RecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      // The two toolbar layouts share a type, so only the ID distinguishes them. Swapping
      // tl_layout1 and tl_layout2 here would still compile but bind the wrong views.
      id = R.id.tl_layout1;
      CollapsingToolbarLayout toolbarLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout1 == null) {
        break missingId;
      }

      id = R.id.tl_layout2;
      CollapsingToolbarLayout toolbarLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_value;
      AppCompatTextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Last lookup. Once the divider is found, every required ID has been checked and the
      // constructor call below cannot receive a null.
      id = R.id.v;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root of another type throws
      // ClassCastException after all lookups succeeded.
      return new RankFragmentBinding((ConstraintLayout) rootView, appBarLayout, avatar, myRankBg,
          nationalFlag, binding_billionaireTopThree, binding_topThree, liveMark, refreshLayout,
          rankList, toolbarLayout1, toolbarLayout2, nickname, rank, value, divider);
    }
    // id is the ID assigned just before the failing lookup, resolved to its name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
