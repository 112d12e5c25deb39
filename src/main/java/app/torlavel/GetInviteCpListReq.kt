/*
 * A Gson request body for a user's invite list, with an optional uid to search for.
 */
package app.torlavel

import com.google.gson.annotations.SerializedName

data class GetInviteCpListReq(
    @SerializedName("uid")
    val uid: Long,  // 所属用户id
    @SerializedName("searchUid")
    val searchUid: Long?  // 需要搜索的id
)
