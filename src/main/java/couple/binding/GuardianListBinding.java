/*
 * Builds a typed holder for the views of the layout activity_guardian_list, either from a root
 * that is already inflated or by inflating that layout first. The inflate overloads create the
 * view tree and pass its root to bind. bind looks up each required child by resource id in a fixed
 * order, casts it to its declared widget type, and passes all of them to the constructor. The
 * first lookup that returns null ends the chain with a NullPointerException naming that id, so
 * bind either returns an object with every field set or returns nothing. Once built, the object
 * only holds final references and keeps no other state.
 */
package couple.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.WeAnimView;
import com.lanlatix.frame.commonui.fresco.NetworkImageView;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.lanlatix.frame.commonui.widget.AutoMarqueeTextView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.couple.R;
import app.rank.binding.TopThreeBinding;
import com.lanlatix.alrivio.module.couple.effect.StaticGiftEffectCoupleLayout;
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout;
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView;
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView;
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.opensource.svgaplayer.WenextSvgaView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Implements ViewBinding so callers can reach the inflated root through getRoot. The twenty-six
 * final fields are set once in the constructor and never reassigned. One child, found under
 * R.id.layout_top_three, is held as a TopThreeBinding built from that child rather than as a plain
 * view.
 */
public final class GuardianListBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; getRoot returns this same reference.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final WenextSvgaView animBg;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final AppCompatImageView btnOtherProtect;
    /**
     * Found under R.id.cl_other_protect. Field names here do not always follow their ids, so match
     * against the layout by id, not by field name.
     */
    @NonNull
    public final ConstraintLayout otherProtectLayout;
    /**
     * Found under R.id.cl_top_three; this is a separate lookup from layoutTopThree, which comes
     * from R.id.layout_top_three.
     */
    @NonNull
    public final ConstraintLayout topThreeLayout;
    @NonNull
    public final DynamicGiftEffectLayout giftEffectView;
    @NonNull
    public final AppCompatTextView guardGuardRank;
    @NonNull
    public final AutoMarqueeTextView guardRankName;
    /**
     * Found under R.id.iv_cp and typed as a text view; the cast in bind must agree with the widget
     * declared in the layout, or bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView cpIcon;
    /**
     * Found under R.id.iv_guard_me_avatar, while topBarAvatar comes from R.id.iv_top_bar_avatar;
     * both are NetworkImageView.
     */
    @NonNull
    public final NetworkImageView guardMeAvatar;
    @NonNull
    public final NetworkImageView topBarAvatar;
    /**
     * Found under R.id.iv_vap and typed as AnimView.
     */
    @NonNull
    public final AnimView vapView;
    @NonNull
    public final JackpotSendGiftComboView jackpotComboView;
    /**
     * Not a view but the binding that TopThreeBinding.bind returns for the child with id
     * R.id.layout_top_three; reach that child's own views through this object.
     */
    @NonNull
    public final TopThreeBinding layoutTopThree;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Found under R.id.rv_guard_list.
     */
    @NonNull
    public final RecyclerView guardList;
    @NonNull
    public final SendGiftComboView sendGiftComboView;
    @NonNull
    public final SendGiftNoticeLayout sendGiftNoticeView;
    @NonNull
    public final StaticGiftEffectCoupleLayout staticGiftEffectView;
    /**
     * Found under R.id.sv_guard_btn and typed as WeAnimView.
     */
    @NonNull
    public final WeAnimView guardBtn;
    @NonNull
    public final CommonTopBar topBar;
    @NonNull
    public final AppCompatTextView guardMeNickname;
    @NonNull
    public final GameTextView guardMeProtectValue;
    /**
     * Found under R.id.tv_guard_me_value_value, which is distinct from tv_guard_me_protect_value
     * behind guardMeProtectValue.
     */
    @NonNull
    public final AppCompatTextView guardMeValueValue;
    @NonNull
    public final AppCompatTextView rankText;

    public GuardianListBinding(@NonNull ConstraintLayout rootView, @NonNull WenextSvgaView animBg, @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView btnOtherProtect, @NonNull ConstraintLayout otherProtectLayout, @NonNull ConstraintLayout topThreeLayout, @NonNull DynamicGiftEffectLayout giftEffectView, @NonNull AppCompatTextView guardGuardRank, @NonNull AutoMarqueeTextView guardRankName, @NonNull AppCompatTextView cpIcon, @NonNull NetworkImageView guardMeAvatar, @NonNull NetworkImageView topBarAvatar, @NonNull AnimView vapView, @NonNull JackpotSendGiftComboView jackpotComboView, @NonNull TopThreeBinding layoutTopThree, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView guardList, @NonNull SendGiftComboView sendGiftComboView, @NonNull SendGiftNoticeLayout sendGiftNoticeView, @NonNull StaticGiftEffectCoupleLayout staticGiftEffectView, @NonNull WeAnimView guardBtn, @NonNull CommonTopBar topBar, @NonNull AppCompatTextView guardMeNickname, @NonNull GameTextView guardMeProtectValue, @NonNull AppCompatTextView guardMeValueValue, @NonNull AppCompatTextView rankText) {
        this.rootView = rootView;
        this.animBg = animBg;
        this.appBarLayout = appBarLayout;
        this.btnOtherProtect = btnOtherProtect;
        this.otherProtectLayout = otherProtectLayout;
        this.topThreeLayout = topThreeLayout;
        this.giftEffectView = giftEffectView;
        this.guardGuardRank = guardGuardRank;
        this.guardRankName = guardRankName;
        this.cpIcon = cpIcon;
        this.guardMeAvatar = guardMeAvatar;
        this.topBarAvatar = topBarAvatar;
        this.vapView = vapView;
        this.jackpotComboView = jackpotComboView;
        this.layoutTopThree = layoutTopThree;
        this.refreshLayout = refreshLayout;
        this.guardList = guardList;
        this.sendGiftComboView = sendGiftComboView;
        this.sendGiftNoticeView = sendGiftNoticeView;
        this.staticGiftEffectView = staticGiftEffectView;
        this.guardBtn = guardBtn;
        this.topBar = topBar;
        this.guardMeNickname = guardMeNickname;
        this.guardMeProtectValue = guardMeProtectValue;
        this.guardMeValueValue = guardMeValueValue;
        this.rankText = rankText;
    }

    /**
     * Precondition: rootView must be the root of activity_guardian_list or an equivalent tree, and
     * must itself be a ConstraintLayout, because the constructor call below casts it.
     */
    @NonNull
    public static GuardianListBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a lookup fails it still holds the missing
        // id and the throw at the end can name it.
        int id = R.id.anim_bg;
        // ViewBindings.findChildViewById searches the children of rootView and their descendants,
        // not rootView itself. A match with a different widget type raises ClassCastException here
        // instead of the missing-view exception.
        WenextSvgaView animBg = (WenextSvgaView) ViewBindings.findChildViewById(rootView, id);
        // Each nested check stops at the first null. Later views are never looked up, so a call
        // reports only one missing id even when several are absent.
        if (animBg != null) {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout != null) {
                id = R.id.btn_other_protect;
                AppCompatImageView btnOtherProtect = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (btnOtherProtect != null) {
                    id = R.id.cl_other_protect;
                    ConstraintLayout otherProtectLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (otherProtectLayout != null) {
                        id = R.id.cl_top_three;
                        ConstraintLayout topThreeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                        if (topThreeLayout != null) {
                            id = R.id.gift_effect_view;
                            DynamicGiftEffectLayout giftEffectView = (DynamicGiftEffectLayout) ViewBindings.findChildViewById(rootView, id);
                            if (giftEffectView != null) {
                                id = R.id.guard_guard_rank;
                                AppCompatTextView guardGuardRank = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (guardGuardRank != null) {
                                    id = R.id.guard_rank_name;
                                    AutoMarqueeTextView guardRankName = (AutoMarqueeTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (guardRankName != null) {
                                        id = R.id.iv_cp;
                                        AppCompatTextView cpIcon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (cpIcon != null) {
                                            id = R.id.iv_guard_me_avatar;
                                            NetworkImageView guardMeAvatar = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (guardMeAvatar != null) {
                                                id = R.id.iv_top_bar_avatar;
                                                NetworkImageView topBarAvatar = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (topBarAvatar != null) {
                                                    id = R.id.iv_vap;
                                                    AnimView vapView = (AnimView) ViewBindings.findChildViewById(rootView, id);
                                                    if (vapView != null) {
                                                        id = R.id.jackpot_send_gift_combo_view;
                                                        JackpotSendGiftComboView jackpotComboView = (JackpotSendGiftComboView) ViewBindings.findChildViewById(rootView, id);
                                                        if (jackpotComboView != null) {
                                                            id = R.id.layout_top_three;
                                                            // Fetched as a plain View because its own binding
                                                            // class does the typed lookups on the next line.
                                                            View topThreeView = ViewBindings.findChildViewById(rootView, id);
                                                            if (topThreeView != null) {
                                                                // TopThreeBinding.bind does its lookups inside
                                                                // topThreeView. Any exception it throws passes
                                                                // through this method unchanged to the caller, and
                                                                // it does not pass through the throw below.
                                                                TopThreeBinding layoutTopThree = TopThreeBinding.bind(topThreeView);
                                                                id = R.id.refresh_layout;
                                                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (refreshLayout != null) {
                                                                    id = R.id.rv_guard_list;
                                                                    RecyclerView guardList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (guardList != null) {
                                                                        id = R.id.send_gift_combo_view;
                                                                        SendGiftComboView sendGiftComboView = (SendGiftComboView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (sendGiftComboView != null) {
                                                                            id = R.id.send_gift_notice_view;
                                                                            SendGiftNoticeLayout sendGiftNoticeView = (SendGiftNoticeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (sendGiftNoticeView != null) {
                                                                                id = R.id.static_gift_effect_view;
                                                                                StaticGiftEffectCoupleLayout staticGiftEffectView = (StaticGiftEffectCoupleLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (staticGiftEffectView != null) {
                                                                                    id = R.id.sv_guard_btn;
                                                                                    WeAnimView guardBtn = (WeAnimView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (guardBtn != null) {
                                                                                        id = R.id.top_bar;
                                                                                        CommonTopBar topBar = (CommonTopBar) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (topBar != null) {
                                                                                            id = R.id.tv_guard_me_nickname;
                                                                                            AppCompatTextView guardMeNickname = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (guardMeNickname != null) {
                                                                                                id = R.id.tv_guard_me_protect_value;
                                                                                                GameTextView guardMeProtectValue = (GameTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (guardMeProtectValue != null) {
                                                                                                    id = R.id.tv_guard_me_value_value;
                                                                                                    AppCompatTextView guardMeValueValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (guardMeValueValue != null) {
                                                                                                        id = R.id.tv_rank;
                                                                                                        AppCompatTextView rankText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (rankText != null) {
                                                                                                            // Reached only when all twenty-five lookups succeed.
                                                                                                            // The cast of rootView happens last, so a root of
                                                                                                            // the wrong type shows up as ClassCastException only
                                                                                                            // after every child was found.
                                                                                                            return new GuardianListBinding((ConstraintLayout)rootView, animBg, appBarLayout, btnOtherProtect, otherProtectLayout, topThreeLayout, giftEffectView, guardGuardRank, guardRankName, cpIcon, guardMeAvatar, topBarAvatar, vapView, jackpotComboView, layoutTopThree, refreshLayout, guardList, sendGiftComboView, sendGiftNoticeView, staticGiftEffectView, guardBtn, topBar, guardMeNickname, guardMeProtectValue, guardMeValueValue, rankText);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a failed check. For example, if app_bar_layout is absent, id equals
        // R.id.app_bar_layout, and getResourceName turns it into the full package:id/name form
        // used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent until something adds it to one.
     */
    @NonNull
    public static GuardianListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because addView is then called on
     * it.
     */
    @NonNull
    public static GuardianListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false so the inflater returns the layout root instead of
        // parent. When parent is given, it is still used to build the root's layout params.
        View root = inflater.inflate(R.layout.activity_guardian_list, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflating keeps root, not parent, as the value handed to
            // bind, which needs the layout root.
            parent.addView(root);
        }

        // If bind throws here, root may already have been added to parent.
        return bind(root);
    }

    /**
     * Returns the stored root typed as ConstraintLayout rather than the plain View declared by
     * ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
