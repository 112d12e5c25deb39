/*
 * Shows the user's current coin balance with a close button and a send button. Both buttons set
 * RoomLocalService.buyNewClicked and remove this fragment from its parent manager. The send button
 * also opens the gift panel from the router, tagged with a scene value, and reports a click. A
 * SHOW event is sent each time the views are set up.
 */
package com.lanlatix.alrivio.room.buynewuser.view

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.room.R
import app.room.binding.BuyNewUserCoinsBinding
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import app.view.ResourceUtils

class BuyNewUserMessageFragment : BaseFragment(R.layout.fragment_buy_new_user_coins) {
    private val binding by viewBinding(BuyNewUserCoinsBinding::bind)

    /**
     * The isAdded check skips removal when the fragment is detached, since parentFragmentManager
     * would throw then. commitAllowingStateLoss lets the removal go through even after state has
     * been saved.
     */
    private fun removeFragmentDelayed() {
        if (isAdded) {
            parentFragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }


    override fun initViews() {
        super.initViews()
        // The balance is read once, when the views are set up, and is not refreshed while the
        // fragment is shown.
        binding.tvTitleCoins.text = ResourceUtils.getString(
            R.string.room_buy_newuser_coins,
            WalletModule.getBalance(Currency.Coin).toString()
        )

        binding.ivClose.setOnClickListener {
            RoomLocalService.buyNewClicked = true
            removeFragmentDelayed()
        }

        binding.btnSend.setOnClickListener {
            RoomLocalService.buyNewClicked = true
            // The removal is only scheduled here, so the fragment is still attached when
            // parentFragmentManager is read below to show the panel.
            removeFragmentDelayed()
            (Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?)?.let { fragment ->
                fragment.arguments = Bundle().apply {
                    putInt("extra_from_scene", FromScene.NEW_AD_USER_SEND_GIFT.scene)
                }
                fragment.show(parentFragmentManager, "SendGiftPanel")
            }
            RoomBaseStatEvent.reportClick(RoomBaseStatEvent.Btn.ROOM_BUY_NEW_USER_SEND)
        }
        val event = RoomBaseStatEvent.create(CommonEventValue.Action.SHOW)
        event.page.setValue(RoomBaseStatEvent.Page.ROOM_BUY_NEW_USER_PAGE)
        event.send()
    }

}
