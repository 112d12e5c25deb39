/*
 * Asks the implementer to invite the friend with this uid to join a propose.
 */
package app.profile.action

interface InviteProposeCallback {
    fun inviteFriendJoinPropose(uid: Long)
}
