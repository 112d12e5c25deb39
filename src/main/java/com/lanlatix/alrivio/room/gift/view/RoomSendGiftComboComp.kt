/*
 * Shows a gift combo countdown in a chat room, using the jackpot view for lucky gifts and the
 * plain view otherwise. It watches four streams on the gift view model: send enabled, gift notify,
 * send result and lottery notify. A GiftSendSession holds the running combo. showCombo starts it
 * if it has no transaction id yet, onCombo advances and finalizes it and hands the result back to
 * the view model, and onComboHide resets it. Both views are created lazily and report taps, show
 * and hide back through the ComboListener methods.
 */
package com.lanlatix.alrivio.room.gift.view

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanlatix.alrivio.commonui.layout.DynamicLayers
import com.lanlatix.alrivio.commonui.layout.IDynamicView
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.gift.view.BaseSendGiftComboView
import com.lanlatix.alrivio.module.gift.view.ComboListener
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import gift.send.GiftSendSession
import kotlinx.coroutines.launch
import app.toast2.Toaster

class RoomSendGiftComboComp constructor(lifecycleOwner: LifecycleOwner, val giftLayers: DynamicLayers<*, *>) : BaseRoomComp(lifecycleOwner), ComboListener {
    /**
     * Set by each showCombo call; lottery win ratios are shown only while this is true.
     */
    private var luckyComboActive = false

    private val comboViewHolder: Lazy<IDynamicView<SendGiftComboView>> = LazyFactory.create { object : IDynamicView<SendGiftComboView>(
        giftLayers, R.id.id_chat_room_gift_combo_view
    ) {
        override fun onViewCreated(view: SendGiftComboView) {
            view.setOnSendGiftComboListener(this@RoomSendGiftComboComp)
        }
    }
    }

    private val jackpotViewHolder = LazyFactory.create {
        object : IDynamicView<JackpotSendGiftComboView>(
            giftLayers, R.id.id_chat_room_gift_combo_jackpot_view
        ) {
            override fun onViewCreated(view: JackpotSendGiftComboView) {
                view.setOnSendGiftComboListener(this@RoomSendGiftComboComp)
            }
        }
    }

    private val giftViewModel = LazyFactory.create { GiftModule.getViewModel(viewModelStoreOwner) }
    private val giftViewModelNoNull get() = giftViewModel.value

    private val comboController = LazyFactory.create { GiftSendSession() }
    private val sendSession get() = comboController.value

    private fun handleLuckyGiftReward(notify: LuckyGiftLotteryNotify) {
        // Ignores draws won by other users and draws arriving while the plain combo view is in
        // use.
        if (notify.userInfo.uid == ProfileModule.getSelfUserId() && luckyComboActive) {
            jackpotComboView.withView {
                it.showWinRatio(notify.lotteryRatio)
            }
        }
    }

    private fun resetComboViews() {
        hideComboViews()
    }

    override fun load() {
        super.load()
        // Runs in the owner's lifecycle scope, so the fetch is cancelled if the owner is destroyed
        // first.
        owner.lifecycleScope.launch {
            val userId = ProfileModule.getSelfUserId()
            ProfileModule.fetchDecorations(userId, setOf(DecorType.ENABLE_LUCKY_GIFT_COMBO_MUSIC), false)
        }
    }

    override fun initialize() {
        // If the view model value is null, none of the observers below are registered.
        giftViewModelNoNull?.let {
            // 禁用送礼的时候如果在连击时间内，则弹出
            // 启用送礼的时候如果已经显示了连击view，则hide掉
            it.sendEnabled.observe(owner, FunctionObserver { enabled ->
                if (enabled as Boolean) {
                    hideComboViews()
                } else {
                    // The combo reopens only for the rest of the 3000 ms window after the last
                    // gift notify; e.g. a notify at 10000 ms and disabling at 11200 ms gives
                    // elapsed 1200 and a 1800 ms combo.
                    lastGiftPair?.let { pair ->
                        val elapsed = (SystemClock.elapsedRealtime() - pair.first)
                        if (elapsed < 3000L) {
                            showCombo(pair.second, 3000L - elapsed)
                        }
                    }
                }
            })

            // elapsedRealtime is monotonic, so changing the wall clock does not affect the 3000 ms
            // window check above.
            it.giftNotify.observe(owner, FunctionObserver { data ->
                lastGiftPair = Pair(SystemClock.elapsedRealtime(), data as GiftComboData)
            })

            it.sendResult.observe(owner, FunctionObserver { value ->
                @Suppress("UNCHECKED_CAST")
                val res = value as Resource<GiftComboData>
                when (res) {
                    is Resource.Success -> {
                        // A success opens the combo only while sending is disabled and the gift
                        // allows combos.
                        if (it.sendEnabled.value == false) {
                            if (res.data.giftInfo?.canCombo() == true) {
                                showCombo(res.data)
                            }
                        }
                    }
                    is Resource.Failure -> {
                        if (it.sendEnabled.value == false) {
                            Toaster.toastIfFailed(res)
                            // Only these two errors close the combo; other failures just show the
                            // toast.
                            if (res.error is CurrencyNotSufficientError || res.error is GiftTodayCoinConsumeLimitedError) {
                                resetComboViews()
                            }
                        }
                    }
                    else -> {}
                }
            })

            it.lotteryNotify.observe(owner, FunctionObserver { data ->
                handleLuckyGiftReward(data as LuckyGiftLotteryNotify)
            })
        }
    }

    val comboView get() = comboViewHolder.value
    val jackpotComboView get() = jackpotViewHolder.value

    /**
     * hide combo views
     */
    fun hideComboViews() {
        comboView.dismiss()
        jackpotComboView.dismiss()
    }
    /**
     * The listener is null during resetComboSilently, so any callback it raises never reaches this
     * component, where onComboHide would reset the send session. The listener is then attached
     * again.
     */
    fun hideComboSilently(view: IDynamicView<out BaseSendGiftComboView>) {
        view.withView {
            it.setOnSendGiftComboListener(null)
            it.resetComboSilently()
            it.setOnSendGiftComboListener(this)
        }
    }

    private fun showCombo(param: GiftComboData, duration: Long = 3000L) {
        // A session is begun once per combo; later calls keep the current transaction until
        // onComboHide resets it.
        if (sendSession.hasTransactionId.not()) {
            sendSession.beginSend(param)
        }
        luckyComboActive = param.giftInfo?.isAnyLuckyGift() == true
        if (luckyComboActive) {
            // Only one view is active at a time: the other is reset silently so the running
            // session survives the switch.
            hideComboSilently(comboView)
            jackpotComboView.show()
            jackpotComboView.withView {
                it.setIsLuckyGift(param.giftInfo?.isAnyLuckyGift() == true)
                // Shows count times comboIndex; e.g. count 5 at comboIndex 3 shows 15.
                it.showCombo(param.count * param.comboIndex, duration)
            }
        } else {
            hideComboSilently(jackpotComboView)
            comboView.show()
            comboView.withView {
                it.setIsLuckyGift(param.giftInfo?.isAnyLuckyGift() == true)
                it.showCombo(param.count * param.comboIndex, duration)
            }
        }
    }
    /**
     * Time and data of the latest gift notify, read when sending becomes disabled.
     */
    private var lastGiftPair: Pair<Long, GiftComboData>? = null
    override fun onCombo() {
        // The sequence is advanced before finalizing; if finalizeParam returns null, this tap
        // sends nothing.
        sendSession.nextComboSequence()
        // send gift
        (sendSession.finalizeParam() ?: return).apply {
            giftViewModelNoNull?.onGiftNotify(this)
        }
    }

    override fun onComboHide() {
        // Clearing the session means the next showCombo begins a new transaction.
        sendSession.reset()
        giftViewModelNoNull?.setLoading(false)
    }

    override fun onComboShow() {
        // Loading stays true for as long as a combo view is showing and is cleared in onComboHide.
        giftViewModelNoNull?.setLoading(true)
    }
}
