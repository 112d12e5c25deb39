/*
 * Request body that updates the song identified by songId, carrying its name, author, lyric lines
 * and two parts, each with a URL and an integer duration. No field has a default, so each one must
 * be supplied.
 */
package app.eldevia.data

import com.google.gson.annotations.SerializedName

data class UpdateSongReq(
    @SerializedName("author")
    val author: String,
    @SerializedName("songId")
    val songId: Long,//需要更新的歌曲id
    @SerializedName("lyric")
    val lyric: List<String>,
    @SerializedName("partOneDuration")
    val partOneDuration: Int,
    @SerializedName("partOneUrl")
    val partOneUrl: String,
    @SerializedName("partTwoDuration")
    val partTwoDuration: Int,
    @SerializedName("partTwoUrl")
    val partTwoUrl: String,
    @SerializedName("songName")
    val songName: String,
)
