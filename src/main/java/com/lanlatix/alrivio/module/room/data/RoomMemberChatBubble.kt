/*
 * Holds a chat bubble image URL and its scale ratio; keys absent from the JSON keep "" and 0f.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

class RoomMemberChatBubble {
    @SerializedName("url")
    val url: String = ""

    @SerializedName("scaleRatio")
    val scaleRatio: Float = 0f

    override fun toString(): String {
        return "RoomMemberChatBubble(url=$url, scaleRatio=$scaleRatio)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberChatBubble) return false
        if (url != other.url) return false
        // compareTo counts NaN equal to NaN and 0f unequal to -0f, the same rule Float.hashCode
        // follows, so equal bubbles hash alike.
        if (scaleRatio.compareTo(other.scaleRatio) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + scaleRatio.hashCode()
        return result
    }
}
