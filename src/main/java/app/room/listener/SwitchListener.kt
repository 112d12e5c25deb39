/*
 * Two optional boolean callbacks, for mute and allow changes.
 */
package app.room.listener

import app.room.control.RoomView

interface SwitchListener : RoomView {
    fun onMuteChanged(muted: Boolean) {}
    fun onAllowChanged(allowed: Boolean) {}
}
