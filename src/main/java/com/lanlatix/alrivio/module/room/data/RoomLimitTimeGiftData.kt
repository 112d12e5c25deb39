/*
 * Gson-mapped limited-time room gift with its duration, expiry time, experience multiplier, name
 * and preview URL.
 */
package com.lanlatix.alrivio.module.room.data

import com.google.gson.annotations.SerializedName

data class RoomLimitTimeGiftData(
    @SerializedName("duration")
    val duration: Long,

    @SerializedName("expAddMultiple")
    val expAddMultiple: Long,

    @SerializedName("giftId")
    val giftId: Long,

    @SerializedName("giftName")
    val giftName: String,

    @SerializedName("previewUrl")
    val previewUrl: String,

    @SerializedName("expireTime")
    val expireTime: Long
) {
    /**
     * This is outside the constructor, so equals, hashCode and copy ignore it, and it can change
     * after parsing.
     */
    var countdown: Long = 0L
}
