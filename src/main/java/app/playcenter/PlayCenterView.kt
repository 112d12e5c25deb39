/*
 * View contract for a room's play center: it loads data for a room id, hides itself, applies admin
 * data with an optional finger-guess entry, and selects a game type, where the type may be null.
 */
package app.playcenter

import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType

interface PlayCenterView {
    fun getPlayCenterData(roomId: Long, isCache: Boolean)
    fun hidePlayCenter()
    fun updateAdminPlayCenterData(
        normalData: RoomPlayCenterData,
        showFingerGuess: Boolean,
        fingerGuessData: RoomPlayCenterData?
    )
    fun selectGameType(type: RoomPlayCenterGameType?)
}
