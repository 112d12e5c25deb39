/*
 * Gson request body for a paged moment list: a direction flag and a nullable score, with offset
 * defaulting to 0 and pageSize to 15.
 */
package moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class MomentListReq(
    @SerializedName("after")
    private val after: Boolean,
    @GsonNullable
    @SerializedName("score")
    private val score: Long?,
    @SerializedName("offset")
    private val offset: Long = 0,
    @SerializedName("pageSize")
    private val pageSize: Int? = 15,
)
