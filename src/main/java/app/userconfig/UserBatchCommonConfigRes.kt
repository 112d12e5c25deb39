/*
 * Gson response mapping each user uid to that user's config entries, along with a seqid and ts.
 */
package app.userconfig

import com.google.gson.annotations.SerializedName

data class UserBatchCommonConfigRes(
    @SerializedName("userCommonConfig")
    var userCommonConfigMap: Map<Long/*用户Uid*/, List<CommonConfigInfo>>,
    @SerializedName("seqid")
    var seqId: Long,
    @SerializedName("ts")
    var ts: Long
)
