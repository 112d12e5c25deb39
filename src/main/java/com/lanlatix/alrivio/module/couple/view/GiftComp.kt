/*
 * Turns gift events from the gift, couple and decoration view models into on-screen effects and
 * notices between a sender view and a receiver view. When a gift is sent, it looks up the
 * receivers to show a notice and fetches the effect resource. It then plays either an animated
 * effect in the dynamic layout or a flying icon in the static layout. Backpack items get a common
 * flying effect, and lucky-gift lottery and big-win events add notices or a big-win animation.
 * Three flags are written by the decoration and sending-status observers and read by the handlers.
 * The lifecycle callbacks start, stop and reset the effect layouts.
 */
package com.lanlatix.alrivio.module.couple.view

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.effect.StaticGiftEffectCoupleLayout
import com.lanlatix.alrivio.module.couple.effect.StaticGiftEffectEntity
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.LuckyGiftBigWinNotify
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.toDynamicProvider
import com.lanlatix.alrivio.module.gift.effect.BigWinGiftEffectEntity
import com.lanlatix.alrivio.module.gift.effect.CommonGiftEffectEntity
import com.lanlatix.alrivio.module.gift.effect.DynamicGiftEffectLayout
import com.lanlatix.alrivio.module.gift.widget.SendGiftNoticeLayout
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.wallet.WalletModule
import app.backpack.SendBackpackItemNotify
import com.lanlatix.frame.base.Resource
import effectinfo.BroadcastStyle
import com.lanlatix.frame.effect.view.EffectInfo
import unitconvert.UnitConverter
import kotlinx.coroutines.launch

/**
 * toView is mutable so setToView can retarget later effects; the backpack effect reads it through
 * a lambda, while static effects take the view current at the moment they are built.
 */
class GiftComp(
    lifecycleOwner: LifecycleOwner,
    private val staticGiftEffectView: StaticGiftEffectCoupleLayout,
    private val giftEffectView: DynamicGiftEffectLayout,
    private val sendGiftNoticeView: SendGiftNoticeLayout,
    private val fromView: View,
    private var toView: View
) : ViewComponent(lifecycleOwner) {
    /**
     * Each view model is resolved lazily from the host activity on first use, and every use below
     * goes through a safe call, so a null view model just skips that feature.
     */
    private val giftViewModel by lazy { GiftModule.getViewModel(requireActivity()) }
    private val profileViewModel by lazy { ProfileModule.getProfileViewModel(requireActivity()) }
    private val walletViewModel by lazy { WalletModule.getWalletViewModel(requireActivity()) }
    private val coupleViewModel by lazy { CoupleModule.getRingViewModel(requireActivity()) }
    private val userDecorViewModel by lazy { ProfileModule.getFollowViewModel(requireActivity()) }

    /**
     * Gates both sent-gift handling and backpack effects; it stays true until a decoration result
     * says otherwise.
     */
    private var giftEffectEnabled = true
    private val selfUid by lazy { ProfileModule.getSelfUserId() }

    /**
     * Only consulted by the big-win handler; lottery notices are not affected by it.
     */
    private var luckyBigWinEnabled = true

    /**
     * Mirrors the latest sendingStatus value; lottery notices for the user's own combo gifts are
     * only added while it is true.
     */
    private var isBigWinPlaying = false

    /**
     * Only switches whose key is present are changed, so a map holding just GIFT_EFFECT leaves
     * luckyBigWinEnabled as it was; a present key whose value is null or not a CommonSwitchDecor
     * turns that switch off, and a null map changes nothing.
     */
    private fun applyDecorations(decorMap: Map<DecorType, DecorItem>?) {
        if (decorMap == null) return
        if (decorMap.containsKey(DecorType.GIFT_EFFECT)) {
            val data = decorMap[DecorType.GIFT_EFFECT] as? CommonSwitchDecor
            giftEffectEnabled = data?.isOpen() == true
        }
        if (decorMap.containsKey(DecorType.ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT)) {
            val data = decorMap[DecorType.ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT] as? CommonSwitchDecor
            luckyBigWinEnabled = data?.isOpen() == true
        }
    }

    /**
     * The wallet reload runs for every lottery notify, including other users' and non-combo gifts,
     * because it sits outside the notice condition.
     */
    private fun handleLuckyGiftLottery(notify: LuckyGiftLotteryNotify) {
        if (notify.userInfo.uid == selfUid && notify.giftInfo.canCombo() && isBigWinPlaying) {
            sendGiftNoticeView.addBigWinNotice(notify.lotteryCoins, notify.lotteryRatio)
        }
        walletViewModel?.load()
    }

    /**
     * Plays only when big-win effects are enabled, the winner is the current user, and this
     * component's activity is the top activity; other users' wins are ignored entirely.
     */
    private fun handleLuckyGiftBigWin(notify: LuckyGiftBigWinNotify) {
        if (!luckyBigWinEnabled) {
            return
        }
        if (notify.userInfo.uid == selfUid) {
            val topActivity = AppUtil.getTopActivity()
            if (topActivity != null && topActivity == requireActivity()) {
                // Fetching the video URL runs in the lifecycle scope, so the effect is dropped if
                // the owner is destroyed before the URL arrives; a null gift count is shown as 1.
                lifecycleOwner.lifecycleScope.launch {
                    val url = getOssService().getUrl("/gift/effect/lucky_gift_big_win_vap_v1.mp4")
                    val entity = BigWinGiftEffectEntity(
                        url,
                        notify.userInfo.url,
                        notify.userInfo.name,
                        notify.giftInfo.iconUrl,
                        notify.giftInfo.name,
                        notify.giftCount ?: 1,
                        notify.lotteryRatio,
                        notify.lotteryCoins
                    )
                    giftEffectView.addEntity(
                        DynamicGiftEffectLayout.EffectEntity(
                            entity,
                            0,
                            0,
                            true,
                            false,
                            true,
                            "BigWinGiftFlag"
                        )
                    )
                }
            }
        }
    }

    /**
     * Requests only the two switch decorations for the account uid; each successful emission
     * re-applies them through applyDecorations.
     */
    private fun loadDecorations() {
        val decorViewModel = userDecorViewModel
        decorViewModel?.getDecorationsMap(
            AccountModule.getUid(),
            setOf(
                DecorType.GIFT_EFFECT,
                DecorType.ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT
            ),
            false
        )?.observe(lifecycleOwner) { result ->
            if (result.isSuccess()) {
                // The cast relies on isSuccess() results being Resource.Success; any other result
                // type would throw here.
                applyDecorations((result as Resource.Success).data)
            }
        }
    }

    /**
     * The multiplied count is count times comboIndex, for example 5 gifts on the third combo hit
     * gives 15. No notice is shown when the gift info or its icon is missing. The notify is built
     * locally with id 0 and the current time.
     */
    private fun showSendGiftNotice(sendGift: GiftComboData, fromUser: UserInfo, toUsers: List<UserInfo>, receivers: Map<Long, UserInfo>) {
        val multiplyCount = sendGift.count * sendGift.comboIndex
        val iconUrl = sendGift.giftInfo?.iconUrl ?: return
        sendGiftNoticeView.addGiftNotice(
            iconUrl,
            SendGiftNotify(
                0L,
                fromUser.uid,
                sendGift.toUidSet,
                sendGift.giftInfo ?: return,
                sendGift.count,
                System.currentTimeMillis(),
                receivers,
                multiplyCount,
                sendGift.comboId
            ),
            null,
            fromUser,
            toUsers,
            FromScene.SCENE_CP_WALL.scene
        )
    }

    /**
     * The effect flies from the sender to all receivers, with the self style when the current user
     * sent it. The view and slot lambdas are evaluated by the layout, so they see the current
     * fromView and toView at play time.
     */
    private fun handleSendBackItem(backItem: SendBackpackItemNotify) {
        if (!giftEffectEnabled) return

        val isSelfSource = backItem.senderUid == selfUid
        val from = backItem.senderUid
        val to = backItem.receiverUids.toSet()
        giftEffectView.addEntity(
            DynamicGiftEffectLayout.EffectEntity(
                CommonGiftEffectEntity(
                    backItem.previewUrl,
                    UnitConverter.scaleIntToInt(80),
                    from,
                    to,
                    { fromView },
                    { setOf(toView) },
                    { ViewClickUtil.getSlotIndices(giftEffectView) },
                    { ViewClickUtil.getSlotCenters(giftEffectView) },
                    if (isSelfSource) BroadcastStyle.getSelfStyle() else BroadcastStyle.getOtherStyle()
                ),
                0,
                0,
                true,
                true,
                true
            )
        )
    }

    /**
     * Hidden gifts and a disabled effect switch stop both the notice and the animation. The
     * receiver lookup and the effect fetch are independent requests, so either may finish first or
     * fail alone.
     */
    private fun handleSendGift(sendGift: GiftComboData) {
        val giftInfo = sendGift.giftInfo
        if (giftInfo == null || !giftInfo.isVisibleToUser()) return
        if (!giftEffectEnabled) return
        profileViewModel?.getUsersInfoByUid(sendGift.toUidSet, true)?.observe(lifecycleOwner) { result ->
            if (result is Resource.Success) {
                // The sender is a copy of the current user's info; if it is null no notice
                // appears, and the receiver list follows the order of the result map's values.
                ProfileModule.getSelfUserInfo()?.copy()?.let { self ->
                    showSendGiftNotice(
                        sendGift,
                        self,
                        result.data.values.toList(),
                        result.data
                    )
                }
            }
        }
        // 礼物特效
        giftViewModel?.getGiftEffect(sendGift.giftInfo ?: return)?.observe(lifecycleOwner) { result ->
            if (result is Resource.Success) {
                showGiftEffect(sendGift, result.data)
            }
        }
    }

    /**
     * Called once from onCreate; each observer is tied to lifecycleOwner, so it stops delivering
     * when the owner is destroyed.
     */
    private fun observeViewModels() {
        giftViewModel?.sendResult?.observe(lifecycleOwner) { result ->
            if (result is Resource.Success) handleSendGift(result.data)
        }
        giftViewModel?.lotteryNotify?.observe(lifecycleOwner) { notify ->
            handleLuckyGiftLottery(notify)
        }
        // Applies the current user's entry only when the map has the account uid as a key; other
        // users' decorations are ignored.
        userDecorViewModel?.getAllDecorations()?.observe(lifecycleOwner) {
            if (it.containsKey(AccountModule.getUid())) {
                applyDecorations(it[ProfileModule.getSelfUserId()])
            }
        }
        coupleViewModel?.notifyLiveData?.observe(lifecycleOwner) { notify ->
            handleSendBackItem(notify)
        }
        giftViewModel?.bigWinNotify?.observe(lifecycleOwner) { notify ->
            handleLuckyGiftBigWin(notify)
        }
        // While sending, big-win notices stay on screen. When sending ends, auto-hide is turned
        // back on and the remaining notices are cleared after 1000 ms.
        giftViewModel?.sendingStatus?.observe(lifecycleOwner) { isSending ->
            isBigWinPlaying = isSending
            sendGiftNoticeView.setBigWinAutoHide(!isSending)
            if (!isSending) {
                sendGiftNoticeView.clearBigWinNotices(1000L)
            }
        }
    }

    /**
     * Affects effects created after the call; static effects already playing keep the view they
     * were given.
     */
    fun setToView(toView: View) {
        this.toView = toView
    }

    /**
     * Nothing plays when the gift info or the resource is null. Entities from the combo data take
     * precedence over the gift's own.
     */
    private fun showGiftEffect(sendGift: GiftComboData, d: EffectSaveResource?) {
        val giftInfo = sendGift.giftInfo ?: return
        d ?: return

        val effectFile = d.effectFile?.use()
        val animType = d.animType
        val dynamicEntities = sendGift.dynamicEntities ?: giftInfo.dynamicEntities
        // 动画效果
        val type = EffectAnimType.fromType(animType)
        // SVGA, MP4 and TC need a non-empty effect file; with an empty or missing file nothing is
        // shown, with no fallback to the static icon.
        if (type == EffectAnimType.SVGA || type == EffectAnimType.MP4 || type == EffectAnimType.TC) {
            if (effectFile != null && effectFile.isNotEmpty()) {
                // The entity carries the comboId, so combo hits can be matched in the layout, and
                // a delay of 15000 ms.
                giftEffectView.addEntity(
                    DynamicGiftEffectLayout.EffectEntity(
                        EffectInfo(
                            file = effectFile,
                            resourceUrl = giftInfo.newResourceUrl,
                            dynamicProvider = dynamicEntities?.toDynamicProvider(),
                            broadcastStyle = BroadcastStyle.getSelfStyle(),
                            delayMs = 15000L
                        ),
                        0,
                        0,
                        true,
                        true,
                        true,
                        sendGift.comboId
                    )
                )
            }
        } else {
            // Any other animation type plays the gift icon at a scaled size of 80 from fromView to
            // toView.
            staticGiftEffectView.play(
                StaticGiftEffectEntity(
                    giftInfo.iconUrl,
                    UnitConverter.scaleIntToInt(80),
                    fromView,
                    toView
                )
            )
        }
    }

    /**
     * Decorations are requested before the observers are registered, so the switch values can
     * arrive before the first gift events.
     */
    override fun onCreate() {
        super.onCreate()
        loadDecorations()
        observeViewModels()
    }

    /**
     * The dynamic layout is started on every start and stopped on every stop, so effects only play
     * while visible.
     */
    override fun onStart() {
        super.onStart()
        giftEffectView.play(null, null)
    }

    override fun onStop() {
        super.onStop()
        giftEffectView.stop()
    }

    /**
     * A new intent restarts the dynamic layout and resets the static one, clearing effects left
     * from the previous intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        giftEffectView.stop()
        giftEffectView.play(null, null)
        staticGiftEffectView.reset()
    }
}
