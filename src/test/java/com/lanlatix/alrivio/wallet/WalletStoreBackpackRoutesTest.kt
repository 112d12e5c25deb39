/*
 * Opens wallet, store and backpack screens by their router paths, through JobRoutes.open for
 * activities and show for dialog fragments. For activities the checks are which page is resumed or
 * what it starts. For dialogs they check that each Bundle argument arrives, equal, in the dialog's
 * field. The frame tests go through ReviewDialogFactory and startPreview. The last one first
 * places an animation file where storage keeps the preview's URL, then runs the main looper in
 * steps until the loading view hides or twenty seconds pass. idItem is the one backpack entry both
 * ID dialogs receive.
 */
package com.lanlatix.alrivio.wallet

import android.os.Bundle
import com.lanlatix.alrivio.JobRoutes.open
import com.lanlatix.alrivio.JobRoutes.show
import com.lanlatix.alrivio.backpack.dialog.CustomIdOperationDialog
import com.lanlatix.alrivio.backpack.dialog.LetterIdOperationDialog
import com.lanlatix.alrivio.backpack.dialog.ReceiveCustomIdDialog
import com.lanlatix.alrivio.module.backpack.GiftGoodId
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.operation.buynewuserreward.data.BuyNewUserRewardItem
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.operation.buynewuserreward.BuyNewUserRewardDialog
import com.lanlatix.alrivio.operation.rechargepackage.RechargePackageFragment
import com.lanlatix.alrivio.store.dialog.SendStoreGoodDialog
import com.lanlatix.alrivio.wallet.coin.CoinFragment
import com.lanlatix.alrivio.wallet.diamond.DiamondFragment
import com.lanlatix.alrivio.wallet.orderhistory.OrderHistoryActivity
import android.os.Looper
import com.lanlatix.alrivio.JobRoutes.host
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.store.frame.FrameReviewDialog
import com.lanlatix.alrivio.store.util.ReviewDialogFactory
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import android.view.View
import app.viewbinding.StoreFrameDetailBinding
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import java.io.File
import java.util.concurrent.TimeUnit
import app.webconfig.WebUrlConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Wallet, store and backpack screens that their callers open by route. */
@RunWith(RobolectricTestRunner::class)
class WalletStoreBackpackRoutesTest {
    /**
     * The dialogs receive this through a Parcelable extra, so the equality checks below rely on
     * UserPackageInfo's equals, not on identity.
     */
    private val idItem = UserPackageInfo(
        id = 8, name = "ID", type = 1, linkId = 4, value = 0, num = 1, img = "", goodsType = null,
        extraConfigInfo = null, resourceEffect = null, extraConfig = null, dynamicResourceUrl = null, scaleRatio = 1f, expireTime = 0,
    )

    @Test
    fun `the wallet opens on its coin recharge page`() {
        // With no extra_tab the wallet shows its default page, which the assertion expects to be
        // the coin page.
        val wallet = open("/wallet", WalletActivity::class.java)
        assertTrue(wallet.supportFragmentManager.fragments.any { it is CoinFragment && it.isResumed })
    }

    @Test
    fun `the coin page's merchant row opens the merchant page`() {
        val wallet = open("/wallet", WalletActivity::class.java)
        val coins = wallet.supportFragmentManager.fragments.filterIsInstance<CoinFragment>().single()
        // Binding to the fragment's existing view reaches the row its own listener is set on. The
        // click's started intent must carry the merchant URL under extra_url.
        databinding.FragmentCoinBinding.bind(coins.requireView()).coinMerchantEntry.performClick()
        assertEquals(WebUrlConfig.merchantUrl, shadowOf(wallet).nextStartedActivity.getStringExtra("extra_url"))
    }

    @Test
    fun `the wallet's diamond tab is the exchange page`() {
        // extra_tab 2 selects the diamond tab.
        val wallet = open("/wallet", WalletActivity::class.java) { withInt("extra_tab", 2) }
        assertTrue(wallet.supportFragmentManager.fragments.any { it is DiamondFragment && it.isResumed })
    }

    @Test
    fun `the web page's google channel opens the google wallet`() {
        // There is no assertion beyond open itself. The test passes when the route resolves and
        // the activity opens without throwing.
        open("/google_wallet", GoogleWalletActivity::class.java)
    }

    @Test
    fun `the wallet opens the order history`() {
        // Page 0 of the history adapter is the recharge list.
        val history = open("/order_history", OrderHistoryActivity::class.java)
        // Each tab is titled by its name alone.
        assertEquals("Recharge", history.historyPageAdapter.getPageTitle(0))
    }

    @Test
    fun `the wallet manager opens the recharge package sheet`() {
        // The sheet pulses its buy button until it is closed.
        show("/operation/recharge_package", RechargePackageFragment::class.java, Bundle().apply { putInt("extra_source", 5) }, idle = false)
            .dismissNow()
    }

    @Test
    fun `the first purchase reward push shows its rewards`() {
        // One reward in the pushed list.
        val rewards = arrayListOf(RewardDetailData(rewardResourceName = "Coins", id = 1, jumpId = 0, status = 0))
        val dialog = show("/operation/buy_new_user_reward_dialog", BuyNewUserRewardDialog::class.java,
            Bundle().apply { putParcelableArrayList("key_reward_list", rewards) })
        // The dialog wraps the whole reward list into a single BuyNewUserRewardItem, so one entry
        // holds all of the rewards.
        assertEquals(listOf(BuyNewUserRewardItem(rewards)), dialog.buyNewUserRewardList)
    }

    @Test
    fun `a store good's give button opens the send dialog for it`() {
        val good = StoreGoodsInfo(id = 5)
        val dialog = show("/send_store_good", SendStoreGoodDialog::class.java, Bundle().apply { putParcelable("extra_store_good_info", good) })
        // The good arrives through the Bundle and must equal the one given.
        assertEquals(good, dialog.goodInfo)
    }

    @Test
    fun `a custom id's use button opens the id operation dialog`() {
        val dialog = show("/custom_id_op_dialog", CustomIdOperationDialog::class.java, Bundle().apply {
            // The op type is passed as given and not checked here; only the package info is
            // compared.
            putParcelable("extra_package_info", idItem)
            putInt("extra_op_type", 1)
        })
        assertEquals(idItem, dialog.packageInfo)
    }

    @Test
    fun `a letter id opens the letter id dialog`() {
        val dialog = show("/letter_id_operation_dialog", LetterIdOperationDialog::class.java,
            Bundle().apply { putParcelable("extra_package_info", idItem) })
        assertEquals(idItem, dialog.packageInfo)
    }

    @Test
    fun `a gifted id push opens the receive dialog`() {
        // The gift's id, good id, name and sender all take part in the equality below.
        val id = GiftGoodId(id = 1, goodId = 2, name = "8888", sender = "Ann")
        val dialog = show("/receive_gift_good_id_dialog", ReceiveCustomIdDialog::class.java, Bundle().apply { putParcelable("extra_gift_good_id", id) })
        assertEquals(id, dialog.giftGoodId)
    }

    @Test
    fun `a frame tapped in the store opens the frame preview`() {
        val host = host()
        val good = StoreGoodsInfo(id = 5, goodsType = StoreGoodType.FRAME.type)
        // The factory's result is nullable. For a frame good a preview is expected, and !! fails
        // the test if none comes back.
        ReviewDialogFactory.createReviewFragment(good)!!.startPreview(host.supportFragmentManager)
        // Idling commits the dialog's fragment transaction before the fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<FrameReviewDialog>().single()
        assertEquals(good, dialog.goodsInfo)
    }

    @Test
    fun `the frame preview hides its loading once the frame plays`() {
        // The frame's movie, already downloaded.
        val url = "http://localhost:8080/files/store_frame_preview.svga"
        // toFilePath maps the URL to the storage file name. The asset's bytes are written there,
        // creating the parent folders, so the preview reads a local file.
        File(storageService.storage().file(url.toFilePath()).filePath).apply { parentFile?.mkdirs() }
            .writeBytes(RuntimeEnvironment.getApplication().assets.open("couple_love_play.svga").use { it.readBytes() })
        val host = host()
        val good = StoreGoodsInfo(id = 6, goodsType = StoreGoodType.FRAME.type, dynamicResourceUrl = url, scaleRatio = 1f)
        ReviewDialogFactory.createReviewFragment(good)!!.startPreview(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<FrameReviewDialog>().single()
        val loading = StoreFrameDetailBinding.bind(dialog.requireView()).loading
        // The deadline counts real time. Each pass advances the main looper by 50 ms, so the
        // animation's load and play callbacks can run. The loop stops as soon as loading is no
        // longer visible, and the assertion reports a timeout.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20)
        while (loading.visibility == View.VISIBLE && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        assertEquals(View.GONE, loading.visibility)
    }
}
