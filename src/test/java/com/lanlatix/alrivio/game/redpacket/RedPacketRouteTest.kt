/*
 * Robolectric tests for sending a red packet through the "/game/send_red_packet" route and
 * grabbing one through "/game/grab_red_packet". setUp swaps RoomModule and WalletModule for
 * services that delegate to inert ones but report owner 77 and 1000 coins. It also puts a
 * java.lang.reflect.Proxy for RedPacketApi into redPacketManager's redPacketHttpService field. The
 * proxy records each call's first argument in `asked` and returns parsed canned responses. Tests
 * click through the dialogs, idle the main looper a second at a time, and check the recorded
 * requests and the resulting screens. tearDown restores all three.
 */
package com.lanlatix.alrivio.game.redpacket

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.game.binding.CoinCoverBinding
import app.game.binding.RedPacketGrabBinding
import app.game.binding.RedPacketGrabResultBinding
import app.net.ApiResponse
import app.redpacket.GrabRedPacketReq
import app.redpacket.SendRedPacketReq
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.redpacket.fragment.CoinRedPacketFragment
import com.lanlatix.alrivio.game.redpacket.manager.RedPacketManager
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.module.wallet.IWalletService
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import redpacket.api.RedPacketApi

@RunWith(RobolectricTestRunner::class)
class RedPacketRouteTest {

    /**
     * The first argument of every RedPacketApi call, in call order; it is null for calls made with
     * no arguments.
     */
    private val asked = mutableListOf<Any?>()
    /**
     * Unlike the other tests' `$delegate` fields, this field itself holds the Lazy, so lazyOf(api)
     * can be set into it directly.
     */
    private val httpField = RedPacketManager::class.java.getDeclaredField("redPacketHttpService").apply { isAccessible = true }
    private lateinit var http: Any
    /**
     * Created once per test instance: the overrides below delegate to these, and tearDown puts
     * them back as the module services.
     */
    private val roomInert = RoomModule.createService()
    private val walletInert = WalletModule.createService()

    /**
     * Builds the ApiResponse<T> type at run time from the reified T, so Gson parses "data" into T
     * instead of into a map.
     */
    private inline fun <reified T> ok(json: String): Resource<ApiResponse<T>> =
        Resource.Success(Gson().fromJson(json, TypeToken.getParameterized(ApiResponse::class.java, T::class.java).type))

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // In room 77 with 1000 coins.
        RoomModule.service = object : IRoomService by roomInert {
            // Returns the override itself, so code that goes through getService() also sees owner
            // 77 and not the inert service.
            override fun getService(): IRoomService = this
            override fun getOwnerUid(): Long = 77L
        }
        WalletModule.service = object : IWalletService by walletInert {
            override fun getService(): IWalletService = this
            // Only Coin has a balance; any other currency reads as 0.
            override fun getBalance(currency: Currency): Long = if (currency == Currency.Coin) 1000L else 0L
        }
        // The app's server is not here: the red packet API answers in place of it (the suspend calls return at once).
        val record = """{"redPacketId":"rp1","grabId":"g1","grabUid":5,"grabCoin":30,"grabTime":1,"bestGrab":true,"redPacketSender":9,"grabUserNick":"Lina"}"""
        val info = """{"redPacketId":"rp1","type":3,"sender":9,"maxGrabNum":5,"grabedNum":1,"coinValue":100,"coinGrabedValue":30,"redPacketTime":1,"senderNick":"Omar"}"""
        val api = Proxy.newProxyInstance(RedPacketApi::class.java.classLoader, arrayOf(RedPacketApi::class.java)) { _, method, args ->
            asked.add(args?.firstOrNull())
            when (method.name) {
                "getRedPacketCoinOptions" -> ok<app.redpacket2.RedPacketOptionRes>("""{"code":0,"data":{"coins":[100,500],"nums":[5,10]}}""")
                "sendRedPacket" -> ok<app.redpacket.SendRedPacketRes>("""{"code":0,"data":{"seqId":1,"redPacketId":"rp1"}}""")
                "grabRedPacket" -> ok<app.redpacket.GrabRedPacketRes>("""{"code":0,"data":{"seqId":1,"grabRecord":$record}}""")
                "getGrabRecords" -> ok<app.redpacket.GetRedPacketGrabRecordRes>("""{"code":0,"data":{"seqId":1,"redPacketInfo":$info,"grabRecord":[$record]}}""")
                else -> Resource.Failure(DownloadError())
            }
        } as RedPacketApi
        // Kept so tearDown can put the original Lazy back.
        http = httpField.get(redPacketManager)
        httpField.set(redPacketManager, lazyOf(api))
    }

    @After
    fun tearDown() {
        httpField.set(redPacketManager, http)
        RoomModule.service = roomInert
        WalletModule.service = walletInert
    }

    /**
     * Advances the clock by a second and runs what falls due in it, so short delayed posts in the
     * dialogs run too.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun `the send route's coin page sends the chosen amount and number to the room owner, and a second packet after it`() {
        // visible() attaches the activity's window, which the dialogs need before they can be
        // shown and clicked.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val dialog = Router.getFragment("/game/send_red_packet") as BaseDialogFragment
        dialog.show(activity.supportFragmentManager)
        idle()

        // The coin page opens first; its first amount and number are chosen once the options load.
        val page = dialog.childFragmentManager.fragments.filterIsInstance<CoinRedPacketFragment>().single()
        CoinCoverBinding.bind(page.requireView()).ivSendBtn.performClick()
        idle()

        // single() also fails if the click sent more than one request.
        val sent = asked.filterIsInstance<SendRedPacketReq>().single()
        // 77 is the owner uid from the room service override, so the packet goes to that room.
        assertEquals(77L, sent.roomId)
        // 100 and 5 are the first entries of the coins [100, 500] and nums [5, 10] options
        // answered by getRedPacketCoinOptions.
        assertEquals(100, sent.coinValue)
        assertEquals(5, sent.grabNum)
        // The sent packet closes the dialog.
        assertEquals(false, dialog.isAdded)

        // A second packet in the same visit: the dialog opens again and stays open until that one is sent.
        val again = Router.getFragment("/game/send_red_packet") as BaseDialogFragment
        again.show(activity.supportFragmentManager)
        idle()
        val againPage = again.childFragmentManager.fragments.filterIsInstance<CoinRedPacketFragment>().single()
        CoinCoverBinding.bind(againPage.requireView()).ivSendBtn.performClick()
        idle()
        // Counted across the whole test: one request from each dialog.
        assertEquals(2, asked.filterIsInstance<SendRedPacketReq>().size)
        assertEquals(false, again.isAdded)
    }

    @Test
    fun `opening a grabbed packet shows its grab result page`() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        // The packet starts with nothing grabbed. The result page figures below come from the
        // getGrabRecords answer.
        val packet = RedPacketInfo(redPacketId = "rp1", type = 3, sender = 9, maxGrabNum = 5, grabbedNum = 0,
            coinValue = 100, coinGrabbedValue = 0, redPacketTime = 1, senderNick = "Omar")
        val dialog = Router.getFragment("/game/grab_red_packet",
            bundleOf("extra_red_packet_info" to packet, "extra_room_id" to 77L)) as BaseDialogFragment
        dialog.show(activity.supportFragmentManager)
        idle()

        RedPacketGrabBinding.bind(dialog.requireView()).btnOpen.performClick()
        idle()
        assertEquals(1, asked.filterIsInstance<GrabRedPacketReq>().size)

        // The grab result is started as an activity, which Robolectric records on the application.
        val intent = shadowOf(app).nextStartedActivity
        val result = Robolectric.buildActivity(RedPacketGrabResultActivity::class.java, intent).setup().get()
        idle()
        // The layout's root is the first child of the activity's content frame.
        val binding = RedPacketGrabResultBinding.bind(result.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals("Red packet from Omar", binding.fromText.text.toString())
        // From the records' redPacketInfo: grabedNum 1 of maxGrabNum 5, coinGrabedValue 30 of
        // coinValue 100, giving "1/5 grabbed, 30/100 coins".
        assertEquals("1/5 grabbed, 30/100 coins", binding.grabDetailText.text.toString())
    }
}
