/*
 * Runs the sensitive-word page against a local HTTP server and follows one editing session from
 * load to save. The page is started through the router, its censor-word API is replaced before
 * setup, and it first loads two saved words into its list. The test then adds a duplicate and a
 * padded new word, removes one row, turns on the private-message option and saves. The last
 * request the server records must carry the whole remaining list and the option, and the page must
 * finish.
 */
package com.lanlatix.alrivio.setting.sensitive

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.setting.R
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import party.censor.CensorWordApi
import retrofit2.Retrofit
import setting.binding.SensitiveWordBinding

@RunWith(RobolectricTestRunner::class)
class SensitiveWordRouteTest {

    /**
     * Runs the main looper every 20 ms until the check holds or 20 seconds pass; on timeout it
     * returns without failing, so each caller asserts on its own afterwards.
     */
    private fun awaitTrue(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun `the route lists the saved words, refuses a repeated word, drops a removed one, and save sends the whole list`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server answers the saved words and takes the new list.
        val asked = mutableListOf<String>()
        // Port 0 lets the system choose a free port, which the Retrofit base URL reads back below.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/config/") { exchange ->
            asked.add(exchange.requestURI.path + " " + exchange.requestBody.reader().readText())
            // Only the getCensorWords path gets the two saved words with the private-message
            // option off; every other path under /config/ gets data null with code 0.
            val data = if (exchange.requestURI.path.endsWith("getCensorWords"))
                """{"censorwords":[{"word":"spam"},{"word":"scam"}],"impactOnPrivateMessage":false}""" else "null"
            val body = """{"code":0,"data":$data}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(CensorWordApi::class.java)
            // As the room settings page opens it.
            Router.build(app, "/sensitiveWord").start()
            // The Intent the router just started is taken from the shadow application's queue, so
            // the activity is built from the same extras a real caller would pass.
            val controller = Robolectric.buildActivity(SensitiveWordActivity::class.java, shadowOf(app).nextStartedActivity)
            // Set after the activity is constructed but before setup runs onCreate, so the first
            // load already goes to the local server.
            SensitiveWordActivity::class.java.getDeclaredField("api\$delegate").apply { isAccessible = true }.set(controller.get(), lazyOf(api))
            val activity = controller.setup().get()
            // Binds the generated view binding to the content view's first child, the page's root
            // layout.
            val binding = SensitiveWordBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            val list = binding.rvSensitiveWord
            // Waits for the two saved words to arrive on the main thread.
            awaitTrue { list.adapter?.itemCount == 2 }
            assertEquals(2, list.adapter!!.itemCount)

            binding.editText.setText("spam")
            binding.btnAddWord.performClick()
            // A word already in the list is refused, so the count stays at 2.
            assertEquals(2, list.adapter!!.itemCount)
            binding.editText.setText(" fraud ")
            binding.btnAddWord.performClick()
            // The padded word is added as a third row; the saved body shows it as "fraud", without
            // the spaces.
            assertEquals(3, list.adapter!!.itemCount)
            // Laying the RecyclerView out at 1080 by 1920 creates its view holders, which
            // findViewHolderForAdapterPosition needs.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Position 1 is "scam", the second saved word, so the list left is spam, fraud.
            list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_remove).performClick()
            // The option loaded as false, so one click turns it on, matching true in the saved
            // body.
            binding.clEffectInIm.performClick()
            binding.btnSave.performClick()

            awaitTrue { activity.isFinishing }
            // The update sends every remaining word under addCensorwords, not only the ones added
            // in this session.
            assertEquals("/config/updateCensorWords {\"addCensorwords\":[\"spam\",\"fraud\"],\"impactOnPrivateMessage\":true}", asked.last())
            assertTrue(activity.isFinishing)
        } finally {
            server.stop(0)
        }
    }
}
