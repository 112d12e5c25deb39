/*
 * Holds a song record: its id, the owner's uid, avatar and name, the song name, the author and its
 * lyric sets. The uid and author are private and are not read inside this class.
 */
package app.common.song

import com.google.gson.annotations.SerializedName

class SongInfo(

    @SerializedName("id")
    val songId: Long,

    @SerializedName(value = "uid")
    private val ownerUid: Long,

    @SerializedName(value = "avatarUrl")
    val avatarUrl: String,

    @SerializedName(value = "name")
    val userName: String,

    @SerializedName(value = "songName")
    val songName: String,

    @SerializedName(value = "author")
    private val author: String,

    @SerializedName(value = "lyricInfos")
    val lyricInfos: List<LyricInfo>
)
