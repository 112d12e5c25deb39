/*
 * Checks that fetching another room's details leaves the joined room's settings alone. The test
 * joins a room and sets a global room config value of "2" on the room attribute controller. It
 * then swaps the controller's lazy HTTP service for a LocalApi that describes room 88 and answers
 * the global config with "1". It fetches room 88 and checks that the tags for that config type are
 * still "2". The real service is restored and the room left in finally.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import app.room.api2.RoomApi
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.room.JoinedRoom
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WPAttrControllerTest {

    /** A party's page asks the details of another room while the user sits in room 77: room 77's settings stay. */
    @Test
    fun `details of another room leave the joined room's configs`() {
        JoinedRoom.join()
        // The cast reaches the controller's private HTTP delegate field; it throws
        // ClassCastException if the service holds another type.
        val attr = wpRoomService().roomInfoApi as WPAttrController
        val http = WPAttrController::class.java.getDeclaredField("roomHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(attr)
        val type = GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value
        try {
            // Set before the API is swapped, so the value comes from the joined room and not from
            // the local answers.
            attr.setRoomSetting(type, "2")
            http.set(attr, lazyOf(LocalApi.of(RoomApi::class.java, mapOf(
                "getRoomInfo" to """{"roomInfos":[{"roomId":88,"name":"Other","ownerUid":88,"picurl":"","persons":1,"playingSolnoTo":false,""" +
                    """"pkIcon":false,"roomRocketUrl":"","familyCoverBorder":"","gamePkIcon":false,"ownerFlag":"","ownerName":"Bo","ownerGender":1,""" +
                    """"gameMode":0,"cpPartyLevel":0}]}""",
                "getGlobalRoomConfig" to """{"configs":{"$type":["1"]}}""",
            ))))
            // runBlocking waits on the test thread for the suspending fetch to finish.
            val result = runBlocking { attr.fetchRoomDetail(88L) }
            assertEquals(88L, (result as Resource.Success).data.roomId)
            // Still "2" and not the "1" in the config answer, so the fetch for room 88 did not
            // replace the joined room's tags.
            assertEquals(listOf("2"), attr.getRoomTags(type))
        } finally {
            // The service is restored before the room is left.
            http.set(attr, saved)
            JoinedRoom.leave()
        }
    }
}
