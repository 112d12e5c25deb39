/*
 * Describes a room entry effect: a static image URL with its scale ratio, a dynamic resource URL,
 * and newAnimType with its own resource URL. Decoding goes through the no-arg constructor, so
 * missing keys keep "" or 0f. Equality and hashing cover all five fields.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

class RoomMemberEnterEffect {

    @SerializedName("url")
    val url: String = ""

    @SerializedName("scaleRatio")
    val scaleRatio: Float = 0f

    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String = ""

    @SerializedName("newAnimType")
    val newAnimType: Float = 0f

    @SerializedName("newDynamicResourceUrl")
    val newDynamicResourceUrl: String = ""

    override fun toString(): String {
        return "RoomMemberEnterEffect(url=$url, scaleRatio=$scaleRatio, dynamicResourceUrl=$dynamicResourceUrl, newAnimType=$newAnimType, newDynamicResourceUrl=$newDynamicResourceUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMemberEnterEffect) return false
        if (url != other.url) return false
        if (scaleRatio.compareTo(other.scaleRatio) != 0) return false
        if (dynamicResourceUrl != other.dynamicResourceUrl) return false
        // Both Float fields use compareTo, which treats NaN as equal to NaN and 0f as unequal to
        // -0f, matching Float.hashCode used in hashCode below.
        if (newAnimType.compareTo(other.newAnimType) != 0) return false
        if (newDynamicResourceUrl != other.newDynamicResourceUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + scaleRatio.hashCode()
        result = 31 * result + dynamicResourceUrl.hashCode()
        result = 31 * result + newAnimType.hashCode()
        result = 31 * result + newDynamicResourceUrl.hashCode()
        return result
    }
}
