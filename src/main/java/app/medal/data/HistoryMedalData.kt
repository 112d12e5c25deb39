/*
 * Gson model for one medal history record, mapping id, content and createTime.
 */
package app.medal.data

import com.google.gson.annotations.SerializedName

data class HistoryMedalData(
    @SerializedName("id") var id: Long,
    @SerializedName("content") var content: String,
    @SerializedName("createTime") var createTime: Long,
)
