/*
 * Binds the roulette panel layout: a ConstraintLayout root with 23 lookups by ID. Three of these
 * are included sub-layouts (bet buttons, weed-out avatars, win rate), each wrapped in its own
 * binding. bind walks the IDs in declaration order and builds each nested binding as soon as its
 * container is found. On the first absent view it leaves the labeled block and throws an error
 * naming that ID. The class offers bind but no inflate method, so callers pass a view tree they
 * inflated themselves; the result exposes every child as a final field.
 */
package app.game.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.commonui.widget.CircleView;
import com.lanlatix.alrivio.commonui.widget.roulette.RouletteView;
import com.lanlatix.alrivio.game.R;

public final class RoulettePanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding rather than a view. Its views are reached through its own fields, and its
     * root is the view found under bet_btn_layout.
     */
    @NonNull
    public final BetButtonsBinding betBtnLayout;

    @NonNull
    public final ImageView btnCollapse;

    @NonNull
    public final ImageView btnRules;

    @NonNull
    public final ConstraintLayout clIndicator;

    @NonNull
    public final ConstraintLayout clRouletteContent;

    /**
     * A child found by ID and distinct from rootView, even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout clRoulettePanel;

    @NonNull
    public final FrameLayout flRouletteAddBet;

    @NonNull
    public final ImageView ivRouletteIndicator;

    @NonNull
    public final ImageView ivRouletteLight1;

    @NonNull
    public final ImageView ivRouletteLight2;

    @NonNull
    public final ImageView ivRouletteTitle;

    @NonNull
    public final LinearLayoutCompat llJackpot;

    @NonNull
    public final CircleView panelMask;

    @NonNull
    public final RouletteView rouletteView;

    @NonNull
    public final AppCompatTextView tvBetTime;

    @NonNull
    public final AppCompatTextView tvCenterCountDown;

    @NonNull
    public final AppCompatTextView tvChooseBetAmount;

    /**
     * Typed as ImageView despite its prefix. bind looks it up with that type, so a text view under
     * this ID would fail the cast.
     */
    @NonNull
    public final ImageView tvDefaultRouletteIndicator;

    @NonNull
    public final AppCompatTextView tvJackpotNum;

    @NonNull
    public final AppCompatTextView tvJoinedPeople;

    @NonNull
    public final AppCompatTextView tvRouletteIndicator;

    /**
     * Like betBtnLayout, a nested binding over an included layout, built by
     * WeedOutAvatarBinding.bind before this object exists.
     */
    @NonNull
    public final WeedOutAvatarBinding weedOutLayout;

    @NonNull
    public final WinRateLayoutBinding winRateLayout;

    public RoulettePanelBinding(@NonNull ConstraintLayout rootView, @NonNull BetButtonsBinding betBtnLayout,
        @NonNull ImageView btnCollapse, @NonNull ImageView btnRules,
        @NonNull ConstraintLayout clIndicator, @NonNull ConstraintLayout clRouletteContent,
        @NonNull ConstraintLayout clRoulettePanel, @NonNull FrameLayout flRouletteAddBet,
        @NonNull ImageView ivRouletteIndicator, @NonNull ImageView ivRouletteLight1,
        @NonNull ImageView ivRouletteLight2, @NonNull ImageView ivRouletteTitle,
        @NonNull LinearLayoutCompat llJackpot, @NonNull CircleView panelMask,
        @NonNull RouletteView rouletteView, @NonNull AppCompatTextView tvBetTime,
        @NonNull AppCompatTextView tvCenterCountDown, @NonNull AppCompatTextView tvChooseBetAmount,
        @NonNull ImageView tvDefaultRouletteIndicator, @NonNull AppCompatTextView tvJackpotNum,
        @NonNull AppCompatTextView tvJoinedPeople, @NonNull AppCompatTextView tvRouletteIndicator,
        @NonNull WeedOutAvatarBinding weedOutLayout, @NonNull WinRateLayoutBinding winRateLayout) {
        this.rootView = rootView;
        this.betBtnLayout = betBtnLayout;
        this.btnCollapse = btnCollapse;
        this.btnRules = btnRules;
        this.clIndicator = clIndicator;
        this.clRouletteContent = clRouletteContent;
        this.clRoulettePanel = clRoulettePanel;
        this.flRouletteAddBet = flRouletteAddBet;
        this.ivRouletteIndicator = ivRouletteIndicator;
        this.ivRouletteLight1 = ivRouletteLight1;
        this.ivRouletteLight2 = ivRouletteLight2;
        this.ivRouletteTitle = ivRouletteTitle;
        this.llJackpot = llJackpot;
        this.panelMask = panelMask;
        this.rouletteView = rouletteView;
        this.tvBetTime = tvBetTime;
        this.tvCenterCountDown = tvCenterCountDown;
        this.tvChooseBetAmount = tvChooseBetAmount;
        this.tvDefaultRouletteIndicator = tvDefaultRouletteIndicator;
        this.tvJackpotNum = tvJackpotNum;
        this.tvJoinedPeople = tvJoinedPeople;
        this.tvRouletteIndicator = tvRouletteIndicator;
        this.weedOutLayout = weedOutLayout;
        this.winRateLayout = winRateLayout;
    }

    /**
     * Returns the view passed to bind, not clRoulettePanel or any other ConstraintLayout field.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoulettePanelBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.bet_btn_layout;
            // Found as a plain View because only its children are typed. The next step turns it
            // into a binding.
            View betBtnLayout = ViewBindings.findChildViewById(rootView, id);
            if (betBtnLayout == null) {
                break missingId;
            }
            // The nested bind runs before later siblings are checked. Any exception thrown by
            // BetButtonsBinding.bind therefore propagates out of this method first, even if later
            // IDs here are also absent.
            BetButtonsBinding binding_betBtnLayout = BetButtonsBinding.bind(betBtnLayout);

            id = R.id.btn_collapse;
            ImageView btnCollapse = ViewBindings.findChildViewById(rootView, id);
            if (btnCollapse == null) {
                break missingId;
            }

            id = R.id.btn_rules;
            ImageView btnRules = ViewBindings.findChildViewById(rootView, id);
            if (btnRules == null) {
                break missingId;
            }

            id = R.id.cl_indicator;
            ConstraintLayout clIndicator = ViewBindings.findChildViewById(rootView, id);
            if (clIndicator == null) {
                break missingId;
            }

            id = R.id.cl_roulette_content;
            ConstraintLayout clRouletteContent = ViewBindings.findChildViewById(rootView, id);
            if (clRouletteContent == null) {
                break missingId;
            }

            id = R.id.cl_roulette_panel;
            ConstraintLayout clRoulettePanel = ViewBindings.findChildViewById(rootView, id);
            if (clRoulettePanel == null) {
                break missingId;
            }

            id = R.id.fl_roulette_add_bet;
            // The generic lookup casts to FrameLayout. A view of another class under
            // fl_roulette_add_bet throws ClassCastException rather than taking the break.
            FrameLayout flRouletteAddBet = ViewBindings.findChildViewById(rootView, id);
            if (flRouletteAddBet == null) {
                break missingId;
            }

            id = R.id.iv_roulette_indicator;
            ImageView ivRouletteIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivRouletteIndicator == null) {
                break missingId;
            }

            id = R.id.iv_roulette_light1;
            ImageView ivRouletteLight1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRouletteLight1 == null) {
                break missingId;
            }

            id = R.id.iv_roulette_light2;
            ImageView ivRouletteLight2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRouletteLight2 == null) {
                break missingId;
            }

            id = R.id.iv_roulette_title;
            ImageView ivRouletteTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivRouletteTitle == null) {
                break missingId;
            }

            id = R.id.ll_jackpot;
            LinearLayoutCompat llJackpot = ViewBindings.findChildViewById(rootView, id);
            if (llJackpot == null) {
                break missingId;
            }

            id = R.id.panel_mask;
            CircleView panelMask = ViewBindings.findChildViewById(rootView, id);
            if (panelMask == null) {
                break missingId;
            }

            id = R.id.roulette_view;
            // RouletteView is a custom widget type, and the found view must be an instance of it
            // for the cast to succeed.
            RouletteView rouletteView = ViewBindings.findChildViewById(rootView, id);
            if (rouletteView == null) {
                break missingId;
            }

            id = R.id.tv_bet_time;
            AppCompatTextView tvBetTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBetTime == null) {
                break missingId;
            }

            id = R.id.tv_center_count_down;
            AppCompatTextView tvCenterCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCenterCountDown == null) {
                break missingId;
            }

            id = R.id.tv_choose_bet_amount;
            AppCompatTextView tvChooseBetAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseBetAmount == null) {
                break missingId;
            }

            id = R.id.tv_default_roulette_indicator;
            ImageView tvDefaultRouletteIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvDefaultRouletteIndicator == null) {
                break missingId;
            }

            id = R.id.tv_jackpot_num;
            AppCompatTextView tvJackpotNum = ViewBindings.findChildViewById(rootView, id);
            if (tvJackpotNum == null) {
                break missingId;
            }

            id = R.id.tv_joined_people;
            AppCompatTextView tvJoinedPeople = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinedPeople == null) {
                break missingId;
            }

            id = R.id.tv_roulette_indicator;
            AppCompatTextView tvRouletteIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tvRouletteIndicator == null) {
                break missingId;
            }

            id = R.id.weed_out_layout;
            // Same pattern as bet_btn_layout: found as a View, null-checked, then wrapped at once
            // by its own binding.
            View weedOutLayout = ViewBindings.findChildViewById(rootView, id);
            if (weedOutLayout == null) {
                break missingId;
            }
            WeedOutAvatarBinding binding_weedOutLayout = WeedOutAvatarBinding.bind(weedOutLayout);

            id = R.id.win_rate_layout;
            View winRateLayout = ViewBindings.findChildViewById(rootView, id);
            if (winRateLayout == null) {
                break missingId;
            }
            // The last lookup and wrap. Only after it succeeds does control reach the constructor
            // call.
            WinRateLayoutBinding binding_winRateLayout = WinRateLayoutBinding.bind(winRateLayout);

            // The root cast runs only after all 23 lookups succeed. A non-ConstraintLayout root is
            // therefore reported as ClassCastException only for a tree that passed every ID check.
            return new RoulettePanelBinding((ConstraintLayout) rootView, binding_betBtnLayout,
                btnCollapse, btnRules, clIndicator, clRouletteContent, clRoulettePanel,
                flRouletteAddBet, ivRouletteIndicator, ivRouletteLight1, ivRouletteLight2,
                ivRouletteTitle, llJackpot, panelMask, rouletteView, tvBetTime, tvCenterCountDown,
                tvChooseBetAmount, tvDefaultRouletteIndicator, tvJackpotNum, tvJoinedPeople,
                tvRouletteIndicator, binding_weedOutLayout, binding_winRateLayout);
        }
        // id holds the last ID assigned before the break. If tv_bet_time is absent, id is
        // R.id.tv_bet_time and the message ends ":id/tv_bet_time", even when later views are
        // absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
