/*
 * Paged list response: records holds the current page of Record items, which come from another
 * package and are not RecordX, while current, size, pages and total describe the position and
 * counts. hitCount, optimizeCountSql, searchCount and orders are kept as received.
 */
package app.eldevia.data

import com.lanlatix.alrivio.eldevia.data.Record
import com.google.gson.annotations.SerializedName

data class UploadMicData(
    @SerializedName("current")
    var current: Int = 0,
    @SerializedName("hitCount")
    var hitCount: Boolean = false,
    @SerializedName("optimizeCountSql")
    var optimizeCountSql: Boolean = false,
    @SerializedName("orders")
    var orders: List<Any> = emptyList(),
    @SerializedName("pages")
    var pages: Int = 0,
    @SerializedName("records")
    var records: List<Record> = emptyList(),
    @SerializedName("searchCount")
    var searchCount: Boolean = false,
    @SerializedName("size")
    var size: Int = 0,
    @SerializedName("total")
    var total: Int = 0
)
