/*
 * Maps each wire type string of a chat message to the class its content is parsed into. Gson
 * writes the enum through MessageTypeParser as the bare string instead of the constant name.
 * Lookup by string ignores case and falls back to UNKNOWN, so callers always get a value and never
 * null. Because IMAGE and GIF share ImageMsgContent, the class alone cannot tell the two apart;
 * only the string or the constant can.
 */
package com.lanlatix.alrivio.room.chat.data

import com.google.gson.annotations.JsonAdapter
import app.chat.message.EmotionMsgContent
import app.chat.message.EmotionResultMsgContent
import app.chat.message.EmotionUnlockMsgContent
import app.chat.message.EnterNotificationContent
import app.chat.message.GrabRedPacketContent
import app.chat.message.GuessGameContent
import app.chat.message.ImageMsgContent
import app.chat.message.LuckyGameRoomInitContent
import app.chat.message.LuckyGameRoomTopWinnerContent
import app.chat.message.LuckyGiftRewardContent
import app.chat.message.MyActivityContent
import app.chat.message.QuickMessageContent
import app.chat.message.RouletteContent
import app.chat.message.SystemMessageContent
import app.chat.message.TextContent
import app.chat.message.UnknownMsgContent

@JsonAdapter(MessageTypeParser::class)
enum class MessageType(val type: String, val clazz: Class<*>) {
    TEXT("text", TextContent::class.java),
    SYSTEM("system", SystemMessageContent::class.java),
    EMOTION_RESULT("emotion_result", EmotionResultMsgContent::class.java),
    ENTER_NOTIFICATION("enter_notification", EnterNotificationContent::class.java),
    GRAB_RED_PACKET_RESULT("grab_red_packet_result", GrabRedPacketContent::class.java),
    EMOTION("emotion", EmotionMsgContent::class.java),
    EMOTION_UNLOCK("emotion_unlock", EmotionUnlockMsgContent::class.java),
    IMAGE("image", ImageMsgContent::class.java),
    GIF("gif", ImageMsgContent::class.java),
    GUESS_MESSAGE("guess_message", GuessGameContent::class.java),
    ROULETTE("roulette", RouletteContent::class.java),
    LUCKY_GIFT_REWARD("lucky_gift_reward", LuckyGiftRewardContent::class.java),
    LUCKY_GAME_ROOM_INIT("lucky_game_room_init", LuckyGameRoomInitContent::class.java),
    LUCKY_GAME_ROOM_TOP_WINNER("lucky_game_room_top_winner", LuckyGameRoomTopWinnerContent::class.java),
    MY_ACTIVITY("my_activity", MyActivityContent::class.java),
    QUICK_MESSAGE("quick_message", QuickMessageContent::class.java),
    UNKNOWN("unknown", UnknownMsgContent::class.java);

    companion object {
        /**
         * Scans entries in declaration order and returns the first match. For example, "TEXT" or
         * "Text" gives TEXT, and "video" or "" gives UNKNOWN.
         */
        fun findByType(type: String): MessageType {
            return values().firstOrNull { it.type.equals(type, true) } ?: UNKNOWN
        }

        fun getClazzByType(type: String): Class<*> {
            // Returns UnknownMsgContent for any string that matches no entry, so ContentParser can
            // always pick a class to parse into.
            return findByType(type).clazz
        }
    }
}
