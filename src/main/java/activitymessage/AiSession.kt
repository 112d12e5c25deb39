package activitymessage

/**
 * The uid of the chat AI assistant; its one-to-one session is the AI chat.
 */
private const val CHAT_AI_UID = 998L

/**
 * Whether this uid (or peer uid of a session) is the chat AI's.
 */
fun Long.isAiSession(): Boolean = this == CHAT_AI_UID
