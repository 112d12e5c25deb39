/*
 * Holds the server's playback snapshot for a video and estimates the live position from it. The
 * stored progress is the base value. Two offsets are added to it: the gap between the server
 * timestamp and the play-start timestamp, and the wall-clock time since the progress was last set
 * locally. Equality, hashing and the string form cover only the serialized fields, not the local
 * update time.
 */
package com.lanlatix.alrivio.module.youtube.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.math.max

/**
 * A video with a null videoData gets hash 0 for that field, because Kotlin's nullable hashCode
 * returns 0 for null.
 */
@Parcelize
class YoutubeVideoInfo(
    @GsonNullable
    @SerializedName("videoInfo")
    val videoData: YoutubeVideoData?,
    @SerializedName("videoPlayTs")
    val videoPlayTs: Long = 0L,
    @SerializedName("serverTs")
    private var serverTs: Long = 0L,
    @SerializedName("videoProgress")
    private var videoProgress: Int = 0,
    @SerializedName("videoStatus")
    private var videoStatus: Int = 0
) : Parcelable {

    /**
     * This is only a local clock value, so it is not parcelled. After a parcel round trip it is
     * back to 0, and the elapsed offset stays 0 until updateProgress or setUpdateTime runs.
     */
    @IgnoredOnParcel
    private var updateTime = 0L

    fun getVideoProgress() = videoProgress

    fun getVideoStatus() = videoStatus

    /**
     * 本地当前进度，将本地的进度和本地的调用时间加上播放到现在的进度就是实际播放的秒数
     */
    fun getCurrentProgress(isPause: Boolean = false): Int {
        // Example: serverTs 10000, videoPlayTs 4000, last update 3 s ago and progress 20 give 6 +
        // 3 + 20 = 29. With isPause set, the result is just 20.
        var additionalProgress = getPlayOffsetSeconds() + getElapsedSeconds()
        if (isPause) {
            additionalProgress = 0
        }
        return videoProgress + additionalProgress
    }

    fun getUpdateTime() = updateTime

    //获取播放开始时候与现在的偏移值
    fun getPlayOffsetSeconds(): Int {
        val offset = serverTs - videoPlayTs
        // Integer division truncates, so 6999 ms counts as 6 seconds. A server timestamp earlier
        // than the play start is clamped to 0.
        val seconds = (offset / 1000).toInt()
        return max(0, seconds)
    }

    //获取更新时间到现在的时间的差值
    fun getElapsedSeconds(): Int {
        return if (updateTime > 0L) {
            val elapsed = System.currentTimeMillis() - updateTime
            // Clamping to 0 covers a device clock that was moved back after the update.
            max(0, (elapsed / 1000).toInt())
        } else {
            0
        }
    }

    fun setVideoStatus(status: Int) {
        videoStatus = status
    }

    fun updateProgress(progress: Int) {
        // The progress and the local timestamp are set together, so the elapsed-time estimate
        // restarts from this new base value.
        videoProgress = progress
        updateTime = System.currentTimeMillis()
    }

    fun setUpdateTime(time: Long) {
        updateTime = time
    }

    override fun toString(): String {
        return "YoutubeVideoInfo(videoData=$videoData, videoPlayTs=$videoPlayTs, serverTs=$serverTs, videoProgress=$videoProgress, videoStatus=$videoStatus)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YoutubeVideoInfo) return false

        if (videoData != other.videoData) return false
        if (videoPlayTs != other.videoPlayTs) return false
        if (serverTs != other.serverTs) return false
        if (videoProgress != other.videoProgress) return false
        if (videoStatus != other.videoStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = videoData.hashCode()
        result = 31 * result + videoPlayTs.hashCode()
        result = 31 * result + serverTs.hashCode()
        result = 31 * result + videoProgress
        result = 31 * result + videoStatus
        return result
    }

}
