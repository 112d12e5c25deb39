/*
 * Opens the phone input page by its route with the login service pointed at a local HTTP server,
 * then picks a country from the dialog it shows. The server's one-country list must reach the
 * dialog, and the pick must set the area code shown on the page. The service is swapped before the
 * page opens and restored in finally, along with stopping the server.
 */
package com.lanlatix.alrivio.account.login.phone

import android.os.Looper
import android.view.ViewGroup
import account.viewbinding.PhoneInputBinding
import androidx.recyclerview.widget.RecyclerView
import app.account.api.AccountApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.countryselect.CountrySelectFragment
import com.lanlatix.alrivio.account.login.manager.LoginManager
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PhoneInputRouteTest {

    @Test
    fun `the phone sign-in page lists the server's SMS countries and takes the picked one's area code`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server answers the SMS country list.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/country/sms") { exchange ->
            val body = """{"code":0,"data":[{"areaCode":"49","countryCode":"DE","countryName":"Germany","flag":"",
                "supportSms":true,"localeName":"Deutschland"}]}""".toByteArray()
            // The length given to sendResponseHeaders is the exact body size, so the client reads
            // a fixed-length reply.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Retrofit builds AccountApi against the local port, using the same protocol converter
        // over Gson.
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(AccountApi::class.java)
        // loginService is a lazy property, so Kotlin keeps it in the field loginService$delegate;
        // reflection replaces that Lazy.
        val apiField = LoginManager::class.java.getDeclaredField("loginService\$delegate").apply { isAccessible = true }
        val original = apiField.get(loginManager)
        try {
            // lazyOf gives an already-initialised Lazy, so every later use of the service gets the
            // local api.
            apiField.set(loginManager, lazyOf(api))
            // As the login page's phone button opens it.
            Router.open(app, "/account/phone/input").navigate()
            val activity = Robolectric.buildActivity(PhoneInputActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val binding = PhoneInputBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // Tapping the area code opens the country dialog, which asks the server for its SMS
            // countries.
            binding.areaCodeLayout.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CountrySelectFragment>().single()
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.country_list)
            // Polls for up to 20 seconds until the server's answer fills the list, idling the main
            // looper in between.
            val end = System.currentTimeMillis() + 20_000
            while (list.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(1, list.adapter!!.itemCount)
            // A RecyclerView lays out no rows until it is measured and laid out, so this gives it
            // a 1000 by 1000 box to create row 0 for the click.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 1000)
            list.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The expected text is built from the same format string with "49", the area code the
            // server sent.
            assertEquals(activity.getString(R.string.account_area_code, "49"), binding.areaCode.text.toString())
        } finally {
            // Puts the original service back so later tests do not call a stopped server.
            apiField.set(loginManager, original)
            server.stop(0)
        }
    }
}
