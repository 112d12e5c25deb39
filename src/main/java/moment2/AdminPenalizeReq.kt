/*
 * Gson request body for an admin penalty on a reported topic or reply.
 */
package moment2

import com.lanlatix.alrivio.moment.data.MomentReasonType
import com.google.gson.annotations.SerializedName

/**
 * Property reportUid goes out under JSON key reportedUid, and reason defaults to the
 * DELETE_MOMENT_REPLY_TYPE value when omitted.
 */
data class AdminPenalizeReq(
    @SerializedName("operations")
    val operations: List<Int>,
    @SerializedName("reportedTopicId")
    val reportedTopicId: Long,
    @SerializedName("reportedReplyId")
    val reportedReplyId: Long,
    @SerializedName("momentType")
    val momentType: Int,
    @SerializedName("reportedUid")
    val reportUid: Long,
    @SerializedName("extraParams")
    val extraParams: String,
    @SerializedName("reason")
    val reason: Int = MomentReasonType.DELETE_MOMENT_REPLY_TYPE.value
)
