/*
 * Round-trips RoomMicModeInfo through a Parcel and compares what is read back. One case fills
 * every optional game info and checks equality. The other parcels a video-mode request built by
 * buildRoomMicModeReq and checks that the absent parts come back null.
 */
package com.lanlatix.alrivio.module.room.data

import android.os.Parcel
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormGameInfo
import com.lanlatix.alrivio.module.guessgame.data.GuessGameInfo
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mic mode info parcel reads back field for field, absent optional fields as null. */
@RunWith(RobolectricTestRunner::class)
class RoomMicModeInfoTest {

    /**
     * Writes the info, rewinds to position 0 so CREATOR reads from the start, and recycles the
     * parcel in finally even when reading throws.
     */
    private fun roundTrip(info: RoomMicModeInfo): RoomMicModeInfo {
        val parcel = Parcel.obtain()
        try {
            info.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return RoomMicModeInfo.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun parcelKeepsEveryFieldInOrder() {
        val info = RoomMicModeInfo(
            7L, RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId, null, LudoGameInfo(gameId = "ludo"),
            LuckyGameInfo(3), 15, "meta", BrainStormGameInfo(gameId = "brain", round = 2),
            GuessGameInfo(gameId = "guess", readyUids = setOf(1L, 2L))
        )
        // assertEquals goes through RoomMicModeInfo's equals, so this check is only as strict as
        // that comparison.
        assertEquals(info, roundTrip(info))
    }

    @Test
    fun videoModeRequestParcelsItsEmptyVideoInfo() {
        val back = roundTrip(RoomMicModeInfo.buildRoomMicModeReq(7L, RoomMicMode.ROOM_MIC_VIDEO_ROOM.modeId, null))
        // The safe call lets this pass both when videoInfo is absent and when it is present with
        // no video data.
        assertNull(back.videoInfo?.videoData)
        assertNull(back.luckyGameInfo)
        assertNull(back.gameMaxUnPrepareSecond)
    }
}
