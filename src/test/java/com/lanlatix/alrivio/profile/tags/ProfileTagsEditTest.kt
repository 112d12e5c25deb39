/*
 * Opens the signed-in user's own profile page, taps its tags row, picks Music in the tags editor
 * and confirms. The test then checks the saved request and that the row now shows Music and not
 * Chess. A local HttpServer answers the label config and the save, and a Retrofit UserApi aimed at
 * it replaces the HTTP service of the UserTagsViewModel kept by the activity. The profile service
 * override supplies the self id, this user's info, and badges that hold only Chess, which is what
 * the row shows at first. finally puts the profile service back and stops the server.
 */
package com.lanlatix.alrivio.profile.tags

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.user.api.UserApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.R
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.tags.viewmodel.UserTagsViewModel
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import com.lanlatix.alrivio.profile.userprofile.profile.ProfileFragment
import com.lanlatix.alrivio.profile.viewmodel.UserProfileViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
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
import profile.binding.EditTagsBinding
import profile.binding.TagsBinding
import retrofit2.Retrofit
import tag.UserTag
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileTagsEditTest {

    /**
     * tick.await works as a sleep of up to 10 ms that returns at once once the latch is at zero,
     * so after the save each turn only idles.
     */
    private fun idleUntil(tick: CountDownLatch, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            tick.await(10, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * A depth-first search for the first TextView whose text equals text exactly. It returns null
     * if there is none.
     */
    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }

    @Test
    fun `tags saved in the editor opened from the own profile show in its tags row`() {
        // The app's server is not here: a local server answers the tag classes and the save.
        var saved: String? = null
        val sent = CountDownLatch(1)
        // classes builds the tag-class answer with the given selectedIds: one class, id 1, holding
        // tags 11 (Chess) and 12 (Music).
        val classes = { selected: String ->
            """{"code":0,"data":{"list":[{"id":1,"name":"Hobby","iconUrl":"","selectedIds":[$selected],
               "tags":[{"id":11,"text":"Chess","icon":""},{"id":12,"text":"Music","icon":""}]}]}}""".toByteArray()
        }
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/config/getUserLabelConfig") { exchange ->
            val body = classes("11")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/config/setUserLabel") { exchange ->
            saved = exchange.requestBody.readBytes().decodeToString()
            val body = classes("12")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            // countDown comes after the answer is written, so later waits turn into plain idles.
            sent.countDown()
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(UserApi::class.java)
        // The signed-in user views the own page; the page's tags row starts with Chess.
        val self = UserInfo.createCacheBean(1001L, "Omar")
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = self.uid
            // getUserInfo returns this user only for its own uid and null for any other uid.
            override fun getUserInfo(uid: Long): UserInfo? = self.takeIf { it.uid == uid }
            override suspend fun fetchUserBadges(uid: Long): Resource<List<UserTag>> =
                Resource.Success(listOf(UserTag(11, "Chess", "")))
        }
        try {
            // start() only records the intent on the shadow application, and buildActivity then
            // uses that intent.
            Router.navigate(app, "/userProfile").putExtra("extra_uid", self.uid).start()
            val activity = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // The editor saves through the page's (activity's) tag view model.
            val tagsViewModel = ViewModelProvider(activity, UserProfileViewModelFactory())[UserTagsViewModel::class.java]
            tagsViewModel.javaClass.getDeclaredField("profileHttpService\$delegate").apply { isAccessible = true }
                .set(tagsViewModel, lazyOf(api))
            // single() fails unless exactly one ProfileFragment is attached.
            val profileTab = activity.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
            // The row is the parent view of tags_layout. The lambda looks it up again on every
            // call, so it sees views made later.
            val tagsRow = { profileTab.view?.findViewById<View>(R.id.tags_layout)?.parent as? View }
            // The latch is still at one here, so this wait pauses 10 ms per turn until the row
            // exists.
            idleUntil(sent) { tagsRow() != null }

            // Own page: the row opens the editor; Music is picked and saved.
            tagsRow()!!.performClick()
            // The editor lives in the profile fragment's child fragment manager under its tag. It
            // is null before it is added and after it closes.
            val editor = { profileTab.childFragmentManager.findFragmentByTag("UserTagsEditFragment") as? UserTagsEditFragment }
            idleUntil(sent) { editor()?.view?.findText("Music") != null }
            (editor()!!.requireView().findText("Music")!!.parent as View).performClick()
            EditTagsBinding.bind(editor()!!.requireView()).confirmBtn.performClick()
            // Removal of the editor marks the end of the save, so the wait ends when editor() is
            // null again.
            idleUntil(sent) { editor() == null }

            // The body maps the class id 1 to the list [12]. Chess, which the loaded answer had
            // selected, is not in it.
            assertEquals("""{"tags":{"1":[12]}}""", saved)
            // The row is looked up and bound again, so the checks read its children after the
            // save.
            val row = TagsBinding.bind(tagsRow()!!)
            assertEquals(View.VISIBLE, row.tagsLayout.visibility)
            assertTrue(row.tagsLayout.findText("Music") != null)
            assertTrue(row.tagsLayout.findText("Chess") == null)
        } finally {
            ProfileModule.testService = inert
            server.stop(0)
        }
    }
}
