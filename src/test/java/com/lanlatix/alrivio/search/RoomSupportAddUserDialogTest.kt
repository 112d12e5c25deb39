/*
 * Drives the add-user dialog end to end in a Robolectric activity. It opens the dialog through
 * SearchModule, types an id, and checks the search result row, the confirm dialog, the add request
 * and the dismiss callback. The profile service is replaced by a delegating object that fixes the
 * signed-in user and answers searchUsers with one user. A local HttpServer on a free port receives
 * the add, because the view model's lazily built HTTP service is swapped by reflection before any
 * click. The finally block restores the profile service and stops the server even when an
 * assertion fails.
 */
package com.lanlatix.alrivio.search

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.module.search.SearchModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.search.viewmodel.RoomSupportViewModel
import com.lanlatix.frame.base.Resource
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import roomsupport.RoomSupportApi
import search.NeverRemindDialogBinding
import search.SearchPageBinding
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class RoomSupportAddUserDialogTest {

    /**
     * Polls done, idling the main looper and sleeping 20 ms between checks, for at most 20
     * seconds. On timeout it returns without error, so the assertion after each wait is what
     * reports a wait that never finished.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun `the web page's add-user call shows the dialog, finds the typed id and adds the user after the confirm`() {
        // The app's server is not here: a local server answers the add.
        var added: String? = null
        // Port 0 lets the system choose a free port; the Retrofit base URL later reads it back
        // from server.address.port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The handler runs on the server's own thread and keeps the raw request body, so the test
        // can compare the exact JSON the add sent.
        server.createContext("/room/support/addPartner") { exchange ->
            added = exchange.requestBody.reader().readText()
            val body = """{"code":0}""".toByteArray()
            // The exact byte count is passed, so the reply has a fixed length rather than a
            // chunked body.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The real service serves two roles: it is the delegate for every member not overridden,
        // and it is the value put back in finally.
        val inert = ProfileModule.createService()
        var searched: List<String>? = null
        ProfileModule.testService = object : IProfileService by inert {
            // Returning this makes callers that go through getService reach these overrides rather
            // than the inert service.
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
            // Records the keywords it was asked for and answers with the one user 2001 "Mia",
            // whatever the query.
            override suspend fun searchUsers(keywords: List<String>, attrs: Set<UserAttr>?, limit: Int?): Resource<List<UserInfo>> {
                searched = keywords
                return Resource.Success(listOf(UserInfo.createCacheBean(2001L, "Mia")))
            }
        }
        try {
            val activity: FragmentActivity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            var dismissed = false
            // As RoomSupportAddUserDialogJSNativeMethod calls it.
            SearchModule.showAddUserDialog(activity.supportFragmentManager, "searchUsersDialog", listOf(3003L)) { dismissed = true }
            // Idling lets the fragment transaction commit, so findFragmentByTag can find the
            // dialog.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("searchUsersDialog") as RoomSupportAddUserDialog
            val viewModel = ViewModelProvider(dialog)[RoomSupportViewModel::class.java]
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(RoomSupportApi::class.java)
            // A Kotlin by lazy property is backed by a field named with $delegate. Setting that
            // field to lazyOf(api) points the view model at the local server. This has to happen
            // before the add click, because otherwise the lazy would build its own service on
            // first use.
            RoomSupportViewModel::class.java.getDeclaredField("roomSupportHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
            val page = SearchPageBinding.bind(dialog.requireView())

            // The spaces around the id check that the search trims them: the keywords asserted
            // below are exactly ["2001"].
            page.etSearch.setText(" 2001 ")
            page.btnSearch.performClick()
            await { (page.userList.adapter?.itemCount ?: 0) == 1 }
            assertEquals(listOf("2001"), searched)
            // Measuring and laying out the list at 1080 by 1920 creates the row views that
            // getChildAt reads.
            page.userList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            page.userList.layout(0, 0, 1080, 1920)
            val row = page.userList.getChildAt(0)
            assertEquals("Mia", row.findViewById<TextView>(R.id.name).text.toString())

            // The add button opens the confirm dialog as a child fragment of the add-user dialog,
            // so it is looked up in childFragmentManager.
            row.findViewById<View>(R.id.btn_add).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails if no confirm dialog was shown, or more than one.
            val confirm = dialog.childFragmentManager.fragments.filterIsInstance<RoomSupportAddUserConfirmDialog>().single()
            NeverRemindDialogBinding.bind(confirm.requireView()).tvConfirm.performClick()
            val already = RuntimeEnvironment.getApplication().getString(R.string.room_support_add_user_already)
            fun buttonText(): String {
                // Laying out again rebinds the row after the adapter changes, so the text read is
                // the current one.
                page.userList.layout(0, 0, 1080, 1920)
                return page.userList.getChildAt(0).findViewById<TextView>(R.id.btn_add).text.toString()
            }
            // The button switching to the "already" text marks the end of the add round trip; only
            // then is the recorded body compared.
            await { buttonText() == already }
            assertEquals("""{"uid":2001}""", added)
            assertEquals(already, buttonText())

            dialog.dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            // Dismissing the dialog must run the callback passed to showAddUserDialog.
            assertTrue(dismissed)
        } finally {
            // Put back so later tests in the same JVM see the real profile service.
            ProfileModule.testService = inert
            server.stop(0)
        }
    }
}
