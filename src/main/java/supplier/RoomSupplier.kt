package supplier

import android.content.Context
import com.lanlatix.frame.media.MediaService2
import report.QualityStatReporter

/** What the room SDK takes from the app: the user, the app context, the media service and the stat reporter. */
interface RoomSupplier {
    fun getCurrentUserId(): Long

    fun getAppContext(): Context

    fun getMediaService(): MediaService2

    fun getStatReporter(): QualityStatReporter
}
