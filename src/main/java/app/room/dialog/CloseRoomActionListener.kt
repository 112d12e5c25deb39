package app.room.dialog

/** What the room close tip dialog reports: the user closed the room, or minimized it to a float window. */
interface CloseRoomActionListener {
    fun onCloseRoom()

    fun onMinimize()
}
