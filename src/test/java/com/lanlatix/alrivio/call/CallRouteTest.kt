/*
 * Opens the call page and the match page through their Router paths under Robolectric, after setUp
 * has swapped, by reflection, the call manager's and match manager's APIs, the App's media service
 * and the profile service for objects defined here. Each test records what reaches those APIs and
 * the RTC engine in joined, matchRequests and engineCalls. It then runs the main looper until the
 * expected state shows up and asserts on the views bound from the page's layout. tearDown leaves
 * the call, then puts back the profile service and the App's media service.
 */
package com.lanlatix.alrivio.call

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import alrivio.call.ui.ActivityCallBinding
import alrivio.call.ui.ActivityCallMatchBinding
import app.lorsafen2.ChanceResponse
import app.lorsafen2.LorsaFenRequest
import app.lorsafen2.QueryMatchResponse
import app.lorsafen2.TakeOrderRequest
import app.lorsafen2.TakeOrderResponse
import app.lorsafen2.TopicsRequest
import app.lorsafen2.TopicsResponse
import app.net.ApiResponse
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.call.api.CallApi
import com.lanlatix.alrivio.call.manager.callManager
import com.lanlatix.alrivio.call.match.CallMatchActivity
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.room.gift.RoomGiftPanelFragment
import com.lanlatix.alrivio.call.match.manager.callMatchManager
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.call.viewmodel.CallViewModelFactory
import com.lanlatix.alrivio.module.call.data.EnterCallInfo
import com.lanlatix.alrivio.module.call.data.JoinCallFrom
import com.lanlatix.alrivio.module.call.data.LeaveCallReason
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.media.MediaConfig
import com.lanlatix.frame.media.MediaService
import com.lanlatix.frame.media.data.RtcType
import media.rtc.RtcEngine2
import media.rtc.RtcEventListener
import java.lang.reflect.Proxy
import java.util.Collections
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TimeUtils
import joincall.JoinCallReq
import joincall.JoinCallRes
import kotlinx.coroutines.runBlocking
import lorsafen.LorsaFenApi
import android.util.LruCache
import com.lanlatix.alrivio.call.match.datasource.local.CallMatchLocalService
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.alrivio.profile.manager.userInfoCacheManager
import com.lanlatix.frame.cache.bean.BaseCacheBeanManager
import com.lanlatix.frame.cache.bean.Cache
import com.lanlatix.frame.storage.sp.AppPref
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
import java.time.Duration
import androidx.fragment.app.FragmentActivity

/** The call page and the match page, opened by their routes, on local stand-ins of the app's server. */
@RunWith(RobolectricTestRunner::class)
class CallRouteTest {
    /**
     * Every JoinCallReq passed to callApi.joinCall, in call order; the first test expects exactly
     * one entry.
     */
    private val joined = mutableListOf<JoinCallReq>()
    /**
     * Every request passed to matchApi.addVoiceMatching; the match-page test expects exactly one.
     */
    private val matchRequests = mutableListOf<LorsaFenRequest>()

    /**
     * Wraps data in {"code":0,"data":...} and parses it with Gson into ApiResponse<T>; reified T
     * lets the TypeToken keep the generic type, so reply<TopicsResponse>(...) parses data as
     * TopicsResponse, and passing "null" gives a response whose data is null.
     */
    private inline fun <reified T> reply(data: String): Resource.Success<ApiResponse<T>> =
        Resource.Success(Gson().fromJson("""{"code":0,"data":$data}""", object : TypeToken<ApiResponse<T>>() {}.type))

    // The app's server is not here: these answer for it.
    private val callApi = object : CallApi {
        // Records the request, then answers with token "t"; the first test later expects that
        // token as the first joinChannel argument.
        override suspend fun joinCall(request: JoinCallReq): Resource<out ApiResponse<JoinCallRes>> {
            joined += request
            return reply("""{"token":"t","rtcType":1}""")
        }

        override suspend fun leaveCall(request: JoinCallReq) = reply<Any>("{}")
    }

    /**
     * Only addVoiceMatching records its request; every other method returns a fixed reply.
     */
    private val matchApi = object : LorsaFenApi {
        override suspend fun addVoiceMatching(request: LorsaFenRequest): Resource<out ApiResponse<Any>> {
            matchRequests += request
            return reply("{}")
        }
        override suspend fun queryVoiceMatching(request: LorsaFenRequest) = reply<QueryMatchResponse>("{}")
        // This reply is what the call-page test later sees as "Topic item: Music" and as a visible
        // common label layout.
        override suspend fun getLorsafenTopics(request: TopicsRequest) =
            reply<TopicsResponse>("""{"topics":["Music"],"commonTags":[{"id":1,"text":"Travel","icon":""}]}""")
        override suspend fun getLorsafenChance(userDeviceId: String, userNewDeviceId: String) = reply<ChanceResponse>("{}")
        // takeMatchOrder and showUserinfo answer with null data.
        override suspend fun takeMatchOrder(request: TakeOrderRequest) = reply<TakeOrderResponse>("null")
        override suspend fun cancelVoiceMatching(request: LorsaFenRequest) = reply<Any>("{}")
        override suspend fun showUserinfo(uid: Long) = reply<UserInfo>("null")
    }

    private val app: Application = RuntimeEnvironment.getApplication()

    // The media SDK's native code does not run here (a device): the media service drives an engine that notes its calls.
    private val engineCalls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * The media service gets token "t" for any channel, has effects enabled, and is given an
     * engine made by a dynamic proxy.
     */
    private val media = MediaService(object : MediaConfig {
        override fun getContext() = app
        override suspend fun fetchToken(channelId: String, rtcType: RtcType): Resource<String> = Resource.Success("t")
        override fun isEffectDisabled() = false
        // The proxy handler answers getRtcType with the requested type. It logs every other call
        // as its name plus the comma-joined arguments in parentheses, e.g.
        // muteLocalAudioStream(true). It returns 0 for methods with a primitive int return type
        // and null for all others.
        override fun createEngine(rtcType: RtcType, callback: RtcEventListener): RtcEngine2 =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RtcEngine2::class.java)) { _, method, args ->
                if (method.name == "getRtcType") return@newProxyInstance rtcType
                // A call with no arguments is logged as its bare name, since args is null then.
                engineCalls += method.name + (args?.joinToString(",", "(", ")") ?: "")
                if (method.returnType == Int::class.javaPrimitiveType) 0 else null
            } as RtcEngine2
    })
    /**
     * A Kotlin `by lazy` property is stored in a field named <name>$delegate; this opens App's
     * mediaService delegate so setUp can put in lazyOf(media) and tearDown can restore the saved
     * one.
     */
    private val appMedia = App::class.java.getDeclaredField("mediaService\$delegate").apply { isAccessible = true }
    /**
     * Read while the test instance is built, before setUp replaces it; JUnit builds a new instance
     * per test, so each test saves the delegate as it stands at its start.
     */
    private val realMedia = appMedia.get(app)
    /**
     * Saved so tearDown can restore ProfileModule.service after setUp replaces it with a fresh
     * createService().
     */
    private val profiles = ProfileModule.service

    // The call page asks its topics through the match view model it shares with the match pages.
    private val topicsApi = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only the call page needs this; every other activity is left alone.
            if (activity !is CallActivity) return
            val viewModel = ViewModelProvider(activity, CallViewModelFactory())[CallMatchViewModel::class.java]
            inject(viewModel, "callMatchHttpService", matchApi)
        }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Replaces a by-lazy property's delegate with an already-initialized Lazy holding value, so
     * the property returns value on every later read; getDeclaredField looks only in the target's
     * own class, so a property declared in a superclass throws NoSuchFieldException.
     */
    private fun inject(target: Any, lazyField: String, value: Any) =
        target.javaClass.getDeclaredField("$lazyField\$delegate").apply { isAccessible = true }.set(target, lazyOf(value))

    /**
     * Runs the main looper's due tasks until done() holds or 10 seconds of wall-clock time pass; a
     * timeout returns silently, so the next assertion reports it, and idle() does not move the
     * Robolectric clock, so delayed tasks stay queued.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(app)
        // RECORD_AUDIO is granted on the shadow application, so permission checks for it succeed.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ProfileModule.service = ProfileModule.createService()
        // This runs after realMedia was captured when the instance was built, so tearDown has the
        // earlier delegate to put back.
        appMedia.set(app, lazyOf(media))
        inject(callManager, "callApi", callApi)
        inject(callMatchManager, "callMatchHttpService", matchApi)
        // Registered after the injections and unregistered first in tearDown, so only activities
        // built within a test see it.
        app.registerActivityLifecycleCallbacks(topicsApi)
    }

    @After
    fun tearDown() {
        app.unregisterActivityLifecycleCallbacks(topicsApi)
        // runBlocking waits for the suspend leave to finish before the media service is swapped
        // back below.
        runBlocking { callManager.leaveCall(LeaveCallReason.INITIATIVE, true) }
        ProfileModule.service = profiles
        appMedia.set(app, realMedia)
    }

    @Test
    fun `starting a call joins it and opens the call page, whose mic button goes to the call`() {
        // The plain host only records the activities it starts; the shadow does not launch them,
        // so each test builds the started page itself.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The match page starts the call so, with the room and the peer it matched.
        assertTrue(Router.build(host, "/call/chat").withParcelable("extra_enter_call_info", EnterCallInfo(77, 9, JoinCallFrom.MATCH)).start())
        // The join has already been requested once the router has started an activity, which the
        // assertions right after rely on.
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(listOf(JoinCallReq(77, JoinCallFrom.MATCH, 9)), joined)
        assertTrue(callManager.isInCall)
        // The failure message is the full list of logged engine calls.
        assertTrue(engineCalls.toString(), engineCalls.any { it.startsWith("joinChannel(t,77,") })
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CallActivity::class.java.name, intent.component?.className)

        // setup() drives create, start, resume and visible; onActivityCreated has injected
        // matchApi into the page's view model by then.
        val controller = Robolectric.buildActivity(CallActivity::class.java, intent).setup()
        // The layout's root view is the first child of android.R.id.content, which the generated
        // binding is bound to.
        val binding = ActivityCallBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        idleUntil { binding.topicsText.text.isNotEmpty() }
        assertEquals("Topic item: Music", binding.topicsText.text.toString())
        assertEquals(View.VISIBLE, binding.commonLabelLayout.visibility)
        // idleFor moves the Robolectric clock on by one second and runs the tasks that fall due,
        // so the elapsed-time text reads formatDuration(1000).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(TimeUtils.formatDuration(1000L), binding.spendTimeText.text.toString())

        binding.micIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(engineCalls.contains("muteLocalAudioStream(true)"))
        // createdFromResId tells which drawable resource the mic ImageView now shows.
        assertEquals(R.drawable.call_mic_close_ic, shadowOf(binding.micIcon.drawable).createdFromResId)
        controller.destroy()
    }

    @Test
    fun `the match page starts matching at once and shows it is matching`() {
        // No gender chosen and no own profile, whatever an earlier test's user left in the stored and cached profile.
        CallMatchLocalService.selectGender = Gender.NO_INIT.gender
        AppPref.setUserInfoJson("")
        // The user-info cache manager's cache and that Cache's cacheMap are both by-lazy
        // properties; reading .value creates them if needed, and evictAll empties the LruCache of
        // cached profiles.
        val cache = BaseCacheBeanManager::class.java.getDeclaredField("cache\$delegate").apply { isAccessible = true }.get(userInfoCacheManager) as Lazy<*>
        (Cache::class.java.getDeclaredField("cacheMap\$delegate").apply { isAccessible = true }.get(cache.value) as Lazy<*>).value.let { (it as LruCache<*, *>).evictAll() }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(Router.build(host, "/call/match/matching").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CallMatchActivity::class.java.name, intent.component?.className)

        val controller = Robolectric.buildActivity(CallMatchActivity::class.java, intent).setup()
        val binding = ActivityCallMatchBinding.bind(controller.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Waits for both the recorded request and the status text.
        idleUntil { matchRequests.isNotEmpty() && binding.matchStatusText.text.isNotEmpty() }
        // No gender chosen yet and no own profile: the match looks for women.
        assertEquals(true, matchRequests.single().isFemale)
        assertEquals(app.getString(R.string.call_matching), binding.matchStatusText.text.toString())
        assertEquals(View.VISIBLE, binding.svgaView.visibility)
        assertEquals(View.GONE, binding.rematchLayout.visibility)
        controller.destroy()
    }
    @Test
    fun `the call page's gift button opens the gift panel, sending to the peer`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertTrue(Router.build(host, "/call/chat").withParcelable("extra_enter_call_info", EnterCallInfo(78, 9, JoinCallFrom.MATCH)).start())
        idleUntil { shadowOf(host).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(CallActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val call = controller.get()
        ActivityCallBinding.bind(call.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).giftIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The panel is found by its fragment tag; isResumed shows it was committed and brought to
        // the host's resumed state by the idle above.
        val panel = call.supportFragmentManager.findFragmentByTag("SendGiftPanel")
        assertTrue("$panel", panel is RoomGiftPanelFragment && panel.isResumed)
        // The selected recipients hold exactly the peer uid 9 given in EnterCallInfo.
        assertEquals(setOf(9L), GiftModule.getViewModel(call)!!.selectedUidSet)
        controller.destroy()
    }
}
