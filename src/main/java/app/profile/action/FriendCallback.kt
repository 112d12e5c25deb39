/*
 * Friend actions on a user, plus checks for friend availability and own profile.
 */
package app.profile.action

interface FriendCallback {

    fun isFriendEnabled(): Boolean
    fun onPropose(uid: Long)
    fun onAddFriend(uid: Long)
    fun onUnfollow(uid: Long)
    fun isUserSelf(): Boolean
}
