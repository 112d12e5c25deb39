/*
 * Robolectric tests that resolve the "/room/send_gift_panel" and "/room/send_gift_list" routes
 * through the router and check what the opened screens show. Each panel test first initialises
 * Firebase and installs a room SDK service built by `quiet`, a reflective proxy that answers every
 * call with an empty value, so the panel can start without a live room. The jackpot test also
 * swaps the gift service's lazy HTTP client for one aimed at a local HttpServer and turns the
 * approving flag on, then restores both in `finally`. Idling the main looper after each show or
 * pick lets posted work and fragment transactions run before the assertions read the views.
 */
package com.lanlatix.alrivio.room.gift

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.gift.api.GiftApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.config.ApprovingVersionManager
import com.lanlatix.alrivio.config.getApprovingVersionManager
import com.lanlatix.alrivio.gift.GiftServiceImpl
import com.lanlatix.alrivio.gift.SendGiftPanelFragment
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.GiftType
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.databinding.FragmentRoomGiftPanelBinding
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class RoomGiftPanelRouteTest {

    /** A quiet room: an implementation of [type] whose calls answer empty values. */
    private fun quiet(type: Class<*>): Any? = when {
        // Interfaces get a dynamic proxy, and every method not named below returns
        // quiet(returnType). Service getters therefore return further quiet proxies, recursively,
        // however deep the caller reaches. The Object methods are answered by name so the proxy
        // can be hashed and printed without recursing.
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            when (method.name) {
                "equals" -> false
                "hashCode" -> 0
                "toString" -> type.name
                // A member's profile (the send-to row asks for it): none served.
                "getUserProfile" -> Resource.Failure(CommonDataNullError())
                else -> quiet(method.returnType)
            }
        }
        // Primitive return types need a real value, because a proxy handler that returns null for
        // a primitive return type throws NullPointerException. An enum return yields its first
        // declared constant. Any other class, boxed type or array yields null.
        type == java.lang.Boolean.TYPE -> false
        type == Integer.TYPE -> 0
        type == java.lang.Long.TYPE -> 0L
        type == String::class.java -> ""
        type.isEnum -> type.enumConstants.first()
        type == List::class.java || type == Collection::class.java -> emptyList<Any>()
        type == Set::class.java -> emptySet<Any>()
        type == Map::class.java -> emptyMap<Any, Any>()
        else -> null
    }

    @Test
    fun `a member card's gift button opens the room gift panel with the send panel, sending to that member`() {
        // Firebase and the quiet room service are set up before the host activity and the panel
        // exist, so both are in place when the panel's fragments start.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RoomSdkService.install(quiet(RoomSdkService::class.java) as RoomSdkService)
        // setup() drives the activity through create, start and resume, so a dialog fragment shown
        // on its manager can itself reach the resumed state.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As RoomMemberInfoFragment's gift button opens it.
        val panel = Router.getFragment("/room/send_gift_panel") as BaseDialogFragment?
        assertTrue("$panel", panel is RoomGiftPanelFragment)
        // The route returns a fragment without arguments, and the test supplies them as the member
        // card does: the IN_ROOM scene and the target uid 1001.
        panel!!.arguments = Bundle().apply {
            putInt("extra_from_scene", FromScene.IN_ROOM.scene)
            putLong("extra_to_uid", 1001L)
        }
        // show() only commits a transaction. Idling the main looper runs that transaction and the
        // panel's lifecycle, so the panel is resumed and its child fragment is attached before the
        // checks.
        panel.show(host.supportFragmentManager, "SendGiftPanel")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(panel.isResumed)
        // The send panel is looked up in the panel's own child fragment manager under
        // send_gift_panel_fcv, not in the activity's manager.
        assertTrue(panel.childFragmentManager.findFragmentById(R.id.send_gift_panel_fcv) is SendGiftPanelFragment)
        // bind() wraps the panel's existing view, so the widgets read here are the live ones and
        // nothing new is inflated.
        val binding = FragmentRoomGiftPanelBinding.bind(panel.requireView())
        // One member to send to: listed alone, no "all" choices, and the gift view model sends to that uid.
        val selector = binding.micOnMembersSelector
        // With only uid 1001 passed, the selector holds exactly one row and hides both select-all
        // controls. The gift view model that GiftModule keeps for this activity must hold just
        // {1001}.
        assertEquals(1, selector.micOnMembers.adapter!!.itemCount)
        assertEquals(View.GONE, selector.selectAllBtn.visibility)
        assertEquals(View.GONE, selector.roomSelectSendAllIv.visibility)
        assertEquals(setOf(1001L), GiftModule.getViewModel(host)!!.selectedUidSet)
    }

    @Test
    fun `the jackpot gift picked again on a gift panel opened again shows its pool`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        RoomSdkService.install(quiet(RoomSdkService::class.java) as RoomSdkService)
        // The app's server is not here: a local one answers the jackpot's pool and countdown, not while [gate] is held.
        val gate = Semaphore(1)
        // Port 0 lets the system pick a free port, which is read back from server.address.port
        // when the base URL is built. A backlog of 0 means the system default.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/gift/getJackpotAmount") { exchange ->
            if (gate.tryAcquire(10, TimeUnit.SECONDS)) gate.release()
            // The response carries code 0 with prizePool 200, the value the header checks expect.
            // The content length is set to the body's size, so the client reads exactly these
            // bytes.
            val body = """{"code":0,"data":{"prizePool":200,"countdown":3600}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // No executor is set, so the server runs handlers on its own dispatcher thread. A stalled
        // handler therefore holds back any later request as well.
        server.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // This is the gift view model for the host activity. Picks made on it drive whichever
        // panel is currently open on that activity.
        val gifts = GiftModule.getViewModel(host)!!
        // Kotlin keeps a `by lazy` property's Lazy in a hidden field named "<property>$delegate".
        // The test reads that field reflectively and replaces it with lazyOf over a Retrofit
        // client aimed at the local server. The original Lazy is kept so finally can put it back
        // for later tests.
        val api = GiftServiceImpl::class.java.getDeclaredField("giftHttpService\$delegate").apply { isAccessible = true }
        val realApi = api.get(GiftModule.service)
        // Retrofit requires a base URL that ends in "/". Responses are parsed through
        // ProtocolConverterFactory backed by Gson.
        api.set(GiftModule.service, lazyOf(Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(GiftApi::class.java)))
        // The jackpot header shows while the approving flag is on.
        val approving = getApprovingVersionManager() as ApprovingVersionManager
        // The previous flag value is kept so finally can restore it, because the manager is shared
        // beyond this test.
        val realApproving = approving.approving
        approving.approving = true
        // Each call builds a fresh panel from the router with the IN_ROOM scene and no target uid.
        // It shows the panel and idles the looper until the panel is started.
        fun open(): BaseDialogFragment = (Router.getFragment("/room/send_gift_panel") as BaseDialogFragment).also {
            it.arguments = Bundle().apply { putInt("extra_from_scene", FromScene.IN_ROOM.scene) }
            it.show(host.supportFragmentManager, "SendGiftPanel")
            shadowOf(Looper.getMainLooper()).idle()
        }
        /** The pool the panel's jackpot header shows once [millis] passed or it shows one. */
        fun pool(panel: BaseDialogFragment, millis: Long): Long? {
            val header = FragmentRoomGiftPanelBinding.bind(panel.requireView()).headerPanel.fcvContent
            val end = System.currentTimeMillis() + millis
            // The loop idles the main looper, then sleeps 20 ms so Retrofit's background call can
            // post its result. It returns the first non-null pool, or null once the deadline
            // passes. For example, pool(again, 1_000) yields null after about one second if
            // nothing shows.
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                // Only the header list's first row is read. If that row is not lucky-jackpot data,
                // or its jackpotInfo is null, the value is null and polling continues.
                val shown = ((header.adapter as MultiTypeListAdapter<*>).currentList.firstOrNull()
                    as? RoomGiftHeaderData.LuckyJackpotGiftHeaderData)?.jackpotInfo?.prizePool
                if (shown != null || System.currentTimeMillis() > end) return shown
                Thread.sleep(20)
            }
        }
        // The gift is marked by GiftType.JACKPOT.type, and id 8 only needs to differ from the id 1
        // gift picked later.
        val jackpot = GiftInfo(id = 8, name = "Gift 8", type = GiftType.JACKPOT.type)
        try {
            // On the first open the gate is free, so the jackpot request is answered at once and
            // the header must show 200 within ten seconds.
            val first = open()
            gifts.selectGift(GiftPageType.UN_KNOW, jackpot)
            assertEquals(200L, pool(first, 10_000))
            first.dismiss()
            // The panel opened again picks its first gift before the server answers, then the user picks the jackpot gift again.
            gate.acquire()
            val again = open()
            gifts.selectGift(GiftPageType.UN_KNOW, GiftInfo(id = 1, name = "Gift 1"))
            gate.release()
            // The returned value is ignored. The call only gives the released request time to
            // complete before the jackpot is picked again.
            pool(again, 1_000) // any answer for a gift no longer picked is dropped
            gifts.selectGift(GiftPageType.UN_KNOW, jackpot)
            // After the jackpot gift is picked again on the new panel, the pool must reappear from
            // a fresh answer.
            assertEquals(200L, pool(again, 10_000))
            again.dismiss()
        } finally {
            // Restoring the flag and the HTTP client keeps shared singletons from carrying this
            // test's state into others. stop(0) closes the server without waiting for exchanges.
            approving.approving = realApproving
            api.set(GiftModule.service, realApi)
            server.stop(0)
        }
    }

    @Test
    fun `the room's sent-gift list route opens its page`() {
        // Registered by the room's route table; no first-commit line opens it, and its page (the first commit's) loads nothing.
        val page = JobRoutes.open("/room/send_gift_list", RoomSendGiftListActivity::class.java)
        // The only check is that the page's root view is attached to a window once the route has
        // opened it.
        assertTrue(page.binding.root.isAttachedToWindow)
    }
}
