/*
 * Drives the /report route from start to finish against a local HttpServer. ReportActivity loads
 * user 2002, the type step takes the nickname row, and the reason step sends the report. The test
 * then checks the request body and the success toast. A Retrofit UserApi aimed at the server's
 * port replaces the HTTP service both of the user info cache and of the reason fragment's view
 * model. The view model's service is replaced from a fragment lifecycle callback that is
 * registered before setup. finally restores the cache's own service and stops the server.
 */
package com.lanlatix.alrivio.profile.report

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.user.api.UserApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.ReportReason
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.profile.manager.userInfoCacheManager
import com.lanlatix.alrivio.profile.viewmodel.ReportViewModel
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.lanlatix.frame.router.Router
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import profile.binding.ChoiceBinding
import retrofit2.Retrofit
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ReportRouteTest {

    /** Idles the main looper until [done], waiting on the local server's answers in between (20 s at most). */
    private fun idleUntil(tick: CountDownLatch, done: () -> Boolean) {
        // tick.await works as a sleep of up to 10 ms that returns at once once the latch is at
        // zero, so after the report is sent each turn only idles.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            tick.await(10, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * A depth-first search through the view tree for a QMUI list row whose text equals title. It
     * returns the first match, or null.
     */
    private fun View.findRow(title: String): QMUICommonListItemView? = when {
        this is QMUICommonListItemView && text.toString() == title -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findRow(title) }
        else -> null
    }

    @Test
    fun `the report route loads the user, and a type then a reason sends the report`() {
        // The app's server is not here: a local server answers the user and the report.
        var reported: String? = null
        // The latch counts down once, when the report request has been answered.
        val sent = CountDownLatch(1)
        // Port 0 lets the system pick a free port, which is read back from server.address below,
        // and a backlog of 0 means the default.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The answer has code 0 and the user in data, with an empty photoWall.
        server.createContext("/user/getUserInfoByUid/2002") { exchange ->
            val body = """{"code":0,"data":{"uid":2002,"name":"Omar","photoWall":""}}""".toByteArray()
            // sendResponseHeaders needs the exact byte length before the body is written, and
            // closing the stream in use ends the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/user/reportUser") { exchange ->
            reported = exchange.requestBody.readBytes().decodeToString()
            val body = """{"code":0,"data":true}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            // countDown comes after the answer is written, so the latch opens only once the reply
            // has gone out.
            sent.countDown()
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The base URL must end with "/" for Retrofit to resolve the API's relative paths.
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(UserApi::class.java)
        // The field profileHttpService$delegate holds the Lazy behind profileHttpService, and
        // useLocal puts lazyOf(api) in its place on any object that has that field.
        fun delegateOf(target: Any) = target.javaClass.getDeclaredField("profileHttpService\$delegate").apply { isAccessible = true }
        fun useLocal(target: Any) = delegateOf(target).set(target, lazyOf(api))
        // The user cache is shared: it gets its own service back at the end.
        val cacheService = delegateOf(userInfoCacheManager).get(userInfoCacheManager)
        useLocal(userInfoCacheManager)
        try {
            Router.build(app, "/report").withLong("extra_uid", 2002L).start()
            // The activity is built but not yet set up, so the callback below is in place before
            // any fragment is created.
            val controller = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(app).nextStartedActivity)
            // The reason step reports through its own view model.
            controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                    // With the fragment as owner, ViewModelProvider keeps this ReportViewModel in
                    // the fragment's store, where a later request from the fragment for that class
                    // finds it. The service is therefore replaced before any report is sent. The
                    // false passed below leaves out child fragment managers.
                    if (f is SelectReportReasonFragment) useLocal(ViewModelProvider(f, UserProfileViewModelFactory())[ReportViewModel::class.java])
                }
            }, false)
            val activity = controller.setup().get()
            val fm = activity.supportFragmentManager
            // The latch is still at one here, so this wait idles and pauses 10 ms per turn until
            // the type fragment has a view.
            idleUntil(sent) { fm.findFragmentByTag("select_report_type")?.view != null }

            // The loaded user reached the report; a nickname report goes on to the reason step for this user.
            fm.findFragmentByTag("select_report_type")!!.requireView().findRow(app.getString(R.string.profile_nickname))!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val reason = fm.findFragmentByTag("select_report_reason") as SelectReportReasonFragment
            // The reason fragment gets its uid and report type from the type step, which shows
            // that the loaded user was passed along.
            assertEquals(2002L, reason.uid)
            assertEquals(ReportType.NICK_NAME, reason.reportType)

            // The first reason is chosen already: reporting sends it to user/reportUser.
            ChoiceBinding.bind(reason.requireView()).reportButton.performClick()
            // The toast comes after the server's answer is handled, so waiting for it also waits
            // for the report to be sent.
            idleUntil(sent) { ShadowToast.getLatestToast() != null }
            // If no report request arrived, reported is null and parsing fails, which fails the
            // test.
            val body = JsonParser.parseString(reported).asJsonObject
            assertEquals(2002L, body["reportedUid"].asLong)
            assertEquals(ReportType.NICK_NAME.value, body["reportType"].asInt)
            // The reason is sent as a string, so it is compared with the string form of the PORN
            // value.
            assertEquals(ReportReason.PORN.value.toString(), body["reason"].asString)
            assertNotNull(ShadowToast.getLatestToast())
            assertEquals(app.getString(R.string.profile_report_success), ShadowToast.getTextOfLatestToast())
        } finally {
            // The cache's own service goes back before the server stops, and stop(0) does not wait
            // for open exchanges.
            delegateOf(userInfoCacheManager).set(userInfoCacheManager, cacheService)
            server.stop(0)
        }
    }
}
