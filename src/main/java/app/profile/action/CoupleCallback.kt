/*
 * Couple actions on a user: inviting them to a CP and guarding them.
 */
package app.profile.action

interface CoupleCallback {
    fun inviteFriendToCP(uid: Long, name: String)
    fun guardUser(uid: Long)
}
