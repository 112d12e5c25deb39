/*
 * Checks the new-user coins notice reached through the router. The test creates the notice from
 * its route, places it under a known tag, and checks that the title shows the wallet's coin
 * balance in the room_buy_newuser_coins string. Clicking close should set
 * RoomLocalService.buyNewClicked and remove the fragment by that tag.
 */
package com.lanlatix.alrivio.room.buynewuser

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.room.binding.BuyNewUserCoinsBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyNewUserMessageRouteTest {

    @Test
    fun `the new user coins notice tells the balance and closing it marks it seen`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As BuyNewUserNotifyComp puts it in the room's notice container.
        val notice = Router.create("/room/buy_new_user_coins_notify")!!
        // The tag is how the test later confirms that closing removed the notice.
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, notice, "buy_new_user_coins_notify").commitNow()
        val binding = BuyNewUserCoinsBinding.bind(notice.requireView())
        // The expected text comes from the same string resource and the live balance, so the check
        // does not depend on a particular amount.
        assertEquals(app.getString(R.string.room_buy_newuser_coins, WalletModule.getBalance(Currency.Coin).toString()),
            binding.tvTitleCoins.text.toString())

        binding.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(RoomLocalService.buyNewClicked)
        // The fragment is gone from the manager after close, once the looper has been drained.
        assertEquals(null, host.supportFragmentManager.findFragmentByTag("buy_new_user_coins_notify"))
    }
}
