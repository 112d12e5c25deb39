package activitylistener

import sessiondata.ActivityInfo
import com.lanlatix.frame.frame.BaseView

/**
 * Listener of RoomActivityManager: told each time the host-controlled room activity changes.
 */
interface RoomActivityListener : BaseView {
    fun activityInfoUpdated(activityInfo: ActivityInfo)
}
