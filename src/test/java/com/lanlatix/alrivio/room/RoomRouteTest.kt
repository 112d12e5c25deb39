package com.lanlatix.alrivio.room

import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomRouteTest {

    /** As search results and the live-over page open a room: the room page comes up, and with no room joined it closes. */
    @Test
    fun `the room route opens the room page, which closes when no room is joined`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        RoomSdkService.install(RoomSdkServiceImpl(App.instance.mediaService, AppSupplier().getStatReporter()))
        // The route's interceptor joins the room first (EnterRoomUriInterceptorTest), then opens this page.
        assertEquals(RoomActivity::class.java, Router.findClass("/room"))

        val room = Robolectric.buildActivity(RoomActivity::class.java).setup()
        assertTrue(room.get().isFinishing)
        room.pause().stop().destroy()
    }
}
