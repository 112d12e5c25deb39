package sessiondata

import com.google.gson.annotations.SerializedName

/**
 * The room's CP activity: its id, status (ActivityStatus.status), start time (epoch ms) and how it
 * starts (ActivityStartRule.rule).
 * [remainingTime] is the time it has run, in ms: set from startTime when the info arrives, then
 * ticked by the room's timer. JSON names = field names (chosen).
 */
data class ActivityInfo(
    @SerializedName("id") val id: Long = 0,
    @get:JvmName("statusCode") @SerializedName("status") var status: Int = 0,
    @SerializedName("startTime") val startTime: Long = 0,
    @SerializedName("startRule") val startRule: Int = 0,
) {
    @Transient
    var remainingTime: Long = 0

    fun getActivityId(): Long = id

    fun getStatus(): Int = status

    fun getActivityTime(): Long = remainingTime

    fun setActivityTime(time: Long) {
        remainingTime = time
    }
}
