package roomevent

/**
 * Hears the current room's main transitions, as RoomServiceImpl relays them from the room session:
 * the room entered or left, its voice channel joined or left. Each gets the room's id; all are optional.
 */
interface RoomEventListener {

    fun onRoomIn(roomId: Long) {}

    fun onRoomLeave(roomId: Long) {}

    fun onChannelIn(roomId: Long) {}

    fun onChannelLeave(roomId: Long) {}
}
