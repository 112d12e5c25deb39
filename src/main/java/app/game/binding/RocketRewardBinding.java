/*
 * Gives typed access to the 34 child views of a layout rooted in a ConstraintLayout. The children
 * include text and image views, nested layouts, a ScrollView, two RecyclerViews, a TabLayout, a
 * ViewPager2, two SinWaveProgressBar instances and two AnimView instances. bind takes an already
 * inflated root, resolves each child id in declaration order, and either throws naming the first
 * id it cannot find or hands the root and all found views to the constructor. After construction
 * the fields are final and never change, and getRoot returns the same root bind was given. bind
 * itself configures none of the views it finds.
 */
package app.game.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.commonui.widget.progress.SinWaveProgressBar;
import com.lanlatix.alrivio.game.R;
import com.google.android.material.tabs.TabLayout;
import com.tencent.qgame.animplayer.AnimView;

public final class RocketRewardBinding implements ViewBinding {

    /**
     * The same object bind received, stored after a cast to ConstraintLayout; unlike the other 34
     * fields it is not found by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView awardTv;

    /**
     * bgEffect and rocketEffectView share the AnimView type but come from different ids; bind
     * starts no playback on either, so they stay in whatever state the layout gave them.
     */
    @NonNull
    public final AnimView bgEffect;

    @NonNull
    public final AppCompatImageView bgIv;

    @NonNull
    public final ScrollView bottomSv;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clOutside;

    /**
     * bind sets no text on the six count-down text views, so they show the layout's initial text
     * until a caller updates them through these fields.
     */
    @NonNull
    public final AppCompatTextView countDownDot1;

    @NonNull
    public final AppCompatTextView countDownDot2;

    @NonNull
    public final AppCompatTextView countDownHourTv;

    @NonNull
    public final AppCompatTextView countDownMinTv;

    @NonNull
    public final AppCompatTextView countDownSecondTv;

    @NonNull
    public final AppCompatTextView countDownTitle;

    @NonNull
    public final AppCompatImageView curEnergyNumIv;

    @NonNull
    public final AppCompatTextView curEnergyRatioTv;

    @NonNull
    public final AppCompatImageView energyBgIv;

    @NonNull
    public final ConstraintLayout energyCl;

    @NonNull
    public final AppCompatImageView energyLightIv;

    /**
     * helpBtn and rewardRecordBtn are plain image views, and bind attaches no click listener to
     * either of them.
     */
    @NonNull
    public final AppCompatImageView helpBtn;

    @NonNull
    public final AppCompatImageView ivRankBg;

    @NonNull
    public final AppCompatImageView ivRoomTabSelectedShowBg;

    /**
     * Both RecyclerViews are returned with whatever adapter and layout manager the layout
     * declared; bind sets neither.
     */
    @NonNull
    public final RecyclerView levelRocketTabsRv;

    @NonNull
    public final RecyclerView rankRv;

    @NonNull
    public final ConstraintLayout restartCountDownCl;

    @NonNull
    public final ConstraintLayout rewardCl;

    @NonNull
    public final AppCompatImageView rewardRecordBtn;

    @NonNull
    public final AppCompatTextView rewardRecordTv;

    /**
     * rewardTl and rewardVp are found independently, and nothing in this class links the tabs to
     * the pager's pages, so that connection has to be made on the returned fields.
     */
    @NonNull
    public final TabLayout rewardTl;

    @NonNull
    public final ViewPager2 rewardVp;

    @NonNull
    public final AppCompatImageView rocketBottomLightIv;

    @NonNull
    public final AnimView rocketEffectView;

    @NonNull
    public final AppCompatImageView rocketIv;

    /**
     * The behind and front bars are separate instances of one class, told apart only by their ids,
     * sin_progress_behind and sin_progress_front.
     */
    @NonNull
    public final SinWaveProgressBar sinProgressBehind;

    @NonNull
    public final SinWaveProgressBar sinProgressFront;

    @NonNull
    public final AppCompatTextView tvRoomTabSelectedShow;

    public RocketRewardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView awardTv,
        @NonNull AnimView bgEffect, @NonNull AppCompatImageView bgIv, @NonNull ScrollView bottomSv,
        @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clOutside,
        @NonNull AppCompatTextView countDownDot1, @NonNull AppCompatTextView countDownDot2,
        @NonNull AppCompatTextView countDownHourTv, @NonNull AppCompatTextView countDownMinTv,
        @NonNull AppCompatTextView countDownSecondTv, @NonNull AppCompatTextView countDownTitle,
        @NonNull AppCompatImageView curEnergyNumIv, @NonNull AppCompatTextView curEnergyRatioTv,
        @NonNull AppCompatImageView energyBgIv, @NonNull ConstraintLayout energyCl,
        @NonNull AppCompatImageView energyLightIv, @NonNull AppCompatImageView helpBtn,
        @NonNull AppCompatImageView ivRankBg, @NonNull AppCompatImageView ivRoomTabSelectedShowBg,
        @NonNull RecyclerView levelRocketTabsRv, @NonNull RecyclerView rankRv,
        @NonNull ConstraintLayout restartCountDownCl, @NonNull ConstraintLayout rewardCl,
        @NonNull AppCompatImageView rewardRecordBtn, @NonNull AppCompatTextView rewardRecordTv,
        @NonNull TabLayout rewardTl, @NonNull ViewPager2 rewardVp,
        @NonNull AppCompatImageView rocketBottomLightIv, @NonNull AnimView rocketEffectView,
        @NonNull AppCompatImageView rocketIv, @NonNull SinWaveProgressBar sinProgressBehind,
        @NonNull SinWaveProgressBar sinProgressFront, @NonNull AppCompatTextView tvRoomTabSelectedShow) {
      this.rootView = rootView;
      this.awardTv = awardTv;
      this.bgEffect = bgEffect;
      this.bgIv = bgIv;
      this.bottomSv = bottomSv;
      this.clBottom = clBottom;
      this.clOutside = clOutside;
      this.countDownDot1 = countDownDot1;
      this.countDownDot2 = countDownDot2;
      this.countDownHourTv = countDownHourTv;
      this.countDownMinTv = countDownMinTv;
      this.countDownSecondTv = countDownSecondTv;
      this.countDownTitle = countDownTitle;
      this.curEnergyNumIv = curEnergyNumIv;
      this.curEnergyRatioTv = curEnergyRatioTv;
      this.energyBgIv = energyBgIv;
      this.energyCl = energyCl;
      this.energyLightIv = energyLightIv;
      this.helpBtn = helpBtn;
      this.ivRankBg = ivRankBg;
      this.ivRoomTabSelectedShowBg = ivRoomTabSelectedShowBg;
      this.levelRocketTabsRv = levelRocketTabsRv;
      this.rankRv = rankRv;
      this.restartCountDownCl = restartCountDownCl;
      this.rewardCl = rewardCl;
      this.rewardRecordBtn = rewardRecordBtn;
      this.rewardRecordTv = rewardRecordTv;
      this.rewardTl = rewardTl;
      this.rewardVp = rewardVp;
      this.rocketBottomLightIv = rocketBottomLightIv;
      this.rocketEffectView = rocketEffectView;
      this.rocketIv = rocketIv;
      this.sinProgressBehind = sinProgressBehind;
      this.sinProgressFront = sinProgressFront;
      this.tvRoomTabSelectedShow = tvRoomTabSelectedShow;
    }

    /**
     * Returns the stored root unchanged, so repeated calls give the same instance that was passed
     * to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    /**
     * All 34 ids are required, and each call repeats every lookup, so keeping the returned object
     * avoids walking the view tree again. Failure leaves no partial binding behind: either a
     * complete object is returned or an exception is thrown.
     */
    @NonNull
    public static RocketRewardBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first view that is not found.
      int id;
      // A break out of this labeled block skips the remaining lookups and the return and lands on
      // the throw below. Normal completion of the block never happens because it ends in a return.
      missingId: {
        // The check order fixes which id gets reported. For example, if both award_tv and
        // sin_progress_front are absent, the first check breaks with award_tv and
        // sin_progress_front is never looked up.
        id = R.id.award_tv;
        // The generic return of findChildViewById is cast to the declared type on assignment, so a
        // view that has this id but another class fails with ClassCastException instead of the
        // missing-view message.
        AppCompatTextView awardTv = ViewBindings.findChildViewById(rootView, id);
        if (awardTv == null) {
          break missingId;
        }

        id = R.id.bg_effect;
        AnimView bgEffect = ViewBindings.findChildViewById(rootView, id);
        if (bgEffect == null) {
          break missingId;
        }

        id = R.id.bg_iv;
        AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
        if (bgIv == null) {
          break missingId;
        }

        id = R.id.bottom_sv;
        ScrollView bottomSv = ViewBindings.findChildViewById(rootView, id);
        if (bottomSv == null) {
          break missingId;
        }

        id = R.id.cl_bottom;
        ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
        if (clBottom == null) {
          break missingId;
        }

        id = R.id.cl_outside;
        ConstraintLayout clOutside = ViewBindings.findChildViewById(rootView, id);
        if (clOutside == null) {
          break missingId;
        }

        id = R.id.count_down_dot_1;
        AppCompatTextView countDownDot1 = ViewBindings.findChildViewById(rootView, id);
        if (countDownDot1 == null) {
          break missingId;
        }

        id = R.id.count_down_dot_2;
        AppCompatTextView countDownDot2 = ViewBindings.findChildViewById(rootView, id);
        if (countDownDot2 == null) {
          break missingId;
        }

        id = R.id.count_down_hour_tv;
        AppCompatTextView countDownHourTv = ViewBindings.findChildViewById(rootView, id);
        if (countDownHourTv == null) {
          break missingId;
        }

        id = R.id.count_down_min_tv;
        AppCompatTextView countDownMinTv = ViewBindings.findChildViewById(rootView, id);
        if (countDownMinTv == null) {
          break missingId;
        }

        id = R.id.count_down_second_tv;
        AppCompatTextView countDownSecondTv = ViewBindings.findChildViewById(rootView, id);
        if (countDownSecondTv == null) {
          break missingId;
        }

        id = R.id.count_down_title;
        AppCompatTextView countDownTitle = ViewBindings.findChildViewById(rootView, id);
        if (countDownTitle == null) {
          break missingId;
        }

        id = R.id.cur_energy_num_iv;
        AppCompatImageView curEnergyNumIv = ViewBindings.findChildViewById(rootView, id);
        if (curEnergyNumIv == null) {
          break missingId;
        }

        id = R.id.cur_energy_ratio_tv;
        AppCompatTextView curEnergyRatioTv = ViewBindings.findChildViewById(rootView, id);
        if (curEnergyRatioTv == null) {
          break missingId;
        }

        id = R.id.energy_bg_iv;
        AppCompatImageView energyBgIv = ViewBindings.findChildViewById(rootView, id);
        if (energyBgIv == null) {
          break missingId;
        }

        id = R.id.energy_cl;
        ConstraintLayout energyCl = ViewBindings.findChildViewById(rootView, id);
        if (energyCl == null) {
          break missingId;
        }

        id = R.id.energy_light_iv;
        AppCompatImageView energyLightIv = ViewBindings.findChildViewById(rootView, id);
        if (energyLightIv == null) {
          break missingId;
        }

        id = R.id.help_btn;
        AppCompatImageView helpBtn = ViewBindings.findChildViewById(rootView, id);
        if (helpBtn == null) {
          break missingId;
        }

        id = R.id.iv_rank_bg;
        AppCompatImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
        if (ivRankBg == null) {
          break missingId;
        }

        id = R.id.iv_room_tab_selected_show_bg;
        AppCompatImageView ivRoomTabSelectedShowBg = ViewBindings.findChildViewById(rootView, id);
        if (ivRoomTabSelectedShowBg == null) {
          break missingId;
        }

        id = R.id.level_rocket_tabs_rv;
        RecyclerView levelRocketTabsRv = ViewBindings.findChildViewById(rootView, id);
        if (levelRocketTabsRv == null) {
          break missingId;
        }

        id = R.id.rank_rv;
        RecyclerView rankRv = ViewBindings.findChildViewById(rootView, id);
        if (rankRv == null) {
          break missingId;
        }

        id = R.id.restart_count_down_cl;
        ConstraintLayout restartCountDownCl = ViewBindings.findChildViewById(rootView, id);
        if (restartCountDownCl == null) {
          break missingId;
        }

        id = R.id.reward_cl;
        ConstraintLayout rewardCl = ViewBindings.findChildViewById(rootView, id);
        if (rewardCl == null) {
          break missingId;
        }

        id = R.id.reward_record_btn;
        AppCompatImageView rewardRecordBtn = ViewBindings.findChildViewById(rootView, id);
        if (rewardRecordBtn == null) {
          break missingId;
        }

        id = R.id.reward_record_tv;
        AppCompatTextView rewardRecordTv = ViewBindings.findChildViewById(rootView, id);
        if (rewardRecordTv == null) {
          break missingId;
        }

        id = R.id.reward_tl;
        TabLayout rewardTl = ViewBindings.findChildViewById(rootView, id);
        if (rewardTl == null) {
          break missingId;
        }

        id = R.id.reward_vp;
        ViewPager2 rewardVp = ViewBindings.findChildViewById(rootView, id);
        if (rewardVp == null) {
          break missingId;
        }

        id = R.id.rocket_bottom_light_iv;
        AppCompatImageView rocketBottomLightIv = ViewBindings.findChildViewById(rootView, id);
        if (rocketBottomLightIv == null) {
          break missingId;
        }

        id = R.id.rocket_effect_view;
        AnimView rocketEffectView = ViewBindings.findChildViewById(rootView, id);
        if (rocketEffectView == null) {
          break missingId;
        }

        id = R.id.rocket_iv;
        AppCompatImageView rocketIv = ViewBindings.findChildViewById(rootView, id);
        if (rocketIv == null) {
          break missingId;
        }

        id = R.id.sin_progress_behind;
        SinWaveProgressBar sinProgressBehind = ViewBindings.findChildViewById(rootView, id);
        if (sinProgressBehind == null) {
          break missingId;
        }

        id = R.id.sin_progress_front;
        SinWaveProgressBar sinProgressFront = ViewBindings.findChildViewById(rootView, id);
        if (sinProgressFront == null) {
          break missingId;
        }

        id = R.id.tv_room_tab_selected_show;
        AppCompatTextView tvRoomTabSelectedShow = ViewBindings.findChildViewById(rootView, id);
        if (tvRoomTabSelectedShow == null) {
          break missingId;
        }

        // Reached only when all 34 lookups succeeded; the root cast runs last, so a root that is
        // not a ConstraintLayout fails only after its children were found.
        return new RocketRewardBinding((ConstraintLayout) rootView, awardTv, bgEffect, bgIv,
            bottomSv, clBottom, clOutside, countDownDot1, countDownDot2, countDownHourTv,
            countDownMinTv, countDownSecondTv, countDownTitle, curEnergyNumIv, curEnergyRatioTv,
            energyBgIv, energyCl, energyLightIv, helpBtn, ivRankBg, ivRoomTabSelectedShowBg,
            levelRocketTabsRv, rankRv, restartCountDownCl, rewardCl, rewardRecordBtn, rewardRecordTv,
            rewardTl, rewardVp, rocketBottomLightIv, rocketEffectView, rocketIv, sinProgressBehind,
            sinProgressFront, tvRoomTabSelectedShow);
      }
      // The local variable may reuse the label's name because Java keeps labels and variables in
      // separate namespaces. id still holds the id whose lookup failed, and getResourceName turns
      // it into the package:type/name form used in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
