/*
 * Gson request body for a page of moment messages: a direction flag, a nullable score and a
 * required pageSize without offset.
 */
package moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class MomentMsgListReq(
    @SerializedName("after")
    private val after: Boolean,
    @GsonNullable
    @SerializedName("score")
    private val score: Long?,
    @SerializedName("pageSize")
    private val pageSize: Int,
)
