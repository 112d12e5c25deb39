/*
 * Response body for a page of music: the offset of the next page plus the music items.
 */
package music2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import app.music.MusicItem

data class MusicListRes(
    @SerializedName("nextOffset")
    val offset: Long,
    @SerializedName("musicList")
    @Must
    val musicList: List<MusicItem>
)
