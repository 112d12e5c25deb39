/*
 * Builds a paged list request with a page number, a page size and an optional search name. Value
 * equality covers all three.
 */
package app.common.song

import com.google.gson.annotations.SerializedName

class CommonListReq(
    // 加载到哪一页
    @SerializedName("pageNum")
    private val pageNum: Long,
    // 多少条数
    @SerializedName("pageSize")
    private val pageSize: Long,
    @SerializedName("searchName")
    private val searchName: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CommonListReq) return false

        if (pageNum != other.pageNum) return false
        if (pageSize != other.pageSize) return false
        if (searchName != other.searchName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageNum.hashCode()
        result = 31 * result + pageSize.hashCode()
        // A null search name adds 0 to the hash.
        result = 31 * result + (searchName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CommonListReq(pageNum=$pageNum, pageSize=$pageSize, searchName=$searchName)"
    }
}
