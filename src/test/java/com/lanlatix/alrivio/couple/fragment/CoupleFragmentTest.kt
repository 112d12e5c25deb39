/*
 * Four Robolectric tests drive the /couple fragment inside a plain FragmentActivity. In each test,
 * coupleManager's couple service delegate is swapped by reflection for an IntimacyApi proxy. Two
 * tests also replace the profile service with one that delegates to a new service but fails
 * decoration lookups and returns no scores. Each test adds the fragment with extra_uid 42 through
 * commitNow and idles the main looper. It then reads the adapter's list, lays out the RecyclerView
 * to read row texts, or drives socket notices and lifecycle changes. Both replaced services are
 * put back after every test.
 */
package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.alrivio.testService
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backpack.CpListResponse
import app.net.ApiResponse
import app.torlavel.CoupleData
import app.torlavel.FriendData
import app.torlavel.TorlaVelDividerItemData
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.couple.manager.CoupleManager
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModel
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import couple.api.IntimacyApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The profile's `/couple` tab (as UserProfileActivity makes it) of another user: the couple card with the partner, then the
 * friends and the empty friend slots, as user/getIntimacyInfo answers them.
 */
@RunWith(RobolectricTestRunner::class)
class CoupleFragmentTest {
    /**
     * coupleManager is shared by all tests in the process, so its service delegate is reached by
     * reflection and its value before any swap is kept.
     */
    private val serviceField = coupleManager.javaClass.getDeclaredField("coupleHttpService\$delegate").apply { isAccessible = true }
    private val original = serviceField.get(coupleManager)
    /**
     * The profile service in place before a test replaces it, handed back as testService in
     * restore.
     */
    private val originalProfile = ProfileModule.service

    /**
     * Runs after each test, pass or fail, so a failed test does not leave its services to the next
     * one.
     */
    @After
    fun restore() {
        serviceField.set(coupleManager, original)
        ProfileModule.testService = originalProfile
    }

    @Test
    fun `the couple tab lists the couple, the friends and the empty slots, each pair with how long it has been together`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Both pairs got together 2 h 5 min ago.
        val since = System.currentTimeMillis() - 125 * 60_000L
        // One couple, Mira (cpUid 43), and one intimacy friend, Ola (cpUid 44), both dated with
        // the same since.
        val json = """{"code":0,"data":{"cpList":[{"intimacyId":5,"cpUid":43,"cpName":"Mira","status":1,"level":2,"intimacyValue":120,"coupleTime":$since}],
            "intimacyList":[{"intimacyId":6,"cpUid":44,"cpName":"Ola","level":1,"intimacyValue":30,"coupleTime":$since}],"friendshipCount":3}}"""
        val response: ApiResponse<*> = Gson().fromJson(json, object : TypeToken<ApiResponse<CpListResponse>>() {}.type)
        // Only getIntimacyInfo succeeds, and any other call gets a Failure.
        val api = Proxy.newProxyInstance(IntimacyApi::class.java.classLoader, arrayOf(IntimacyApi::class.java)) { _, method, _ ->
            if (method.name == "getIntimacyInfo") Resource.Success(response) else Resource.Failure(CommonDataNullError())
        }
        serviceField.set(coupleManager, lazyOf(api))
        // The guard switch and the scores come from the profile service: switch unknown, no scores.
        val inert = ProfileModule.createService()
        // Kotlin delegation forwards every member not overridden here to inert.
        ProfileModule.testService = object : IProfileService by inert {
            // Returns this object rather than forwarding to inert, so lookups through getService
            // still reach these overrides.
            override fun getService(): IProfileService = this
            override suspend fun fetchDecorations(uid: Long, types: Set<DecorType>, refresh: Boolean): Resource<Map<DecorType, DecorItem>> =
                Resource.Failure(CommonDataNullError())
            override suspend fun fetchUserScores(uids: Set<Long>) = Resource.Success(emptyMap<Long, Long>())
        }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment is made through the router, as the profile makes the tab, and its uid comes
        // from the extra_uid argument.
        val page = Router.getFragment("/couple") as CoupleFragment
        page.arguments = Bundle().apply { putLong("extra_uid", 42L) }
        // commitNow adds the fragment at once, so its view exists when the looper is idled.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The uid from the argument, 42.
        assertEquals(42L, page.userUid)
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The items the adapter holds, checked before any layout.
        val items = (list.adapter as MultiTypeListAdapter<*>).currentList
        // Exactly one couple item, and it is Mira.
        assertEquals("Mira", items.filterIsInstance<CoupleData>().single().coupleUserInfo?.cpName)
        assertEquals(listOf("Ola"), items.filterIsInstance<FriendData>().map { it.coupleUserInfo.cpName })
        // The list holds two divider items, matched by equality with TorlaVelDividerItemData.
        assertEquals(2, items.count { it == TorlaVelDividerItemData })
        // Measuring with 0 specs and laying out at 1080 × 4000 makes the RecyclerView create and
        // bind rows that can be read as child views.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Collects texts from each laid-out row for four ids; mapNotNull skips ids a row does not
        // have.
        val names = (0 until list.childCount).flatMap { i ->
            val row = list.getChildAt(i)
            listOf(R.id.name_couple_tv, R.id.tv_name, R.id.time_tv, R.id.tv_duration).mapNotNull { row.findViewById<TextView>(it)?.text?.toString() }
        }
        assertTrue(names.toString(), names.containsAll(listOf("Mira", "Ola")))
        // 125 minutes is 02:05. The prefix "02:0" still matches if a minute passes during the run,
        // up to 02:09, and both pairs must show it.
        assertEquals(names.toString(), 2, names.count { it.startsWith("Date duration 02:0") })
    }

    /** With the couple page open, a couple level up and a break-up pushed to the user reload it. */
    @Test
    fun `a couple level up and a break-up reload the open couple page`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Counts the page's couple requests; each one gets a Failure, so only the number of
        // reloads matters.
        var asked = 0
        serviceField.set(coupleManager, lazyOf(Proxy.newProxyInstance(IntimacyApi::class.java.classLoader, arrayOf(IntimacyApi::class.java)) { _, method, _ ->
            if (method.name == "getIntimacyInfo") asked++
            Resource.Failure(CommonDataNullError())
        }))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Router.getFragment("/couple") as CoupleFragment
        page.arguments = Bundle().apply { putLong("extra_uid", 42L) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The couple manager as the app makes it, subscribed to this app's socket notices; the page's view model listens.
        val network = App.instance.networkService
        val uris = listOf("URI_COUPLE_LEVEL_UP_NOTIFY", "URI_COUPLE_RELEASED_NOTIFY")
        // Subscriber counts per notice uri, 0 for a uri with no entry.
        val subscribers = { uris.map { network.notifyMap[it]?.size() ?: 0 } }
        // Taken before the new manager exists, so the wait below sees its subscriptions even if
        // others were already there.
        val before = subscribers()
        // A new manager made as the app makes it, with the host's activity-scoped CoupleViewModel
        // as its listener.
        CoupleManager().addListener(ViewModelProvider(host)[CoupleViewModel::class.java])
        // dispatchNotify is private and takes three strings, so it is reached by reflection.
        val dispatch = network.javaClass.getDeclaredMethod("dispatchNotify", String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
        // The manager subscribes on the network's own thread: both its subscriptions are waited for.
        LocalApi.idleUntil { subscribers().zip(before).all { (now, then) -> now > then } }
        for ((uri, json) in listOf(
            "URI_COUPLE_LEVEL_UP_NOTIFY" to """{"uid":42,"name":"Adam","avatar":"","otherUid":43,"otherName":"Mira","otherAvatar":"","level":2}""",
            "URI_COUPLE_RELEASED_NOTIFY" to """{"type":1,"userInfo":{"intimacyId":5,"cpUid":43,"cpName":"Mira"}}""",
        )) {
            // The request count before this notice, which shadows the subscriber snapshot above.
            val before = asked
            // Delivers the notice as if the socket had received it.
            dispatch.invoke(network, uri, json, "ok")
            // Waits until the reload reaches the proxy, then asserts with the uri as the message,
            // so the failing notice is named.
            LocalApi.idleUntil { asked > before }
            assertTrue(uri, asked > before)
        }
    }

    /** The couple row shows the pair's intimacy, and after a break-up it reads "None" with no intimacy left. */
    @Test
    fun `after a break-up the couple row shows no intimacy`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // A couple with intimacyValue 600 that got together now.
        val couple = """{"intimacyId":5,"cpUid":43,"cpName":"Mira","status":1,"level":1,"intimacyValue":600,"coupleTime":${System.currentTimeMillis()}}"""
        // Read by the proxy on every call, so changing it later changes the next answer.
        var cpList = "[$couple]"
        // The answer is parsed from the current cpList on each call, not once.
        serviceField.set(coupleManager, lazyOf(Proxy.newProxyInstance(IntimacyApi::class.java.classLoader, arrayOf(IntimacyApi::class.java)) { _, method, _ ->
            if (method.name != "getIntimacyInfo") Resource.Failure(CommonDataNullError())
            else Resource.Success(Gson().fromJson<ApiResponse<*>>("""{"code":0,"data":{"cpList":$cpList,"intimacyList":[],"friendshipCount":0}}""",
                object : TypeToken<ApiResponse<CpListResponse>>() {}.type))
        }))
        val inert = ProfileModule.createService()
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override suspend fun fetchDecorations(uid: Long, types: Set<DecorType>, refresh: Boolean): Resource<Map<DecorType, DecorItem>> =
                Resource.Failure(CommonDataNullError())
            override suspend fun fetchUserScores(uids: Set<Long>) = Resource.Success(emptyMap<Long, Long>())
        }
        // The controller is kept rather than its activity, so the test can pause and resume the
        // host later.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val page = Router.getFragment("/couple") as CoupleFragment
        page.arguments = Bundle().apply { putLong("extra_uid", 42L) }
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The couple row as laid out after the page (re)loads: its name and its intimacy view.
        val row = {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            val card = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<View>(R.id.exp_couple_tv) != null }
            card.findViewById<TextView>(R.id.name_couple_tv).text.toString() to card.findViewById<TextView>(R.id.exp_couple_tv)
        }
        // The row helper idles, lays out and picks the single row that has exp_couple_tv; this
        // call reads the first load.
        val (name, intimacy) = row()
        assertEquals("Mira", name)
        // Shown as the bare value 600.
        assertEquals("600", intimacy.text.toString())
        assertEquals(View.VISIBLE, intimacy.visibility)

        // The couple is broken up: the page reloads when it is resumed.
        cpList = "[]"
        // Pausing and resuming the host resumes the fragment, which asks again and now gets an
        // empty cpList.
        host.pause().resume()
        // The same row after the reload.
        val (after, left) = row()
        // The couple row's name slot reads "None" once no couple is answered.
        assertEquals("None", after)
        // Any visibility but VISIBLE passes, and the message includes the text that was left.
        assertNotEquals("the intimacy ${left.text} is still shown", View.VISIBLE, left.visibility)
    }

    @Test
    fun `the couple tab builds its list again when its view comes back`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Every call fails, so the page is built with no data at all.
        serviceField.set(coupleManager, lazyOf(Proxy.newProxyInstance(IntimacyApi::class.java.classLoader, arrayOf(IntimacyApi::class.java)) { _, _, _ ->
            Resource.Failure(CommonDataNullError())
        }))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Router.getFragment("/couple") as CoupleFragment
        page.arguments = Bundle().apply { putLong("extra_uid", 42L) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Detaching and attaching again destroys the page's view and makes a new one, as a return from the back stack does.
        host.supportFragmentManager.beginTransaction().detach(page).commitNow()
        // Attaching again makes a new view after the detach destroyed the old one.
        host.supportFragmentManager.beginTransaction().attach(page).commitNow()
        // Lets the new view's setup finish before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        // requireView now returns the new view, so this is the new RecyclerView.
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The new list has a GridLayoutManager again, which shows the list was set up for the new
        // view.
        assertTrue(list.layoutManager is GridLayoutManager)
    }
}
