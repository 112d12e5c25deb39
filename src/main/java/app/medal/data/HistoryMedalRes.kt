/*
 * Gson model for a page of medal history: the records list plus the total, size and current paging
 * counters.
 */
package app.medal.data

import com.google.gson.annotations.SerializedName

data class HistoryMedalRes(
    @SerializedName("records") var records: List<HistoryMedalData>,
    @SerializedName("total") var total: Int,
    @SerializedName("size") var size: Int,
    @SerializedName("current") var current: Int
)
