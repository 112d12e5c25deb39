/*
 * Gson request body that updates a room's lucky number range and price. rangeStart defaults to 0,
 * and seqId defaults to the current time in milliseconds at construction, so each instance built
 * without an explicit seqId gets its own time-based value.
 */
package app.redpacket2

import com.google.gson.annotations.SerializedName

data class UpdateLuckyNumberInfo(
    @SerializedName("enableMax") private val enableMax: Boolean,
    @SerializedName("maxValue") private val maxValue: Int?,
    @SerializedName("price") private val price: Int?,
    @SerializedName("rangeEnd") private val rangeEnd: Int?,
    @SerializedName("roomId") private val roomId: Long,
    @SerializedName("rangeStart") private val rangeStart: Int = 0,
    @SerializedName("seqId") private val seqId: Long = System.currentTimeMillis()
)
