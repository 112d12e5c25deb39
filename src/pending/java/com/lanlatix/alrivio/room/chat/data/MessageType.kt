package com.lanlatix.alrivio.room.chat.data

import com.google.gson.annotations.JsonAdapter
import lib.shared.app.room.chat.message.EmotionResultMessage
import lib.shared.app.room.chat.message.EnterNotificationMessage
import lib.shared.app.room.chat.message.GrabRedPacketResultMessage
import lib.shared.app.room.chat.message.SystemMessage
import lib.shared.app.room.chat.message.TextMessage
import lib.shared.app.room.chat.message.UnknownMessage

/**
 * Makes the enum read and write as its type string rather than as its constant name.
 */
@JsonAdapter(MessageTypeParser::class)
enum class MessageType(val type: String, val clazz: Class<*>) {
    TEXT("text", TextMessage::class.java),
    SYSTEM("system", SystemMessage::class.java),
    EMOTION_RESULT("emotion_result", EmotionResultMessage::class.java),
    ENTER_NOTIFICATION("enter_notification", EnterNotificationMessage::class.java),
    GRAB_RED_PACKET_RESULT("grab_red_packet_result", GrabRedPacketResultMessage::class.java),
    /**
     * Fallback for any type string that matches no other entry.
     */
    UNKNOWN("unknown", UnknownMessage::class.java);

    companion object {
        fun findByType(type: String): MessageType {
            // The match ignores case. It never returns null: unmatched strings give UNKNOWN.
            return values().firstOrNull { it.type.equals(type, true) } ?: UNKNOWN
        }

        fun getClazzByType(type: String): Class<*> {
            return findByType(type).clazz
        }
    }
}
