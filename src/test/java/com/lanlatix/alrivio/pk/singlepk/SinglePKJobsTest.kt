/*
 * Runs the single PK flows against the real single PK manager. Its server API is swapped for a
 * local one that answers from a table and records each method that is called. Each test installs
 * replies with answer, then drives a route, a push or a click and idles the main looper. It then
 * checks both the calls recorded in asked and what the screens show. restore puts the manager's
 * own API back after every test. Pushes are delivered by reading the manager's private subscribers
 * and calling onReceive directly, and the panel tests finish their host activity at the end.
 */
package com.lanlatix.alrivio.pk.singlepk

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.pk.api.UserPkApi
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.module.pk.data.SinglePKInfo
import com.lanlatix.alrivio.module.pk.data.SinglePKInviteNotify
import com.lanlatix.alrivio.module.pk.data.SinglePKStatus
import com.lanlatix.alrivio.module.pk.data.SinglePKUserInfo
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.manager.getSinglePKManager
import com.lanlatix.alrivio.pk.singlepk.dialog.AcceptSinglePKDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.CreateSinglePKDialog
import com.lanlatix.alrivio.pk.singlepk.dialog.InviteSinglePKDialog
import com.lanlatix.alrivio.pk.singlepk.floatview.SinglePKLevelHeadlineFloatView
import com.lanlatix.alrivio.pk.singlepk.fragment.RoomSinglePKPanelFragment
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.StartApp
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.network.UriSubscriber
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
import pknotify.SinglePkTimer

@RunWith(RobolectricTestRunner::class)
class SinglePKJobsTest {
    /** The module services (PKModule, CoupleModule, ProfileModule) load as the app's installed modules. */
    @Before
    fun modules() = AAB.init(object : ApplicationProvider {
        override fun getApplication(): android.app.Application = RuntimeEnvironment.getApplication()
    })

    /**
     * The tests rewrite a field on this manager, and restore puts that field back after each test.
     */
    private val manager = getSinglePKManager()
    /**
     * A Kotlin by-lazy property named api is stored in a field named api$delegate that holds the
     * Lazy. Replacing that Lazy changes the API the manager calls.
     */
    private val apiField = manager.javaClass.getDeclaredField("api\$delegate").apply { isAccessible = true }
    /**
     * Read when the test instance is constructed, before any answer call, so it holds the
     * manager's own API.
     */
    private val original = apiField.get(manager)
    /**
     * The names of the API methods called, in call order, as filled in by the local API.
     */
    private val asked = mutableListOf<String>()

    @After
    fun restore() = apiField.set(manager, original)

    /**
     * Each pair maps an API method name to the JSON text it answers with. lazyOf gives an already
     * initialised Lazy, which matches the type of the delegate field.
     */
    private fun answer(vararg replies: Pair<String, String>) =
        apiField.set(manager, lazyOf(LocalApi.of(UserPkApi::class.java, mapOf(*replies), asked)))

    /**
     * Ann creates the PK and holds the left side with 40, and Bo holds the right side with 10. The
     * status decides which layout the panel uses.
     */
    private fun pk(status: SinglePKStatus) = SinglePKInfo(
        pkId = "pk1", pkStatus = status.status, pkCreator = UserInfo.createCacheBean(1L, "Ann"),
        leftPKUserInfo = SinglePKUserInfo(UserInfo.createCacheBean(1L, "Ann"), 40L, 0, null),
        rightPKUserInfo = SinglePKUserInfo(UserInfo.createCacheBean(2L, "Bo"), 10L, 0, null),
    )

    /** The play centre's create route offers the server's durations; the one picked goes to the invite dialog. */
    @Test
    fun `create single PK offers the configured durations and invites with the one picked`() {
        // Two durations, 300 and 600, so the dialog should add two choice views to fl_times.
        answer("getUserPkConfig" to """{"times":[300,600]}""")
        val dialog = JobRoutes.show("/pk/create_single_pk", CreateSinglePKDialog::class.java)
        val times = dialog.requireView().findViewById<ViewGroup>(R.id.fl_times)
        // Read while the dialog is still added. Once the dialog is dismissed,
        // parentFragmentManager throws an IllegalStateException.
        val fragments = dialog.parentFragmentManager
        // Opening the dialog made exactly one server call.
        assertEquals(listOf("getUserPkConfig"), asked)
        assertEquals(2, times.childCount)

        // Picks the second duration, which is 600.
        times.getChildAt(1).performClick()
        dialog.requireView().findViewById<View>(R.id.invite_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if the invite dialog was never added or was added twice.
        val invite = fragments.fragments.filterIsInstance<InviteSinglePKDialog>().single()
        assertEquals(600, invite.selectedPKTime)
        // The create dialog dismisses itself after it hands off to the invite dialog.
        assertFalse(dialog.isAdded)
    }

    /** An invite push opens the accept dialog over the page in front; rejecting answers the server and closes it. */
    @Test
    fun `an invite push opens the accept dialog, reject answers and closes`() {
        // The reject answer also goes through acceptUserPk, and the empty object is the reply to
        // it.
        answer("acceptUserPk" to "{}")
        // Provides the activity in front that the accept dialog is added to.
        val host = JobRoutes.host()
        @Suppress("UNCHECKED_CAST")
        val push = manager.javaClass.getDeclaredField("inviteNotify").apply { isAccessible = true }.get(manager) as UriSubscriber<SinglePKInviteNotify>
        // Rita, uid 5, invites the user to the PK pk9.
        push.onReceive(SinglePKInviteNotify("pk9", UserInfo.createCacheBean(5L, "Rita")))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<AcceptSinglePKDialog>().single()
        assertEquals("Rita", dialog.requireView().findViewById<TextView>(R.id.inviter_name_tv).text.toString())

        dialog.requireView().findViewById<View>(R.id.reject_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("acceptUserPk"), asked)
        assertFalse(dialog.isAdded)
    }

    /** The room's PK page opens the panel route with the PK; a running PK shows both sides, no cancel. */
    @Test
    fun `the single PK panel shows both sides of a running PK`() {
        // The panel reads the PK id and the PK info from these two argument keys.
        val args = Bundle().apply {
            putString("extra_single_pk_id", "pk1")
            putParcelable("extra_single_pk_info", pk(SinglePKStatus.PKing))
        }
        val panel = JobRoutes.add("/pk/single_pk_panel", RoomSinglePKPanelFragment::class.java, args)
        val view = panel.requireView()
        assertEquals("Ann", view.findViewById<TextView>(R.id.creator_name_tv).text.toString())
        assertEquals("Bo", view.findViewById<TextView>(R.id.acceptor_name_tv).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.cancel_btn).visibility)
        // Finishing the host activity tears down the panel so that it does not outlive the test.
        panel.requireActivity().finish()
    }

    /** A waiting PK's panel, opened with its info, shows the waiting layout and its cancel button. */
    @Test
    fun `the single PK panel of a waiting PK offers its cancel`() {
        val args = Bundle().apply {
            putString("extra_single_pk_id", "pk1")
            putParcelable("extra_single_pk_info", pk(SinglePKStatus.Matching))
        }
        val panel = JobRoutes.add("/pk/single_pk_panel", RoomSinglePKPanelFragment::class.java, args)
        assertEquals(View.VISIBLE, panel.requireView().findViewById<View>(R.id.cancel_btn).visibility)
        panel.requireActivity().finish()
    }

    /** A waiting PK's cancel answers the server (a success with no data) and closes its page. */
    @Test
    fun `cancelling a waiting single PK closes its page`() {
        answer("cancelUserPk" to "null")
        val closed = mutableListOf<String>()
        // Collects every page id posted to pageClosed. The observer is kept in a variable so it
        // can be removed afterwards.
        val observer = androidx.lifecycle.Observer<String> { closed += it }
        manager.pageClosed.observeForever(observer)
        val args = Bundle().apply {
            putString("extra_single_pk_id", "pk1")
            putParcelable("extra_single_pk_info", pk(SinglePKStatus.Matching))
        }
        val panel = JobRoutes.add("/pk/single_pk_panel", RoomSinglePKPanelFragment::class.java, args)
        panel.requireView().findViewById<View>(R.id.cancel_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Removed before the asserts, so that a failing assert does not leave the observer
        // attached to the manager.
        manager.pageClosed.removeObserver(observer)
        assertEquals(listOf("cancelUserPk"), asked)
        // The closed page is named by the id given in extra_single_pk_id.
        assertEquals(listOf("pk1"), closed)
        panel.requireActivity().finish()
    }

    /** A headline push shows the level headline float over the page in front. */
    @Test
    fun `a headline push shows the single PK headline float`() {
        // The host activity is the page in front that the float shows over.
        JobRoutes.host()
        @Suppress("UNCHECKED_CAST")
        val push = manager.javaClass.getDeclaredField("headlineNotify").apply { isAccessible = true }.get(manager) as UriSubscriber<SinglePkTimer>
        // Checked as it comes up: the strip slides in, stays 5 s and slides out on its own.
        push.onReceive(SinglePkTimer(pk(SinglePKStatus.PKing), 7L, 30L))
        // The float is added through this window manager, so the test removes it there at the end.
        val windows = WindowManagerProxy.windowManager
        // Lists the float views shown at the moment. single() fails unless exactly one headline
        // float is up.
        val shown = StartApp.shownFloatViews()
        val float = shown.filterIsInstance<SinglePKLevelHeadlineFloatView>().single()
        assertEquals(View.VISIBLE, float.visibility)
        // Taking the view away by hand keeps the float from staying on screen into later tests.
        windows.removeView(float)
    }
}
