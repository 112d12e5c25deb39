/*
 * Declares how to query and set a user's mute state by uid.
 */
package app.room.mic2

interface UserMuteService {
    fun isUserMute(uid: Long): Boolean
    fun muteUser(uid: Long, mute: Boolean)
}
