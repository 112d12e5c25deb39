/*
 * Holds a chat bubble's url and scale ratio, both nullable and mutable, with value equality over
 * the two fields.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class ChatBubbleConfig {

    @GsonNullable
    @SerializedName("url")
    var url: String? = null

    @GsonNullable
    @SerializedName("scaleRatio")
    var scaleRatio: Float? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatBubbleConfig) return false
        if (url != other.url) return false
        if (scaleRatio != other.scaleRatio) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so an instance with both fields null hashes to 31*0+0 = 0; the
        // hash changes if either var is reassigned.
        var result = url?.hashCode() ?: 0
        result = 31 * result + (scaleRatio?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatBubbleConfig(url=$url, scaleRatio=$scaleRatio)"
    }
}
