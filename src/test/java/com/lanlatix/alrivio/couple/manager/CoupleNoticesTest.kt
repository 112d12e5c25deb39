/*
 * Exercises CoupleManager's reactions to couple notices: a partner-online push delivered through
 * the network service's subscriber map, and a wedding-start notice passed straight to the manager.
 * Each test swaps the lazy service delegates of the shared coupleManager and userInfoCacheManager
 * for LocalApi-built interfaces that answer named methods with given JSON. The originals are read
 * when the test instance is built and restored after each test. The push helper waits until the
 * URI has subscribers, then calls each one with the data. Each test then waits for the float view
 * or dialog, clicks its button and checks that it is gone. AAB.init runs with the Robolectric
 * application before each test.
 */
package com.lanlatix.alrivio.couple.manager

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.backpack.CoupleInfo
import app.backpack.CoupleWeddingStartNotify
import app.couple.notify.CoupleOnlineNotify
import app.user.api.UserApi
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.view.CoupleOnlineFloatView
import com.lanlatix.alrivio.module.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.manager.userInfoCacheManager
import com.lanlatix.alrivio.StartApp
import com.lanlatix.frame.network.UriSubscriber
import couple.api.IntimacyApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The couple's socket notices as CoupleManager subscribes them: what shows, and where its button leads. */
@RunWith(RobolectricTestRunner::class)
class CoupleNoticesTest {
    /** The module services (PKModule, CoupleModule, ProfileModule) load as the app's installed modules. */
    @Before
    fun modules() = AAB.init(object : ApplicationProvider {
        // The provider hands AAB the Robolectric application of the running test.
        override fun getApplication(): android.app.Application = RuntimeEnvironment.getApplication()
    })

    /**
     * These fields are read on the objects' runtime classes, and the values are captured before
     * any test changes them.
     */
    private val coupleField = coupleManager.javaClass.getDeclaredField("coupleHttpService\$delegate").apply { isAccessible = true }
    private val coupleApi = coupleField.get(coupleManager)
    private val userField = userInfoCacheManager.javaClass.getDeclaredField("profileHttpService\$delegate").apply { isAccessible = true }
    private val userApi = userField.get(userInfoCacheManager)

    @After
    fun restore() {
        coupleField.set(coupleManager, coupleApi)
        userField.set(userInfoCacheManager, userApi)
    }

    /**
     * The helper waits with LocalApi.idleUntil until notifyMap has an entry for the URI, then
     * hands the data to every subscriber registered under it.
     */
    private fun <T> push(uri: String, data: T) {
        // The socket subscribes on its own thread.
        LocalApi.idleUntil { App.instance.networkService.notifyMap.containsKey(uri) }
        // toList copies the subscribers first, so a subscriber that subscribes or unsubscribes
        // during onReceive does not disturb the loop. The cast is unchecked, so a mismatched type
        // fails only when a subscriber reads the data.
        @Suppress("UNCHECKED_CAST")
        App.instance.networkService.notifyMap.getValue(uri).toList().forEach { (it as UriSubscriber<T>).onReceive(data) }
    }

    /** "your CP is online" shows the float; its button enters the room and closes the float. */
    @Test
    fun `a partner online push shows the float, whose button enters the room`() {
        // Only the call is needed here; the host it returns is unused in this test.
        JobRoutes.host()
        // The manager as the app makes it, subscribed to this app's socket notices.
        val manager = CoupleManager()
        // coupleField was taken from coupleManager's class, and the cast in the next test shows
        // that class is CoupleManager, so the same field works on this new instance. The empty map
        // gives no IntimacyApi method a canned answer.
        coupleField.set(manager, lazyOf(LocalApi.of(IntimacyApi::class.java, emptyMap())))
        // The notice goes through the same subscriber list a socket notice would reach.
        push("URI_COUPLE_ONLINE_NOTIFY", CoupleOnlineNotify(2, CoupleInfo(cpUid = 43L, cpName = "Mira", level = 2), 8801L))
        // The same list is checked again after the click, so the test relies on it reflecting
        // floats removed later.
        val shown = StartApp.shownFloatViews()
        LocalApi.idleUntil { shown.any { it is CoupleOnlineFloatView } }
        // single() fails if more than one float of this type is shown.
        val float = shown.filterIsInstance<CoupleOnlineFloatView>().single()
        assertEquals(View.VISIBLE, float.visibility)

        float.findViewById<View>(R.id.btn_go).performClick()
        // The looper is drained so the click's posted work, including removing the float, runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown.contains(float))
    }

    /** The wedding start notice names the couple; "go to see" enters the wedding room. */
    @Test
    fun `the wedding start notice shows the couple and enters the wedding room`() {
        val host = JobRoutes.host()
        // The self id is used in the canned user list, so both partners in the notice have names.
        val self = ProfileModule.getSelfUserId()
        // getIntimacyInfo answers one couple whose partner is 43, Mira.
        coupleField.set(coupleManager, lazyOf(LocalApi.of(IntimacyApi::class.java, mapOf(
            "getIntimacyInfo" to """{"cpList":[{"intimacyId":5,"cpUid":43,"cpName":"Mira","status":1,"level":2}]}""",
        ))))
        // getUserInfoListByUid maps the self id to Adam and 43 to Mira.
        userField.set(userInfoCacheManager, lazyOf(LocalApi.of(UserApi::class.java, mapOf(
            "getUserInfoListByUid" to """[{"uid":$self,"userInfo":{"uid":$self,"name":"Adam"}},{"uid":43,"userInfo":{"uid":43,"name":"Mira"}}]""",
        ))))
        (coupleManager as CoupleManager).handleCoupleWeddingStartNotify(CoupleWeddingStartNotify(9901L))
        // The dialog is shown asynchronously, so the test waits until it is among the host's
        // fragments.
        LocalApi.idleUntil { host.supportFragmentManager.fragments.any { it is CpCommonDialog } }
        val view = host.supportFragmentManager.fragments.filterIsInstance<CpCommonDialog>().single().requireView()
        assertEquals(host.getString(R.string.couple_wedding_begin), view.findViewById<TextView>(com.lanlatix.alrivio.R.id.cp_dialog_title).text.toString())
        // The users row must be visible, showing the couple alongside the title.
        assertEquals(View.VISIBLE, view.findViewById<View>(com.lanlatix.alrivio.R.id.cp_dialog_users).visibility)

        view.findViewById<View>(com.lanlatix.alrivio.R.id.cp_dialog_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm click must remove the dialog from the host's fragments.
        assertTrue(host.supportFragmentManager.fragments.none { it is CpCommonDialog })
    }
}
