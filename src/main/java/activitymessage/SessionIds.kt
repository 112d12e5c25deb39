package activitymessage

/**
 * Session ids as the client reads them: a one-to-one session's id is the two users' uids joined
 * by '_' (e.g. "1001_2002"); any other id names a group session, whose official messages reach
 * many users and which carries a second, official one-to-one stream (official1V1MsgId).
 */
private fun sessionUids(sessionId: String): List<Long>? {
    val parts = sessionId.split('_')
    if (parts.size != 2) return null
    return parts.map { it.toLongOrNull() ?: return null }
}

fun isGroupSessionId(sessionId: String): Boolean = sessionUids(sessionId) == null

fun String.isGroupSession(): Boolean = isGroupSessionId(this)

/**
 * Whether this session id is the one-to-one session with uid.
 */
fun String.isSameSession(uid: Long): Boolean = sessionUids(this)?.contains(uid) == true
