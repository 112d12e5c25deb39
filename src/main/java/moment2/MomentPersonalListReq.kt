/*
 * Gson request body for one user's moment list, chosen by targetUid; offset is an Int defaulting
 * to 0, and pageSize defaults to 15.
 */
package moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class MomentPersonalListReq(
    @SerializedName("after")
    private val after: Boolean,
    @GsonNullable
    @SerializedName("score")
    private val score: Long?,
    @SerializedName("offset")
    private val offset: Int = 0,
    @SerializedName("targetUid")
    private val targetUid: Long,
    @SerializedName("pageSize")
    private val pageSize: Int? = 15,
)
