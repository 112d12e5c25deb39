/*
 * Keeps stage timestamps for one room entry in shared singleton fields that callers fill in as
 * each stage happens. logLoadTimes then subtracts them from SystemClock.elapsedRealtime and toasts
 * the durations.
 */
package app.room.support

import android.os.SystemClock
import app.toast2.Toaster
import app.AppHolder

// 房间加载耗时统计：记录各阶段时间点（SystemClock.elapsedRealtime），
// 汇总输出房间加载时间、UI 加载时间、网络耗时与进房总耗时。

object RoomLoadTimer {

private var enterTime: Long = 0
private var networkBegin: Long = 0
private var networkEnd: Long = 0
private var uiStart: Long = 0
private var roomStart: Long = 0

/**
 * Clears every stage mark so values from an earlier entry are not reused; setStartTime changes
 * only enterTime.
 */
fun reset(startTime: Long) {
    enterTime = startTime
    networkBegin = 0
    networkEnd = 0
    uiStart = 0
    roomStart = 0
}

fun setStartTime(startTime: Long) {
    enterTime = startTime
}

fun setNetworkBegin(time: Long) {
    networkBegin = time
}

fun setNetworkEnd(time: Long) {
    networkEnd = time
}

fun setUiStart(time: Long) {
    uiStart = time
}

fun setRoomStart(time: Long) {
    roomStart = time
}

fun logMessage(message: String) { }

/**
 * 汇总各阶段耗时后交给 [Toaster] 输出。
 */
fun logLoadTimes() {
    // Nothing is computed or shown in release builds.
    if (AppHolder.isRelease()) return

    val currentTime = SystemClock.elapsedRealtime()
    val sb = StringBuilder()
    // A stage that was never set stays 0, so its figure equals the raw clock reading.
    sb.append("房间加载时间:${currentTime - roomStart}").append(",")
    sb.append("UI加载时间:${currentTime - uiStart}").append(",")
    // After reset both marks are 0, so netTime is 0 and the network part is left out of the
    // message.
    val netTime = networkEnd - networkBegin
    if (netTime > 0) {
        sb.append("网络耗时:${netTime}").append(",")
    }
    sb.append("进房总耗时:${currentTime - enterTime}")
    Toaster.toastText(sb)
}
}
