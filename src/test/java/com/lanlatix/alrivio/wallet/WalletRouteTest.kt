package com.lanlatix.alrivio.wallet

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.wallet.gamecoins.GameCoinsFragment
import com.lanlatix.frame.commonui.widget.CommonTabLayout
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
class WalletRouteTest {
    @Test
    fun `the wallet route opens the wallet on the asked tab of its three`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // WalletManager.setDefaultCurrency(GameCoins) asks for tab 1 this way.
        assertTrue(Router.build(host, "/wallet").withInt("extra_tab", 1).start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, intent.component?.className)

        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = wallet.findViewById<CommonTabLayout>(R.id.common_tab_layout).tabLayout
        assertEquals(3, tabs.tabCount)
        assertEquals(1, wallet.findViewById<ViewPager2>(R.id.wallet_view_page).currentItem)
        assertTrue(wallet.supportFragmentManager.fragments.any { it is GameCoinsFragment && it.isResumed })
    }
}
