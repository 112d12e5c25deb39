package room.service.access

import app.room.control.RoomStateObserver
import com.lanlatix.frame.media.MediaService2
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import report.QualityStatReporter

/**
 * Gives the room layer its media engine, room SDK service, the presenters that hear room and channel
 * changes, and the join stat reporter from one place.
 */
interface RoomServiceProvider {
    val mediaService: MediaService2 //MediaEngine
    val roomSdkService: RoomSdkService

    /** Every presenter of the room: each hears the room's and the channel's state changes. */
    val stateObservers: List<RoomStateObserver<*>>
    val statReporter: QualityStatReporter
}
