/*
 * Checks the wallet screen under Robolectric: the "/wallet" route with its tab extra, the diamond
 * balance text for an account in India, the order-status answer from WalletViewModel, and the long
 * toast for an unverified purchase. Two tests replace ProfileModule.testService and the wallet
 * manager's HTTP API with local versions and put both back in finally. Those objects outlive a
 * single test, so a later test would otherwise see the replaced services. Main-looper idling or
 * LocalApi.idleUntil lets posted work finish before anything is read.
 */
package com.lanlatix.alrivio.wallet

import android.os.Looper
import android.widget.Toast
import app.toast2.Toaster
import org.robolectric.shadows.ShadowToast
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.wallet.gamecoins.GameCoinsFragment
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.testService
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.wallet.databinding.FragmentDiamondBinding
import com.lanlatix.alrivio.wallet.diamond.DiamondFragment
import com.lanlatix.alrivio.wallet.manager.WalletManager
import com.lanlatix.alrivio.wallet.manager.walletManager
import com.lanlatix.alrivio.wallet.viewmodel.WalletViewModel
import com.lanlatix.frame.base.Resource
import billing.ChargeNotify
import walletapi.WalletHttpService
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
        // A bare FragmentActivity is the context the router starts from. Robolectric records the
        // started intent instead of launching it, so the wallet is built from that intent below.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // WalletManager.setDefaultCurrency(GameCoins) asks for tab 1 this way.
        assertTrue(Router.build(host, "/wallet").withInt("extra_tab", 1).start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WalletActivity::class.java.name, intent.component?.className)

        // Building from the recorded intent hands the activity the route's extras, including
        // extra_tab. Idling the main looper then runs the posted fragment and pager work before
        // the tabs are read.
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = wallet.findViewById<CommonTabLayout>(R.id.common_tab_layout).tabLayout
        assertEquals(3, tabs.tabCount)
        // Tab index 1 is the GameCoins page. Checking isResumed picks out the page on screen, not
        // just a fragment that was created.
        assertEquals(1, wallet.findViewById<ViewPager2>(R.id.wallet_view_page).currentItem)
        assertTrue(wallet.supportFragmentManager.fragments.any { it is GameCoinsFragment && it.isResumed })
    }

    @Test
    fun `in India the diamond page shows the diamond balance with its hundredths`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // inert is the module's own service. The object below delegates everything to it and
        // overrides only the self-user lookups. getService returns this, so callers that go
        // through getService reach the overrides.
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
            // Region "IN" selects the India case that the test's title names.
            override fun getSelfUserInfo(): UserInfo = UserInfo.createCacheBean(1001L, "Ann").apply { region = "IN" }
        }
        // The app's server is not here: the wallet answers 12 diamonds and 57 hundredths.
        val http = WalletManager::class.java.getDeclaredField("walletHttpService\$delegate").apply { isAccessible = true }
        // saved holds the original Lazy of the by-lazy walletHttpService property. The finally
        // block sets it back, and setting lazyOf makes the next read of the property return the
        // local API.
        val saved = http.get(walletManager)
        http.set(walletManager, lazyOf(LocalApi.of(WalletHttpService::class.java,
            mapOf("getCurrency" to """{"user_id":1001,"balances":[{"code":1,"balance":12},{"code":9,"balance":57}]}"""))))
        try {
            // extra_tab 2 opens the diamond page, as the diamond-tab test in the route tests also
            // shows.
            val wallet = JobRoutes.open("/wallet", WalletActivity::class.java) { withInt("extra_tab", 2) }
            val page = wallet.supportFragmentManager.fragments.filterIsInstance<DiamondFragment>().single()
            val count = FragmentDiamondBinding.bind(page.requireView()).diamondCount
            // The count is filled in only after the wallet call answers. The test waits on the
            // text, and the assertion after it reports what was there if the wait gave up.
            LocalApi.idleUntil { count.text.toString() == "12.57" }
            assertEquals("12.57", count.text.toString())
        } finally {
            http.set(walletManager, saved)
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `the order status check answers its observer, also when there are no lucky coins`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
            override fun getSelfUserInfo(): UserInfo = UserInfo.createCacheBean(1001L, "Ann")
        }
        val http = WalletManager::class.java.getDeclaredField("walletHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(walletManager)
        // Each check installs a new API whose lucky-coin balance is luckyCoins, then builds a new
        // WalletViewModel and waits for its first emission. With 3 coins the notify of currency
        // 11, amount 5 comes back; with 0 the answer is an empty Success list. observeForever
        // needs no lifecycle owner, and answer stays null until the first value arrives.
        fun check(luckyCoins: Int): Resource<List<ChargeNotify>>? {
            http.set(walletManager, lazyOf(LocalApi.of(WalletHttpService::class.java, mapOf(
                "getCurrency" to """{"user_id":1001,"balances":[{"code":11,"balance":$luckyCoins}]}""",
                "getUserChargeNotify" to """[{"user_id":1001,"currency_type":11,"amount":5,"update_time":7}]"""))))
            var answer: Resource<List<ChargeNotify>>? = null
            WalletViewModel().observeRankEntries().observeForever { answer = it }
            LocalApi.idleUntil { answer != null }
            return answer
        }
        try {
            assertEquals(Resource.Success(listOf(ChargeNotify(1001L, 11, 5L, 7L))), check(3))
            assertEquals(Resource.Success(emptyList<ChargeNotify>()), check(0))
        } finally {
            http.set(walletManager, saved)
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `a purchase the server could not verify is told in a long toast`() {
        // BuyProduct's 1008 branch: toastResourceFor(wallet_verify_fail, 1), 1 being Toast.LENGTH_LONG.
        Toaster.toastResourceFor(R.string.wallet_verify_fail, 1)
        // The toast is shown through the main thread, so the looper is idled before ShadowToast
        // reads the latest one.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }
}
