/*
 * Mute check for a user id that reports not muted unless overridden.
 */
package room.member

interface RoomPermission {

    fun isMuted(uid: Long) = false
}
