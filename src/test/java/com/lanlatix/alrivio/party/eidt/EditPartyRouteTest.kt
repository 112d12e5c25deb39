/*
 * Two Robolectric tests open EditPartyActivity through "/party/edit_party" with
 * partyActivityManager's service set to a Retrofit client for a local HttpServer and its cached
 * config cleared. The edit test passes a party of type 2, waits for the type tags, changes the
 * theme, presses next and then finish on the cover page it starts, and checks the JSON the update
 * request sent. The create test passes only the create type and checks that the config's default
 * type is the tag marked. Each test restores the original service and stops its server in finally.
 */
package com.lanlatix.alrivio.party.eidt

import android.os.Looper
import android.view.ViewGroup
import app.party.binding.EditPartyBinding
import app.party.binding.SelectPartyCoverBinding
import app.square.SquareActivityApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.module.party.data.PartyEditType
import com.lanlatix.alrivio.party.manager.PartyActivityManager
import com.lanlatix.alrivio.party.manager.partyActivityManager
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
import retrofit2.Retrofit
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class EditPartyRouteTest {

    @Test
    fun `editing a party fills the form and next then finish send the update with the typed theme`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The app's server is not here: a local server answers the party config and the update.
        var updateBody: String? = null
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The config offers two types, Chat (1) and Music (2), and names Chat as the default.
        server.createContext("/square_activity/get_config_info") { exchange ->
            val body = """{"code":0,"data":{"officialActivityCovers":["http://cdn/c1.png"],
                "defaultActivityType":{"typeId":1,"typeName":"Chat","officialRewardTopic":"","officialRewardConditionDescription":[],"hasNewActivityChance":true},
                "selectiveActivityType":[{"typeId":1,"typeName":"Chat","officialRewardTopic":"","officialRewardConditionDescription":[],"hasNewActivityChance":true},
                {"typeId":2,"typeName":"Music","officialRewardTopic":"","officialRewardConditionDescription":[],"hasNewActivityChance":true}],
                "hasNewActivityChance":true}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/square_activity/update") { exchange ->
            updateBody = exchange.requestBody.readBytes().decodeToString()
            val body = """{"code":0,"data":{}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(SquareActivityApi::class.java)
        // The Lazy behind the service property; it is swapped here and restored in finally.
        val apiField = PartyActivityManager::class.java.getDeclaredField("partyActivityHttpService\$delegate").apply { isAccessible = true }
        val manager = partyActivityManager
        val original = apiField.get(manager)
        // Idles the main looper and sleeps 20 ms until done() holds or 20 seconds pass; it returns
        // quietly on timeout, so the next assertion reports the failure.
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        try {
            apiField.set(manager, lazyOf(api))
            // An earlier page may have left the config it fetched cached: this page asks the local server.
            PartyActivityManager::class.java.getDeclaredField("config").apply { isAccessible = true }.set(manager, null)
            // The party's config has type 2, the topic, the description, a cover from the official
            // list and startup time 1_900_000_000; the update checks below expect id 7, type 2 and
            // that time to come back unchanged.
            val party = PartyActivityStatusInfo(7L, 1, PartyActivityConfigInfo(2, "Quiz night", "Bring friends",
                "http://cdn/c1.png", 1_900_000_000L, null, false), 60L, false, 0, 0, 0L, true, 5L, 5L, "Host", 1, "")
            // As the party detail page's edit button opens it.
            Router.build(app, "/party/edit_party")
                .withInt("extra_edit_type", PartyEditType.Edit.type)
                .withParcelable("extra_activity_status_info", party)
                .start()
            val activity = Robolectric.buildActivity(EditPartyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val binding = EditPartyBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // The tags appear only after the config reply is bound.
            waitFor { binding.tagsLayout.childCount > 0 }
            // One tag per selectable type in the config.
            assertEquals(2, binding.tagsLayout.childCount)
            // The party's own type 2 is marked, not the config's default 1.
            assertEquals(listOf(2), binding.tagsLayout.getAllSelectTags().map { it.id })
            assertEquals("Bring friends", binding.etActivityDesc.text.toString())

            // Only the theme is changed, so the update must carry the new topic with every other
            // field as passed in.
            binding.etActivityTheme.setText("Quiz night II")
            binding.btnNext.performClick()
            // The next click started the cover page; its recorded intent is taken from the
            // application's shadow.
            val next = shadowOf(app).nextStartedActivity
            val cover = Robolectric.buildActivity(SelectPartyCoverActivity::class.java, next).setup().get()
            // Finish on the cover page is what sends the update request.
            SelectPartyCoverBinding.bind(cover.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).btnFinish.performClick()
            waitFor { updateBody != null }
            val sent = JsonParser.parseString(updateBody).asJsonObject
            assertEquals(7L, sent.get("activityId").asLong)
            val config = sent.getAsJsonObject("configInfo")
            assertEquals("Quiz night II", config.get("topic").asString)
            assertEquals(2, config.get("activityType").asInt)
            // The startup time must pass through both pages unchanged.
            assertTrue(config.get("activityStartupTime").asLong == 1_900_000_000L)
        } finally {
            // Restoring the delegate keeps the local client out of later tests that use the shared
            // manager.
            apiField.set(manager, original)
            server.stop(0)
        }
    }

    /** Party create (the square's create row passes no kind; its binder reads the absent kind as 0): the config's default kind is marked. */
    @Test
    fun `creating a party marks the default kind of the config`() {
        val app = RuntimeEnvironment.getApplication()
        // Initializes only when no FirebaseApp exists yet for this application.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Here the default is Music (2), while Chat (1) comes first in the selectable list, so the
        // marked tag shows the default was used and not the first entry.
        server.createContext("/square_activity/get_config_info") { exchange ->
            val body = """{"code":0,"data":{"officialActivityCovers":[],
                "defaultActivityType":{"typeId":2,"typeName":"Music","officialRewardTopic":"","officialRewardConditionDescription":[],"hasNewActivityChance":true},
                "selectiveActivityType":[{"typeId":1,"typeName":"Chat","officialRewardTopic":"","officialRewardConditionDescription":[],"hasNewActivityChance":true},
                {"typeId":2,"typeName":"Music","officialRewardTopic":"","officialRewardConditionDescription":[],"hasNewActivityChance":true}],
                "hasNewActivityChance":true}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
            .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(SquareActivityApi::class.java)
        val apiField = PartyActivityManager::class.java.getDeclaredField("partyActivityHttpService\$delegate").apply { isAccessible = true }
        val manager = partyActivityManager
        val original = apiField.get(manager)
        try {
            apiField.set(manager, lazyOf(api))
            PartyActivityManager::class.java.getDeclaredField("config").apply { isAccessible = true }.set(manager, null)
            // Only the create edit type is passed, with no party status info.
            Router.build(app, "/party/edit_party").putExtra("extra_edit_type", PartyEditType.Create.type).start()
            val activity = Robolectric.buildActivity(EditPartyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val binding = EditPartyBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // Waits until the tags are laid out before reading which one is marked.
            LocalApi.idleUntil { binding.tagsLayout.childCount > 0 }
            assertEquals(listOf(2), binding.tagsLayout.getAllSelectTags().map { it.id })
        } finally {
            apiField.set(manager, original)
            server.stop(0)
        }
    }
}
