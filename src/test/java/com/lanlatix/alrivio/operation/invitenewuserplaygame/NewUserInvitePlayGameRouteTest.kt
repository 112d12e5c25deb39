/*
 * Two Robolectric tests show the new-user game invite dialog, built by the router from
 * "/operation/play_game" with a game type in its arguments, and press its go button. The first
 * answers the hub tabs request from a JDK HttpServer and puts a Retrofit GameApi for that server
 * into the host's WeldaDexViewModel by reflection. It then checks the title and that the button
 * starts VideoRoomActivity. The second answers tabs and the mic grab match through LocalApiServer
 * and polls the main looper until the match is requested and the host's loading dialog hides. Each
 * test stops its server in finally, so a failed assertion still frees the port.
 */
package com.lanlatix.alrivio.operation.invitenewuserplaygame

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.WeldaDexViewModel
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.operation.R
import com.lanlatix.alrivio.operation.databinding.DialogNewUserInvitePlayGameBinding
import com.lanlatix.alrivio.room.VideoRoomActivity
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import android.app.Dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import zalvovo.GameApi
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class NewUserInvitePlayGameRouteTest {

    @Test
    fun `the new user invitation names the game and its button opens that game`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The game tabs the dialog asks for: the app's server is not here, a local one answers.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/gamePlatform/hub/tabs") { exchange ->
            val body = """{"code":0,"data":{"tabs":[]}}""".toByteArray()
            // The length given must equal the bytes written: with HttpServer a length of 0 would
            // switch to chunked encoding and -1 would mean no body at all.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // Closing the response body through use ends the exchange, so the client's call
            // completes.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // setup() takes the activity through create, start and resume, so its fragment manager
            // can show the dialog.
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(GameApi::class.java)
            // A Kotlin lazy property keeps its Lazy in a field named with the "$delegate" suffix;
            // setting lazyOf(api) there makes the property return the local client. Fetching the
            // view model through ViewModelProvider(host) creates the activity-scoped instance
            // before the dialog exists.
            WeldaDexViewModel::class.java.getDeclaredField("gameApi\$delegate").apply { isAccessible = true }
                .set(ViewModelProvider(host)[WeldaDexViewModel::class.java], lazyOf(api))
            // As NewUserGuideComp offers it for the game the server names.
            val dialog = Router.createFragment("/operation/play_game") as BaseDialogFragment
            // The title assertion below expects "Video Room" as the name of this game type.
            dialog.arguments = Bundle().apply { putInt("extra_game_type", Game.VIDEO_ROOM.type) }
            dialog.show(host.supportFragmentManager, "play_game")
            // Idling runs the pending fragment transaction, so the dialog's view exists before
            // requireView is called.
            shadowOf(Looper.getMainLooper()).idle()
            val binding = DialogNewUserInvitePlayGameBinding.bind(dialog.requireView())
            // The expected text is built from the same string resource with the game's name, so it
            // does not depend on the locale's wording.
            assertEquals(app.getString(R.string.operation_invite_play_game_title, "Video Room"), binding.titleText.text.toString())

            binding.btnGo.performClick()
            // nextStartedActivity takes the intent the click recorded on the host; a null
            // component would make the comparison fail rather than throw.
            assertEquals(VideoRoomActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
            // The dialog is dismissed and the looper idled before the finally block stops the
            // server.
            dialog.dismissAllowingStateLoss()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun `a mic grab match that finds no room hides the loading it showed`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Each serve pairs a path with the body sent back; the test then reads server.asked as the
        // paths requested and calls close() in finally.
        val server = LocalApiServer().serve("/gamePlatform/hub/tabs", """{"code":0,"data":{"tabs":[]}}""")
            .serve("/match/mic_grab", """{"code":0,"data":{}}""").install()
        try {
            // BaseActivity is the host here because the loading dialog read below is its field.
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val dialog = Router.createFragment("/operation/play_game") as BaseDialogFragment
            dialog.arguments = Bundle().apply { putInt("extra_game_type", Game.MIC_GRAB.type) }
            dialog.show(host.supportFragmentManager, "play_game")
            shadowOf(Looper.getMainLooper()).idle()
            // The field is read again at every check instead of once, so a dialog that is replaced
            // after the click is still the one inspected.
            val loading = BaseActivity::class.java.getDeclaredField("loadingDialog").apply { isAccessible = true }

            DialogNewUserInvitePlayGameBinding.bind(dialog.requireView()).btnGo.performClick()
            // The loading shows right after the click, before any looper idle.
            assertTrue((loading.get(host) as Dialog).isShowing)
            // The 5-second deadline ends the wait, so the assertions below report a missing
            // request or a loading that stays up instead of hanging the test.
            val end = System.currentTimeMillis() + 5_000
            // The loop goes on while the match has not been asked or the loading still shows;
            // idling runs the main-thread tasks and the short sleep gives the network thread time.
            while ((server.asked.isEmpty() || (loading.get(host) as Dialog).isShowing) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // Filtering leaves out the tabs requests but still requires exactly one mic grab
            // request.
            assertEquals(listOf("/match/mic_grab"), server.asked.filter { it == "/match/mic_grab" })
            // The match reply has an empty data object, and after it the loading must be hidden.
            assertFalse((loading.get(host) as Dialog).isShowing)
            dialog.dismissAllowingStateLoss()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            server.close()
        }
    }
}
