package app.room.control

/**
 * What every room listener is (mic, member role, lucky game, switch, room state ...): the room's presenters
 * keep a list of one kind each and call them on their serial handler.
 */
interface RoomView
