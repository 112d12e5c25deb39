package com.lanlatix.alrivio.module.couple.view

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import app.toast2.Toaster
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftTodayCoinConsumeLimitedError
import com.lanlatix.alrivio.module.gift.view.BaseSendGiftComboView
import com.lanlatix.alrivio.module.gift.view.ComboListener
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView
import com.lanlatix.alrivio.module.gift.view.SendGiftComboView
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.ViewComponent
import gift.send.GiftSendSession

/**
 * The gift combo button of the pages outside rooms (profile page, couple pages): after a combo-capable gift is
 * sent, [comboView] (or [jackpotComboView] for a lucky gift) counts down; each tap sends the gift again in the same
 * combo. The room's RoomSendGiftComboComp does the same over the room's gift layers.
 */
class SendGiftComboComp(
    lifecycleOwner: LifecycleOwner,
    private val comboView: SendGiftComboView,
    private val jackpotComboView: JackpotSendGiftComboView,
) : ViewComponent(lifecycleOwner), ComboListener {
    private val giftViewModel by lazy { GiftModule.getViewModel(getViewModelStoreOwner()) }
    private val sendSession = GiftSendSession()
    private var luckyComboActive = false
    private var lastGiftPair: Pair<Long, GiftComboData>? = null

    override fun onCreate() {
        super.onCreate()
        comboView.setOnSendGiftComboListener(this)
        jackpotComboView.setOnSendGiftComboListener(this)
        val viewModel = giftViewModel ?: return
        viewModel.sendEnabled.observe(owner) { enabled ->
            if (enabled == true) {
                hideComboViews()
            } else {
                // Sending was turned off by a send: reopen the combo for the rest of its 3000 ms window.
                lastGiftPair?.let { (time, data) ->
                    val elapsed = SystemClock.elapsedRealtime() - time
                    if (elapsed < 3000L) showCombo(data, 3000L - elapsed)
                }
            }
        }
        viewModel.giftNotify.observe(owner) { data ->
            lastGiftPair = Pair(SystemClock.elapsedRealtime(), data)
        }
        viewModel.sendResult.observe(owner) { res ->
            if (viewModel.sendEnabled.value != false) return@observe
            when (res) {
                is Resource.Success -> if (res.data.giftInfo?.canCombo() == true) showCombo(res.data)
                is Resource.Failure -> {
                    Toaster.toastIfFailed(res)
                    // Too few coins or the day's limit ends the combo; other failures only toast.
                    if (res.error is CurrencyNotSufficientError || res.error is GiftTodayCoinConsumeLimitedError) {
                        hideComboViews()
                    }
                }
            }
        }
        viewModel.lotteryNotify.observe(owner) { notify ->
            if (notify.userInfo.uid == ProfileModule.getSelfUserId() && luckyComboActive) {
                jackpotComboView.showWinRatio(notify.lotteryRatio)
            }
        }
    }

    private fun hideComboViews() {
        comboView.finishCombo()
        jackpotComboView.finishCombo()
    }

    private fun showCombo(param: GiftComboData, duration: Long = 3000L) {
        // The first gift of a combo opens the send; later ones reuse it.
        if (!sendSession.hasTransactionId) sendSession.beginSend(param)
        luckyComboActive = param.giftInfo?.isAnyLuckyGift() == true
        val (shown, other) = if (luckyComboActive) jackpotComboView to comboView else comboView to jackpotComboView
        silentReset(other)
        shown.setIsLuckyGift(luckyComboActive)
        shown.showCombo(param.count * param.comboIndex, duration)
    }

    private fun silentReset(view: BaseSendGiftComboView) {
        // Detached while reset so that this reset does not end the combo.
        view.setOnSendGiftComboListener(null)
        view.resetComboSilently()
        view.setOnSendGiftComboListener(this)
    }

    override fun onCombo() {
        sendSession.nextComboSequence()
        sendSession.finalizeParam()?.let { giftViewModel?.onGiftNotify(it) }
    }

    override fun onComboHide() {
        sendSession.reset()
        giftViewModel?.setLoading(false)
    }

    override fun onComboShow() {
        giftViewModel?.setLoading(true)
    }
}
