/*
 * Holds one page of upload records mapped from JSON by Gson, with the paging counters current,
 * pages, size and total next to the records list.
 */
package app.eldevia.data

import com.google.gson.annotations.SerializedName

/**
 * orders is a List of Any, so Gson leaves its elements untyped.
 */
data class UploadRecordXData(
    @SerializedName("current") var current: Int,
    @SerializedName("hitCount") var hitCount: Boolean,
    @SerializedName("optimizeCountSql") var optimizeCountSql: Boolean,
    @SerializedName("orders") var orders: List<Any>,
    @SerializedName("pages") var pages: Int,
    @SerializedName("records") var records: List<RecordX>,
    @SerializedName("searchCount") var searchCount: Boolean,
    @SerializedName("size") var size: Int,
    @SerializedName("total") var total: Int
)
