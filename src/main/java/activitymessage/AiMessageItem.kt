package activitymessage

/**
 * msgId of the placeholder row; the session view model looks the row up by it.
 */
private const val AI_PLACEHOLDER_MSG_ID = -1000L

/**
 * The row shown in the chat AI session while the AI's answer is still being written. aiUid is the
 * AI's uid (its session id), shown as the sender.
 */
class AiMessageItem(aiUid: Long) : ChatMessage(
    msgId = AI_PLACEHOLDER_MSG_ID,
    timestamp = System.currentTimeMillis(),
    sender = aiUid
)
