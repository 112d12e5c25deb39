package activitymessage

/**
 * The uid of the chat AI assistant; its one-to-one session is the AI chat.
 */
private const val CHAT_AI_UID = 998L

/**
 * Whether this uid (or peer uid of a session) is the chat AI's.
 */
fun Long.isAiSession(): Boolean = this == CHAT_AI_UID

/**
 * Whether uid is an account with no profile to open: 0, the sender of the tips the app adds
 * itself (ChatMessage.createLocalMessage(body, 0)), or the chat AI.
 */
fun isSystemUid(uid: Long): Boolean = uid == 0L || uid.isAiSession()
