package room.service.access

import app.settings.SettingsRepository
import com.lanlatix.frame.media.MediaEngine
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService

/**
 * Gives the room layer its media engine, settings and room SDK service from one place.
 */
interface RoomServiceProvider {
    val mediaService: MediaEngine //MediaEngine
    val settingsRepository: SettingsRepository
    val roomSdkService: RoomSdkService
}
