package com.lanlatix.alrivio.zalvovo

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.newludo.LudoActivity
import ludo.binding.ActivityLudoBinding
import com.lanlatix.alrivio.room.member.RoomMemberInfoFragment
import com.lanlatix.alrivio.zalvovo.chat.ZalvoVoChatMessageFragment
import com.lanlatix.frame.router.Router
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A Cocos game page (Ludo, opened by "/newludo/page") calls the app through its "cocos_bridge", as its script does. */
@RunWith(RobolectricTestRunner::class)
class CocosGameBridgeTest {
    private lateinit var controller: ActivityController<LudoActivity>
    private val page get() = controller.get()

    @Before
    fun openGame() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.open(host, "/newludo/page").put("extra_game_type", LudoGameType.MATCH.type).start()
        controller = Robolectric.buildActivity(LudoActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @After
    fun closeGame() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the game's script posts to the bridge; answers what the script's callback is given. */
    private fun call(method: String, data: String = "{}"): String? {
        val bridge = page.getWebView().getJsBridge()
        bridge.javaClass.getMethod("postMessageToNative", String::class.java)
            .invoke(bridge, """{"type":1,"method":"$method","callback_id":"c1","data":$data}""")
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(page.getWebView()).lastEvaluatedJavascript
    }

    private val binding get() = ActivityLudoBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    /** The game is loaded and starts: its operations are handled from then on. */
    private fun startGame() {
        getGameView()
        call("onGameStart")
    }

    /**
     * The game asks for its view; the answer waits for a laid-out view. Robolectric's WebView is never measured, so the
     * page's next layout pass gives it (as a device's first frames do).
     */
    private fun getGameView(): String? {
        call("onGetGameView")
        page.window.decorView.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return shadowOf(page.getWebView()).lastEvaluatedJavascript
    }

    /** Web pages / JS bridge 28: the game's loading calls. */
    @Test
    fun `the game loads, onGetGameView answers the page's view and readies the game, onInitNodeView places the message button`() {
        assertTrue(call("onGameStartLoading")!!.startsWith("javascript:window['c1']({\"code\":0"))
        // The game's board is the page's safe area (below the status bar).
        val view = getGameView()!!
        val safe = binding.vSafe
        assertTrue(view, view.contains("\"size\":{\"width\":${safe.measuredWidth},\"height\":${safe.measuredHeight}}"))
        assertTrue(view, view.contains("\"lang_code\""))
        assertTrue(page.viewModel.isGameShowing())

        call("onInitNodeView", """{"type":2,"viewData":{"position":{"x":100,"y":60},"size":{"width":40,"height":40}}}""")
        assertEquals(40, binding.ivMessage.layoutParams.width)
        assertEquals(80, (binding.ivMessage.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
    }

    /** Web pages / JS bridge 29: the game's actions (onGameOp). */
    @Test
    fun `onGameOp of a tap on a player's avatar opens the player's card`() {
        startGame()
        call("onGameOp", """{"op":7,"opData":{"uid":4242}}""")
        val card = page.supportFragmentManager.fragments.filterIsInstance<RoomMemberInfoFragment>().single()
        assertEquals(4242L, card.requireArguments().getLong("extra_uid"))
    }

    /** In-game chat of a Cocos game. */
    @Test
    fun `the game's message button opens the in-game chat panel, a second tap closes it`() {
        startGame()
        val op = """{"op":10,"opData":{"position":{"x":100,"y":60},"size":{"width":40,"height":40}}}"""
        call("onGameOp", op)
        val panel = binding.fcvChatMessage
        assertTrue(page.supportFragmentManager.findFragmentById(panel.id) is ZalvoVoChatMessageFragment)

        call("onGameOp", op)
        assertEquals(null, page.supportFragmentManager.findFragmentById(panel.id))
    }
}
