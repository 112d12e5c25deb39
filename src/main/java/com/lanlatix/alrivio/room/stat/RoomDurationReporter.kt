package com.lanlatix.alrivio.room.stat

import android.os.SystemClock
import com.lanlatix.frame.statistics.CommonEventValue

/**
 * How long a member stays in a room. The join sets the start (elapsedRealtime of the join), a leave that
 * closes the room page sets it back to 0 and reports the time in between as the room page's close event,
 * with the most users the owner saw seated meanwhile.
 */
object RoomDurationReporter {
    @Volatile
    private var startTime = 0L

    @Volatile
    private var micUserCount = 0L

    fun setStartTime(time: Long) {
        val start = startTime
        if (time == 0L && start > 0L) {
            RoomBaseStatEvent.create(CommonEventValue.Action.CLOSE).apply {
                page.set(RoomBaseStatEvent.Page.ROOM_PAGE)
                duration.set(SystemClock.elapsedRealtime() - start)
                micUsers.set(micUserCount)
            }.send()
        }
        startTime = time
        micUserCount = 0L
    }

    /** Only the owner reports it; the most seated users since the join is kept. */
    fun updateMicUserCount(count: Long) {
        if (count > micUserCount) micUserCount = count
    }
}
