/*
 * Two required callbacks: an action string for a seat index, and an on-mic mode change.
 */
package app.room.listener

import app.room.control.RoomView
import com.lanlatix.alrivio.room.data.RoomOnMicMode

interface OnMicListener : RoomView {

    fun onJaldeVikAction(seatIndex: Int, action: String)

    fun onOnMicModeChanged(mode: RoomOnMicMode)
}
