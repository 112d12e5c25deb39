/*
 * Reports the outcome of a red packet send and keeps a balance label current. Subclasses supply
 * the balance TextView and pass each send result to handleSendResult. A success is toasted unless
 * the sender's decoration or the room config has the red packet dialog off, and a shortage of
 * funds opens the coin exchange dialog.
 */
package com.lanlatix.alrivio.game.redpacket.fragment

import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import app.toast2.toastResource
import app.toast2.toastResult

abstract class BaseRedPacketFragment(layoutId: Int) : BaseFragment(layoutId) {

    /**
     * Scoped to the host activity, so all fragments of that activity share one instance, built by
     * GameViewModelFactory.
     */
    val redPacketViewModel by activityViewModels<RedPacketViewModel> {
        GameViewModelFactory()
    }

    private val walletViewModel by lazyFactory {
        WalletModule.getWalletViewModel(requireActivity())
    }

    private val roomAttrViewModel by lazyFactory {
        RoomModule.getBannerViewModel(this)
    }

    private val userDecorViewModel by lazyFactory {
        ProfileModule.getFollowViewModel(this)
    }

    /**
     * Subclasses provide the label that observeViewModel fills with the balance.
     */
    abstract val coinView: TextView // 余额

    /**
     * Cleared by handleSendResult once a resumed fragment gets a result.
     */
    var isSending: Boolean = false

    companion object {
        const val SPAN_RED_PACKET_OPTION = 3

        const val SPAN_TITLE = 1
    }

    fun handleSendResult(result: Resource<String>) {
        // A result arriving while not resumed is dropped, so no toast or dialog appears and
        // isSending keeps its value.
        if (!isResumed) return
        isSending = false
        when (result) {
            is Resource.Success -> {
                // A null decoration or view model falls through; only a present, switched-off
                // decoration stops here.
                val decorData1 = userDecorViewModel?.getDecorationOf(
                    ProfileModule.getSelfUserId(),
                    DecorType.RED_PACKET_DIALOG,
                    CommonSwitchDecor::class.java
                )
                // The sender has switched off their own red packet dialog decoration
                if (decorData1 != null && !decorData1.isOpen()) {
                    toastResource(R.string.game_red_packet_dialog_close_by_yourself)
                    return
                }
                // Only an explicit false blocks; a null view model gives null == false, which is
                // false.
                if (roomAttrViewModel?.isConfigTypeEnabled(GlobalConfigType.GLOBAL_ROOM_RED_PACKET_DIALOG) == false) {
                    toastResource(R.string.game_red_packet_dialog_close)
                    return
                }
                result.toastResult()
            }
            is Resource.Failure -> {
                if (result.error is CurrencyNotSufficientError) {
                    WalletModule.showExchangeDialog(requireActivity().supportFragmentManager, CommonThemeColor.WHITE, Currency.Coin, null)
                } else {
                    result.toastResult()
                }
            }
        }
    }

    override fun observeViewModel() {
        // Observed with viewLifecycleOwner, so updates stop with the view; a failure shows 0
        // rather than the previous text.
        walletViewModel?.observeBalanceCount()?.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> coinView.text = it.data.toString()
                is Resource.Failure -> coinView.text = "0"
            }
        }
    }
}
