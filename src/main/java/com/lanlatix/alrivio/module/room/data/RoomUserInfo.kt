/*
 * Pairs a room member's user info with a map of decoration configs keyed by decoration type, where
 * each value is a JSON string. Two computed properties parse the entry-effect and chat-bubble
 * entries again on every read and return their url, or an empty string.
 */
package com.lanlatix.alrivio.module.room.data

import app.AppHolder
import com.lanlatix.frame.data.json.gson
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class RoomUserInfo(
    @GsonNullable @SerializedName("userInfo") val userInfo: UserInfo? = null,
    @GsonNullable @SerializedName("configInfo") val configInfo: Map<Int, String>? = null
) {

    val entryEffectsValue: String
        get() {
            // If configInfo or the key is missing, json is null. Gson returns null for null input,
            // so the getter returns an empty string.
            val json = configInfo?.get(DecorType.ENTRY_EFFECTS.value)
            var roomMemberEnterEffect: RoomMemberEnterEffect? = null
            try {
                roomMemberEnterEffect = gson.fromJson(json, EntryEffectsTypeToken().type)
            } catch (e: Exception) {
                AppHolder.log.e("tag_gson", "froJsonErrorNull, e:$e")
            }
            return roomMemberEnterEffect?.url.orEmpty()
        }

    val chatBubbleValue: String
        get() {
            val json = configInfo?.get(DecorType.CHAT_BUBBLE.value)
            var chatBubble: RoomMemberChatBubble? = null
            try {
                chatBubble = gson.fromJson(json, ChatBubbleTypeToken().type)
            } catch (e: Exception) {
                AppHolder.log.e("tag_gson", "froJsonErrorNull, e:$e")
            }
            return chatBubble?.url.orEmpty()
        }

    /**
     * These subclassed tokens record the target types that Gson needs when it parses.
     */
    class EntryEffectsTypeToken : TypeToken<RoomMemberEnterEffect>()
    class ChatBubbleTypeToken : TypeToken<RoomMemberChatBubble>()
}
