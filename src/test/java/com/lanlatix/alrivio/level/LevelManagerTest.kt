/*
 * Drives the single shared levelManager and the level and medal modules under Robolectric. Each
 * test feeds input in at a seam the code exposes: a stub profile service set through
 * ProfileModule.testService, a LevelApi put into the manager's private lazy HTTP field by
 * reflection, a push handed straight to its private subscriber, or a local HttpServer. Because
 * levelManager and the module services outlive each test, every swap is undone in a finally block.
 * Results arrive asynchronously on the manager's thread and the main looper, so each check waits
 * through awaitValue. When that wait times out it returns null, and the following !! fails the
 * test.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.alrivio.testService
import android.os.Looper
import androidx.appcompat.widget.AppCompatTextView
import app.level.api.LevelApi
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.level.data.LevelUpgradeNotify
import com.lanlatix.alrivio.level.manager.LevelManager
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.level.datasource.local.LevelLocalService
import org.robolectric.shadows.ShadowSystem
import com.lanlatix.alrivio.level.manager.levelManager
import com.lanlatix.alrivio.medal.MedalPreviewDialog
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.network.UriSubscriber
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import levelmodel.LevelUpNotify
import medal.MedalItem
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
class LevelManagerTest {

    /** The manager's calls run on the frame's shared serial thread, which other managers' work may hold a while. */
    private fun <T> awaitValue(read: () -> T?): T? {
        // Sets a 60 s deadline; the loop ends early on the first non-null read.
        val end = System.currentTimeMillis() + 60_000
        while (read() == null && System.currentTimeMillis() < end) {
            // Runs main-thread work the manager has posted, such as LiveData updates and fragment
            // transactions, before reading again.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Takes one last read, so a value that arrives right at the deadline still counts; null
        // here means the wait timed out.
        return read()
    }

    @Test
    fun `a level-up push shows the level-up pop-up and reaches the page's level view model as old to new level`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The uid 1001 matches the push below, so the manager's profile lookup for that uid gets
        // this user.
        val user = UserInfo.createCacheBean(1001L, "Lina")
        val inert = ProfileModule.createService()
        // Everything delegates to the inert service except two methods. getService returns this
        // stub, so lookups through the module reach it, and fetchUserInfo answers at once with the
        // cached user.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override suspend fun fetchUserInfo(uid: Long, refresh: Boolean, attrs: Set<UserAttr>?, scene: GetProfileScene) =
                Resource.Success(user)
        }
        try {
            LevelModule.initService()
            val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val source = LevelModule.getLevelViewModel(activity)!!
            val reward = """[{"rewardResourceId":7,"rewardResourceUrl":"","num":1,"rewardNum":2,"rewardDuration":0}]"""
            // Parses a level-up from 4 to 5 with one reward whose resource id is 7, using Gson as
            // for a real payload.
            val push = Gson().fromJson("""{"uid":1001,"oldLevel":4,"newLevel":5,"levelType":1,"rewards":$reward}""", LevelUpNotify::class.java)
            // The listener is private, so reflection reads it from the shared manager and the push
            // is delivered without any network transport.
            @Suppress("UNCHECKED_CAST")
            val subscriber = LevelManager::class.java.getDeclaredField("levelUpNotifyListener")
                .apply { isAccessible = true }.get(levelManager) as UriSubscriber<LevelUpNotify>
            subscriber.onReceive(push)
            // Waits until the activity's level view model publishes the converted notification.
            val notify: LevelUpgradeNotify = awaitValue { source.observeLevelUpgrade().value }!!
            assertEquals(listOf(4L, 5L, 7L), listOf(notify.preLevel.toLong(), notify.curLevel.toLong(), notify.rewardItems!!.single().rewardResourceId))
            // The push carried a reward, and the notification is expected to mark it as issued.
            assertEquals(true, notify.issueReward)
            // The name comes from the stubbed fetchUserInfo, not from the push.
            assertEquals("Lina", notify.userInfo?.name)
            // The manager shows the level-up pop-up ("/levelUpgradeDialogNew") on the page in front.
            awaitValue { activity.supportFragmentManager.fragments.filterIsInstance<LevelUpgradeDialogNew>().firstOrNull() }!!
        } finally {
            // Puts the inert service back so later tests do not see this stub.
            ProfileModule.testService = inert
        }
    }

    @Test
    fun `the module preload finds the birthday bag, shows it, and answers its message on close`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Set on the server thread with the body of the reply request, then read through
        // awaitValue.
        var replied: String? = null
        // Port 0 lets the system pick a free port, which is read back through server.address.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Registers a handler that wraps json in a code-0 envelope and answers 200 with the body's
        // exact length.
        fun answer(path: String, json: String) = server.createContext(path) { exchange ->
            if (path == "/config/replyAnchorMessage") replied = exchange.requestBody.readBytes().decodeToString()
            val body = """{"code":0,"data":$json}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // The quotes are escaped because this list travels as a JSON string inside messageBody. A
        // rewardDuration of 604800 s divided by 86400 s a day gives the 7 days checked below.
        val rewards = """[{\"rewardResourceId\":7,\"rewardResourceUrl\":\"\",\"num\":1,\"rewardNum\":1,\"rewardDuration\":604800,\"rewardResourceName\":{\"en\":\"Rose\"}}]"""
        // Sends two messages, id 3 of type 2 and id 9 of type 1; only id 9 is expected to be shown
        // and answered.
        answer("/config/getAnchorMessage", """[{"messageId":3,"messageType":2,"messageBody":"x"},{"messageId":9,"messageType":1,"messageBody":"$rewards"}]""")
        answer("/config/replyAnchorMessage", "true")
        server.start()
        // The one level manager outlives the test: its own service is put back, not left on the stopped server.
        val http = LevelManager::class.java.getDeclaredField("levelHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(levelManager)
        try {
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(LevelApi::class.java)
            // lazyOf gives an already-initialized Lazy, so the manager uses the local-server API
            // on first access.
            http.set(levelManager, lazyOf(api))
            LevelModule.initService()
            val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            // Preload fetches the messages and is expected to show the birthday bag on the
            // activity in front.
            LevelModule.preload()
            val dialog = awaitValue { activity.supportFragmentManager.fragments.filterIsInstance<BirthdayBagDialog>().firstOrNull() }!!
            // The name comes from the en entry of rewardResourceName, and the expiry in days from
            // the 604800 s duration.
            assertEquals(listOf("Rose" to 7L), dialog.giftList!!.map { it.giftName to it.giftExpiredDay })
            // Closing the dialog sends the reply for the message it showed.
            dialog.dismiss()
            assertEquals("""{"messageId":9}""", awaitValue { replied })
        } finally {
            // Restores the saved delegate before the server stops, so the shared manager keeps no
            // API aimed at a closed port.
            http.set(levelManager, saved)
            server.stop(0)
        }
    }

    @Test
    fun `a tap on a profile medal opens its preview with the medal's name`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        MedalModule.initService()
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // MedalItem's third argument is the name the preview is expected to show.
        MedalModule.createMedalProfileClickListener(activity.supportFragmentManager)!!
            .onItemClick(MedalItem("", null, "Star"))
        // Lets the dialog's fragment transaction commit so its view exists.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("medal_preview") as MedalPreviewDialog
        assertEquals("Star", dialog.requireView().findViewById<AppCompatTextView>(com.lanlatix.alrivio.medal.R.id.tv_medal_name).text.toString())
    }

    @Test
    fun `a room entry already granted today asks nothing, and a share grant the server refused is asked again`() {
        // The list is synchronized because the fake API records calls on the manager's thread
        // while the test thread reads them.
        val calls = java.util.Collections.synchronizedList(mutableListOf<Pair<String, List<Any?>>>())
        val http = LevelManager::class.java.getDeclaredField("levelHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(levelManager)
        // Each LevelApi call is recorded as its name and argument list; addExp is given the answer
        // this test treats as a refusal.
        http.set(levelManager, lazyOf(LocalApi.of(LevelApi::class.java, mapOf("addExp" to "!500"), calls = calls)))
        try {
            // "Today" as the Android clock (DateUtils) under test counts it.
            val now = ShadowSystem.currentTimeMillis()
            // The entry time is today, so onEnterRoom has nothing to grant and sends no request.
            LevelLocalService.updateEnterRoomTime(now)
            // 86,400,000 ms is one day, so the last share was yesterday and a share grant is due.
            LevelLocalService.updateShareRoomTime(now - 86_400_000L)
            levelManager.onEnterRoom()
            levelManager.onShareRoom()
            // Waits for the first share request; awaitValue's result is ignored here, and the
            // final assertEquals checks the calls.
            awaitValue { calls.takeIf { it.size == 1 } }
            // The refused grant did not record today's share, so this call asks again.
            levelManager.onShareRoom()
            awaitValue { calls.takeIf { it.size == 2 } }
            // Only the share (type 2), twice: the refused grant left its day open.
            assertEquals(listOf(2, 2), calls.map { it.second.single() })
        } finally {
            http.set(levelManager, saved)
        }
    }
}
