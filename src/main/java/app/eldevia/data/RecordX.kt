/*
 * Song record holding author, song name, lyric lines, status, owner uid and createTime. Because it
 * extends EmptyRecordItem, it can share a list with UploadRecordListErrorEmptyData entries.
 */
package app.eldevia.data

import com.google.gson.annotations.SerializedName

data class RecordX(
    @SerializedName("author")
    var author: String = "",
    @SerializedName("createTime")
    var createTime: Long = 0,
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("songId")
    var songId: Long = 0,
    @SerializedName("lyric")
    var lyric: List<String> = emptyList(),
    @SerializedName("songName")
    var songName: String = "",
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("uid")
    var uid: Long = 0,
): EmptyRecordItem()
