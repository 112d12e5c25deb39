/*
 * Robolectric tests of EnterRoomUriInterceptor on "/room" route requests. enter runs the
 * interceptor with a chain that records each proceed or abort call in a list, idles the main
 * looper, and returns that same live list. A room_id that is not a number, or is 0, aborts;
 * entering the room already joined with success finish set proceeds, finishes the asking activity
 * and moves the request onto the application context. With a seat application pending, a
 * confirmation dialog appears, and declining it aborts.
 */
package com.lanlatix.alrivio.room.interceptor

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.sdk.controller.impl.WPSeatController
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import interceptor.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import route.RouteRequest

@RunWith(RobolectricTestRunner::class)
class EnterRoomUriInterceptorTest {

    /**
     * The list records both the order and the number of chain calls; the assertions expect exactly
     * one entry, so calling both proceed and abort, or neither, fails.
     */
    private fun enter(request: RouteRequest): List<String> {
        val outcome = mutableListOf<String>()
        EnterRoomUriInterceptor().intercept(object : Interceptor.Chain {
            override fun getRequest(): RouteRequest = request
            // The request handed to proceed is ignored; the original request object is what later
            // checks inspect.
            override fun proceed(request: RouteRequest) { outcome += "proceed" }
            override fun abort() { outcome += "abort" }
        })
        // Work posted during intercept runs before the list is returned, but anything left waiting
        // on a dialog can still append to the returned list later.
        shadowOf(Looper.getMainLooper()).idle()
        return outcome
    }

    /** A shared room link carries room_id (inviter_sid is optional): one that names no room ends the route, it does not hang. */
    @Test
    fun `a room link without a valid room id is aborted before any join`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A non-numeric id and the number 0 must both abort.
        assertEquals(listOf("abort"), enter(RouteRequest(activity, "/room").putExtra("room_id", "not-a-number")))
        assertEquals(listOf("abort"), enter(RouteRequest(activity, "/room").putExtra("room_id", "0")))
    }

    /** As room create and live over open the room: the page asking goes once the room opens, the room page starts from the app. */
    @Test
    fun `entering the room already joined, with success finish, proceeds and finishes the asking page`() {
        // Joins with the defaults of JoinedRoom.join; the finally block leaves again so other
        // tests see no room.
        JoinedRoom.join()
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val request = RouteRequest(activity, "/room").putExtra("room_id", "77").putExtra("extra_success_finish_activity", true)
            assertEquals(listOf("proceed"), enter(request))
            // The extra_success_finish_activity flag makes the asking activity finish once the
            // route proceeds.
            assertTrue(activity.isFinishing)
            // assertSame checks identity: after proceeding, the request's context must be the
            // application itself and not the activity.
            assertSame(RuntimeEnvironment.getApplication(), request.context)
        } finally {
            JoinedRoom.leave()
        }
    }

    /** In a room where the user applied for a seat, a link to another room asks first: declining it ends the route. */
    @Test
    fun `declining to leave a seat application for another room aborts the route`() {
        // The joined room here has owner uid 1001, and the link points to room 88, a different
        // room.
        JoinedRoom.join(ownerUid = 1001L)
        try {
            // The on-mic mode setting is set together with the Applied status below, so the
            // interceptor sees both when it runs.
            wpRoomService().roomInfoApi.setRoomSetting(GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value, "0")
            (wpRoomService().micController as WPSeatController).updateApplyOnMicStatus(ApplyOnMicStatus.Applied)
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            // outcome is still empty when enter returns, because the interceptor waits on the
            // dialog; it is the same list that the decline later fills.
            val outcome = enter(RouteRequest(activity, "/room").putExtra("room_id", "88"))
            // Exactly one CommonDialog must be on the activity's manager.
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
            // Declining means clicking tvCancel in the dialog's bound layout.
            LayoutCommonDialogBinding.bind(dialog.requireView()).tvCancel.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("abort"), outcome)
        } finally {
            (wpRoomService().micController as WPSeatController).updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
            // The apply status was reset to NotApplied just above, before leaving, so the next
            // test starts without a pending application.
            JoinedRoom.leave()
        }
    }
}
