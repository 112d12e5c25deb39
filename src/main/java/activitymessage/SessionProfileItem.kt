package activitymessage

import tag.UserTag

/**
 * The peer's profile row at the top of a one-to-one session (its start): the user, their tags and
 * the room they are in, if any. msgId -1: a local row, never an anchor for paging.
 */
class SessionProfileItem(val uid: Long) : ChatMessage(sender = uid) {
    var tags: List<UserTag> = emptyList()
    var roomId: Long? = null
}
