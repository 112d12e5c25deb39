/*
 * Room small-frame view callback reporting a distance and a focus flag on each state change.
 */
package app.room.frame

import com.lanlatix.frame.frame.BaseView

/**
 * 房间小框视图事件回调
 */
interface RoomFrameListener : BaseView {

    fun onStateChanged(distance: Long, isFocus: Boolean)
}
