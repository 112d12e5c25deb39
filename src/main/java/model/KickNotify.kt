package model

/**
 * The server's USER_LOGIN_KICK_NOTIFY: user uid is kicked (by fromUid) with reason code, content
 * being the text to show.
 */
data class KickNotify(
    val uid: Long = 0L,
    val fromUid: Long = 0L,
    val code: Long = 0L,
    val content: String? = null
)
