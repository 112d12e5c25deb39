/*
 * Describes one activity tag with its id, url, owning uid and expiry time, compared by value over
 * all four fields.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class TagConfigValue(
    @Must
    @SerializedName("tagId")
    var tagId: Long,
    @SerializedName("url")
    var url: String,
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("expireTime")
    var expireTime: Long
) {

    /**
     * All four fields are vars, so equality and the hash below can change after construction.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagConfigValue) return false
        if (tagId != other.tagId) return false
        if (url != other.url) return false
        if (uid != other.uid) return false
        return expireTime == other.expireTime
    }

    override fun hashCode(): Int {

        // Each Long goes through Long.hashCode, which xors its high and low 32 bits; for example,
        // tagId 1 gives a starting result of 1.
        var result = tagId.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + expireTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TagConfigValue(tagId=$tagId, url=$url, uid=$uid, expireTime=$expireTime)"
    }
}
