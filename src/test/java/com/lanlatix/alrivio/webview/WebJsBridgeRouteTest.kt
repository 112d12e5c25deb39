/*
 * Before each test a WebViewActivity is opened through the "/web/full_screen" route. Each test
 * then calls the page's bridge methods as script would: call posts a JSON message with a fresh
 * callback id to the fragment's "we_bridge" object, and answer waits for the JavaScript the app
 * evaluates back into the WebView for that id and parses its argument. Tests swap shared state
 * such as the login, lazy API properties, the room SDK, the network config, reporters and
 * attribution. Each swap pushes its undo onto restore, and closePage runs these in reverse after
 * destroying the activity.
 */
package com.lanlatix.alrivio.webview

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.SoundPool
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.room.control.JaldeVikController
import app.room.control.RoomSession
import app.user.api.UserApi
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.attribution.IAttributionService
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.decorate.manager.userDecorManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.manager.getProfileManager
import com.lanlatix.alrivio.rank.ranklist.fragment.WheelDatePickerDialogFragment
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.wallet.manager.walletManager
import kotlinx.coroutines.runBlocking
import walletapi.WalletHttpService
import com.lanlatix.frame.network.NetworkConfig
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.SoundPlayer
import com.lanlatix.frame.sound.soundpool.SoundPoolPlayer
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.report.EventReporter
import com.lanlatix.frame.statistics.report.registerReporter
import com.lanlatix.frame.util.TimeUtils
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import performance.PerformanceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

/** A page opened by "/web/full_screen" calls the app's methods through its "we_bridge", as its script does. */
@RunWith(RobolectricTestRunner::class)
class WebJsBridgeRouteTest {
    /**
     * The application context, used for Firebase, system services and the package name.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in openPage before every test; page reads the activity from it.
     */
    private lateinit var controller: ActivityController<WebViewActivity>
    private val page get() = controller.get()
    /**
     * Undo actions in the order the swaps were made.
     */
    private val restore = mutableListOf<() -> Unit>()
    /**
     * A new test instance starts at zero, so the first call of every test gets the id c1.
     */
    private var calls = 0

    @Before
    fun openPage() {
        FirebaseApp.initializeApp(app)
        // A bare activity is the context the route starts from, and Robolectric records its
        // started intent.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A host on the app's default white list.
        Router.build(host, "/web/full_screen").withString("extra_url", "http://203.0.113.10/act/index.html").start()
        // Built from the recorded intent, so the activity receives extra_url and loads that page.
        controller = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun closePage() {
        controller.pause().stop().destroy()
        // Reversed, so the latest swap is undone first and a field swapped twice ends at its first
        // value.
        restore.asReversed().forEach { it() }
    }

    /**
     * The activity holds exactly one WebViewFragment, and single fails otherwise.
     */
    private val fragment get() = page.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()

    /**
     * Walks the fragment's views level by level. Each step takes the children of the previous
     * level's ViewGroups, and ifEmpty(null) ends the sequence once a level has no children. The
     * first WebView found is therefore the one nearest the root.
     */
    private val webView: WebView get() = generateSequence(listOf<View>(fragment.requireView())) { views ->
        views.filterIsInstance<ViewGroup>().flatMap { group -> (0 until group.childCount).map(group::getChildAt) }.ifEmpty { null }
    }.flatten().filterIsInstance<WebView>().first()

    /** What the page's script posts to the bridge; gives the call's callback id. */
    private fun call(method: String, data: String): String {
        // Ids count up within a test: c1, c2, and so on.
        val id = "c${++calls}"
        // postMessageToNative is invoked by name on the bridge object, as the WebView's JavaScript
        // interface would call it. data is spliced in raw, so it must be JSON text. For example,
        // call("closeWindow", "{}") posts type 1, method closeWindow, callback_id c1 and an empty
        // data object.
        val bridge = fragment.getJsBridge("we_bridge")!!
        bridge.javaClass.getMethod("postMessageToNative", String::class.java)
            .invoke(bridge, """{"type":1,"method":"$method","callback_id":"$id","data":$data}""")
        // The bridge's handling is posted to the main thread, so the looper is idled before the
        // caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle()
        return id
    }

    /** The reply the page's callback [id] gets (code, message, data), once it comes. */
    private fun answer(id: String): JSONObject {
        // The reply is evaluated as javascript:window['c1']({...}). Only the latest evaluated
        // script is examined, so a later evaluation of another script would hide an earlier reply.
        val head = "javascript:window['$id']("
        LocalApi.idleUntil { shadowOf(webView).lastEvaluatedJavascript?.startsWith(head) == true }
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue("no answer to $id: $script", script.startsWith(head))
        // Stripping the prefix and the closing parenthesis leaves the JSON object with code,
        // message and data.
        return JSONObject(script.removePrefix(head).removeSuffix(")"))
    }

    /**
     * Requires code 0, with the whole reply as the failure message, then returns its data object.
     */
    private fun data(id: String): JSONObject = answer(id).also { assertEquals(it.toString(), 0, it.getInt("code")) }.getJSONObject("data")

    /**
     * Builds a java.lang.reflect.Proxy for interface T that hands every call's method name and
     * arguments to answer. Unmatched names get null, so only calls that return objects, or that
     * answer handles, may reach it.
     */
    private inline fun <reified T> answering(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args -> answer(method.name, args) } as T

    /**
     * Records the previous uid and token and registers their restore before setting the new ones.
     */
    private fun signIn(uid: Long, token: String) {
        val (uidBefore, tokenBefore) = loginManager.getUid() to loginManager.token
        loginManager.setUid(uid)
        loginManager.token = token
        restore += { loginManager.setUid(uidBefore); loginManager.token = tokenBefore }
    }

    /**
     * Replaces the Lazy behind the by-lazy property name on owner with lazyOf(api), so the next
     * read returns api. The original Lazy is put back after the test.
     */
    private fun useApi(owner: Any, name: String, api: Any) {
        val field = owner.javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }
        val original = field.get(owner)
        field.set(owner, lazyOf(api))
        restore += { field.set(owner, original) }
    }

    @Test
    fun `goFeedback opens the feedback page with the page's type`() {
        // The page sends the type as the string "2". The feedback page receives it as the int
        // extra 2.
        call("goFeedback", """{"type":"2"}""")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(Router.findClass("/feedback")!!.name, intent.component?.className)
        assertEquals(2, intent.getIntExtra("extra_feedback_type", 0))
    }

    @Test
    fun `openFullPageWebView opens another full screen page at the url`() {
        call("openFullPageWebView", """{"url":"http://203.0.113.10/other.html"}""")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals("http://203.0.113.10/other.html", intent.getStringExtra("extra_url"))
    }

    @Test
    fun `copyToClipBoard puts the page's text on the clipboard`() {
        call("copyToClipBoard", """{"content":"INVITE42"}""")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("INVITE42", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun `closeWindow closes the page`() {
        call("closeWindow", "{}")
        // closeWindow finishes the activity rather than only hiding the page.
        assertTrue(page.isFinishing)
    }

    @Test
    fun `hideNavigationBar hides the title bar and setNavigationBarMode dark paints the navigation bar black`() {
        call("hideNavigationBar", "{}")
        assertEquals(View.GONE, page.findViewById<View>(R.id.title_bar).visibility)
        // c1 is the hideNavigationBar call, the first one this test makes.
        assertEquals(0, answer("c1").getInt("code"))
        call("setNavigationBarMode", """{"mode":${com.lanlatix.alrivio.webview.constant.NavigationBarMode.DARK.value}}""")
        assertEquals(Color.BLACK, page.window.navigationBarColor)
    }

    @Test
    fun `openPage opens the app page the link names and openInPhoneBrowser hands the link to a browser`() {
        // A path-style url is routed inside the app and is not loaded as a web page.
        assertEquals(0, answer(call("openPage", """{"url":"/wallet"}""")).getInt("code"))
        assertEquals(Router.findClass("/wallet")!!.name, shadowOf(page).nextStartedActivity.component?.className)
        call("openInPhoneBrowser", """{"url":"http://203.0.113.10/terms.html"}""")
        val browser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://203.0.113.10/terms.html", browser.dataString)
    }

    @Test
    fun `goRecharge and switchGoogleChannel open the wallets, and launchGooglePay answers unpaid`() {
        call("goRecharge", "{}")
        assertEquals(Router.findClass("/wallet")!!.name, shadowOf(page).nextStartedActivity.component?.className)
        call("switchGoogleChannel", "{}")
        assertEquals(Router.findClass("/google_wallet")!!.name, shadowOf(page).nextStartedActivity.component?.className)
        // No payment is made here, so launchGooglePay answers success false.
        val paid = data(call("launchGooglePay", """{"productId":3,"skuId":"coins_100","orderId":"o-1","productType":"1"}"""))
        assertFalse(paid.getBoolean("success"))
    }

    @Test
    fun `goShare and userRebateInviteNow open the share sheet, shareLink answers the link once shared`() {
        call("goShare", """{"shareText":"Join my party","deeplink":"alrivio://room?id=7","source":"web"}""")
        // Takes the last dialog added and dismisses it at once, so the next share sheet is again
        // the last one. Its arguments stay readable after dismissal.
        fun sheet() = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().also { it.dismissNow() }
        assertEquals("Join my party", sheet().requireArguments().getString("extra_share_text"))
        call("userRebateInviteNow", """{"invitationCode":"AB12"}""")
        // The invitation code is carried inside the share deeplink as invitation_code.
        assertTrue(sheet().requireArguments().getString("extra_share_deeplink")!!.contains("invitation_code=AB12"))

        val id = call("shareLink", """{"channel":"system","link":"http://203.0.113.10/invite"}""")
        val chooser = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Delivering RESULT_OK for the chooser is what makes the bridge answer shareLink's
        // callback with the link.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://203.0.113.10/invite", data(id).getString("shareLink"))
    }

    @Test
    fun `showShareToFriendsDialog shows the friends share dialog with the page's text, performanceHelper answers its switch`() {
        call("showShareToFriendsDialog", """{"type":3,"imInfos":{"en":{"title":"Party night","deeplink":"alrivio://room?id=7"}}}""")
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        assertEquals(Router.findClass("/share/share_to_friends"), dialog.javaClass)
        assertEquals("Party night" to 3, dialog.requireArguments().let { it.getString("extra_share_text") to it.getInt("extra_share_type") })
        // performanceHelper answers with PerformanceHelper.isEnabled as its data.
        assertEquals(PerformanceHelper.isEnabled, answer(call("performanceHelper", "{}")).getBoolean("data"))
    }

    @Test
    fun `getToken, getDeviceInfo, getJoinedRoomId and isUserOnMic answer the session, the device and the room`() {
        signIn(1001L, "tok-1")
        assertEquals("tok-1", data(call("getToken", "{}")).getString("token"))
        val device = data(call("getDeviceInfo", "{}"))
        assertEquals(app.packageName, device.getString("packageName"))
        // 35 is the SDK level this Robolectric run reports.
        assertEquals(35, device.getInt("apiLevel"))

        // install replaces RoomSdkService's installed service for the whole process, so the
        // previous value is saved for restore.
        val field = RoomSdkService.Companion::class.java.getDeclaredField("installed").apply { isAccessible = true }
        val before = field.get(RoomSdkService.Companion)
        restore += { field.set(RoomSdkService.Companion, before) }
        // The session answers room 77. The mic check is true only for uids 1001 and 1002, so the
        // set 1001 and 1002 answers true, while 1001 and 1003 answers false because 1003 is not on
        // the mic.
        val session = answering<RoomSession<*>> { name, _ -> if (name == "getCurrentRoomId") 77L else null }
        val mic = answering<JaldeVikController<*>> { name, args -> if (name == "isOnMic") args!![0] in setOf(1001L, 1002L) else null }
        // The proxy's interface is taken from install's parameter type. It answers getRoomSession
        // and getMicController and returns null for anything else.
        RoomSdkService.install(answering { name, _ ->
            when (name) {
                "getRoomSession" -> session
                "getMicController" -> mic
                else -> null
            }
        })
        assertEquals(77L, data(call("getJoinedRoomId", "{}")).getLong("roomId"))
        assertTrue(answer(call("isUserOnMic", """{"uidSet":[1001,1002]}""")).getBoolean("data"))
        assertFalse(answer(call("isUserOnMic", """{"uidSet":[1001,1003]}""")).getBoolean("data"))
    }

    @Test
    fun `getAppInfo, getMyUserInfo and getLocaleInfo answer the app, the signed-in user and the locale`() {
        signIn(4101L, "tok-1")
        assertEquals(app.packageName, data(call("getAppInfo", "{}")).getString("packageName"))
        // The self info the app holds for the account (a user cached by an earlier test keeps its fields). The cache
        // write is launched: wait for it, so that the info read here is the one the bridge reads next.
        getProfileManager().setMyUserInfo(UserInfo(uid = getProfileManager().getMyUid(), name = "Mira"))
        LocalApi.idleUntil { ProfileModule.selfUserInfo?.name == "Mira" }
        assertEquals(ProfileModule.selfUserInfo!!.name, data(call("getMyUserInfo", "{}")).getString("name"))
        val locale = data(call("getLocaleInfo", "{}"))
        assertEquals(App.instance.languageManager.languageCode, locale.getString("language_code"))
        // Only the presence of country_code is checked, not its value.
        assertTrue(locale.has("country_code"))
    }

    @Test
    fun `onNetworkRequest sends the page's request to the app's server and gives the page its reply`() {
        // Port 0 lets the system pick a free port. The handler records each request body by path
        // and replies code 0 with pong 1.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        val asked = ConcurrentHashMap<String, String>()
        server.createContext("/web/ping") { exchange ->
            asked[exchange.requestURI.path] = exchange.requestBody.readBytes().decodeToString()
            val body = """{"code":0,"data":{"pong":1}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        restore += { server.stop(0) }
        // The app's server is the local one: its base url as the network config gives it.
        val service = App.instance.networkService as NetworkService
        val configField = NetworkService::class.java.getDeclaredField("config").apply { isAccessible = true }
        val config = configField.get(service) as NetworkConfig
        // Only getBaseUrl is changed. Every other NetworkConfig method is forwarded to the saved
        // config, and a no-argument call arrives with null args, hence emptyArray.
        configField.set(service, Proxy.newProxyInstance(NetworkConfig::class.java.classLoader, arrayOf(NetworkConfig::class.java)) { _, method, args ->
            if (method.name == "getBaseUrl") "http://localhost:${server.address.port}/" else method.invoke(config, *(args ?: emptyArray()))
        })
        restore += { configField.set(service, config) }
        // The app's API host (its host group puts its own name in the url) is found at the local server.
        val clientField = NetworkService::class.java.getDeclaredField("protocolHttpClient\$delegate").apply { isAccessible = true }
        val client = clientField.get(service)
        // newBuilder keeps the existing client's settings, and only the resolver changes: every
        // host name resolves to the loopback address.
        clientField.set(service, lazyOf(service.getProtocolHttpClient().newBuilder().dns(object : okhttp3.Dns { override fun lookup(hostname: String) = listOf(InetAddress.getLoopbackAddress()) }).build()))
        restore += { clientField.set(service, client) }

        // The page's path api/web/ping reaches the server as /web/ping, with the data string as
        // the body. The reply's data is the server's JSON as a string.
        val reply = answer(call("onNetworkRequest", """{"method":"post","path":"api/web/ping","data":"{\"n\":1}"}"""))
        assertEquals(reply.toString(), """{"n":1}""", asked["/web/ping"])
        assertEquals(1, JSONObject(reply.getString("data")).getJSONObject("data").getInt("pong"))
    }

    @Test
    fun `log, stat, reportWebInfo and reportAfBackEvent reach the log, the statistics and the attribution, a reportWebInfo without version is refused`() {
        call("log", """{"tag":"act","msg":"opened","xlog":true}""")

        // This is the map behind registerReporter. The FIREBASE entry is put back afterwards, or
        // removed if there was none.
        val reporters = Class.forName("com.lanlatix.frame.statistics.report.ReportersKt").getDeclaredField("reporters")
            .apply { isAccessible = true }.get(null) as MutableMap<ReportType, EventReporter>
        val before = reporters[ReportType.FIREBASE]
        restore += { if (before != null) reporters[ReportType.FIREBASE] = before else reporters.remove(ReportType.FIREBASE) }
        val events = ConcurrentHashMap<String, String?>()
        // Records each event's action parameter under its event name.
        registerReporter(ReportType.FIREBASE) { name, params -> events[name] = params.getString("action") }
        assertEquals(0, answer(call("stat", """{"event_id":"web_act","events":{"action":"open"}}""")).getInt("code"))
        // The event reaches the reporter later, so the test waits for it before reading.
        LocalApi.idleUntil { events.containsKey("web_act") }
        assertEquals("open", events["web_act"])

        // A page that sends no version is told its data is wrong (code 5), and its next report goes through.
        assertEquals(5, answer(call("reportWebInfo", "{}")).getInt("code"))
        call("reportWebInfo", """{"version":"2.4.1"}""")
        assertEquals("2.4.1", WebLocalService.webVersion)

        val attribution = AttributionModule.service
        restore += { AttributionModule.service = attribution }
        val reported = mutableListOf<String>()
        // Everything delegates to the real attribution service except reportEvent, which records
        // the name with the params map, so the params print as {from=act}.
        AttributionModule.service = object : IAttributionService by attribution {
            override fun getService(): IAttributionService = this
            override fun reportEvent(name: String, params: Map<String, Any?>?) { reported += "$name $params" }
        }
        call("reportAfBackEvent", """{"event_name":"af_back","params":{"from":"act"}}""")
        assertEquals(listOf("af_back {from=act}"), reported)
    }

    @Test
    fun `switchHighPotentialVibration sets the user's prompt on the server and isHighPotentialVibrationOpen reads it`() {
        signIn(1001L, "tok-1")
        val asked = mutableListOf<String>()
        // Both replies set the prompt's config, keyed by the decor type's value, to "1". asked
        // collects the API methods that are called, and the update must be the first.
        val type = DecorType.HIGH_POTENTIAL_VIBRATION_PROMPT.value
        useApi(userDecorManager, "profileHttpService", LocalApi.of(UserApi::class.java, mapOf(
            "updateCommonConfig" to """{"configs":{"$type":"1"},"ts":1}""",
            "getUserConfig" to """{"configs":{"$type":"1"},"ts":1}""",
        ), asked))
        assertTrue(data(call("switchHighPotentialVibration", """{"open":true}""")).getBoolean("open"))
        assertEquals("updateCommonConfig", asked.first())
        assertTrue(data(call("isHighPotentialVibrationOpen", "{}")).getBoolean("open"))
    }

    @Test
    fun `showWheelDatePickerDialog opens the picker and sends the page the date picked`() {
        // The picker offers the last two months.
        val time = System.currentTimeMillis() - 10 * 24 * 3600 * 1000L
        // Ten days ago lies inside the two months the picker offers, so it opens with success.
        assertTrue(data(call("showWheelDatePickerDialog", """{"time":$time}""")).getBoolean("success"))
        val picker = page.supportFragmentManager.findFragmentByTag(WheelDatePickerDialogFragment.SIMPLE_NAME)!!
        // Confirming without scrolling picks the given date. The app then sends the page a
        // notifyMessage script naming selectDate with that date formatted by TimeUtils.
        picker.requireView().findViewById<View>(com.lanlatix.alrivio.rank.R.id.tv_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val script = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(script, script.contains("notifyMessage") && script.contains("selectDate") && script.contains(TimeUtils.formatDate(time)))
    }

    @Test
    fun `playSound plays the page's sound through the app's sound player`() {
        assertEquals(0, answer(call("playSound", """{"soundName":"web_win","soundType":0}""")).getInt("code"))
        // A player registered under the sound name shows that the sound went through the app's
        // sound player.
        assertNotNull((App.instance.soundPlayer as SoundPlayer).getPlayerForFile("web_win"))
    }

    @Test
    fun `stopSound stops the sound the page played from its url`() {
        val url = "http://203.0.113.10/act/win.mp3"
        // Where the download manager keeps the url's file (so no network is asked).
        val kept = storageService.fileStorage.file(url.toFilePath()).file.apply { parentFile?.mkdirs(); writeText("mp3") }
        val sounds = App.instance.soundPlayer as SoundPlayer
        answer(call("playSound", """{"soundName":"$url","soundType":0}"""))
        // The url is served from the stored file, so the player is keyed by that file's absolute
        // path.
        LocalApi.idleUntil { sounds.getPlayerForFile(kept.absolutePath) != null }
        // The sound pool is a device: its load of the file is reported done here.
        val player = sounds.getPlayerForFile(kept.absolutePath) as SoundPoolPlayer
        // Reading value creates the player's by-lazy SoundPool if needed. Reporting the path as
        // loaded lets the queued play start.
        val pool = SoundPoolPlayer::class.java.getDeclaredField("soundPool\$delegate").apply { isAccessible = true }.get(player) as Lazy<*>
        shadowOf(pool.value as SoundPool).notifyPathLoaded(kept.absolutePath, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sounds.isPlaying(kept.absolutePath))
        assertEquals(0, answer(call("stopSound", """{"soundName":"$url"}""")).getInt("code"))
        assertFalse(sounds.isPlaying(kept.absolutePath))
    }

    @Test
    fun `reward, gameSkin and openAppSettings refresh the wallet, give the skin folders and open the app's settings`() {
        // The wallet holds the balance it last fetched; a reward drops it, so the next read asks the server again.
        useApi(walletManager, "walletHttpService", LocalApi.of(WalletHttpService::class.java,
            mapOf("getCurrency" to """{"user_id":1001,"balances":[{"code":0,"balance":500}]}""")))
        // Fills the wallet's cache with 500 coins from the API set just above.
        runBlocking { walletManager.getBalances(setOf(Currency.Coin)) }
        assertEquals(500L, walletManager.getBalance(Currency.Coin))
        assertEquals(0, answer(call("reward", "{}")).getInt("code"))
        // After reward the cached balance is gone, and getBalance reads 0 until the next fetch.
        assertEquals(0L, walletManager.getBalance(Currency.Coin))
        val skins = data(call("gameSkin", "{}"))
        assertEquals(FilePath.gameSkinPath, skins.getString("skinPath"))
        assertEquals(FilePath.defaultGameSkinPath, skins.getString("defaultSkinPath"))
        assertEquals(0, answer(call("openAppSettings", "{}")).getInt("code"))
        val settings = shadowOf(page).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent names this app's package as a package: URI.
        assertEquals("package:${app.packageName}", settings.dataString)
    }
}
