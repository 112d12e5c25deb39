/*
 * Holds lists of lyric lines and a duration, read by the names lyric and duration.
 */
package app.common.song

import com.google.gson.annotations.SerializedName

class LyricInfo(
    @SerializedName("lyric")
    val lyric: List<String>, // 歌词内容
    @SerializedName("duration")
    val duration: Long
)
