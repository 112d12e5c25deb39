/*
 * A Gson request body that invites the given user into a relationship type.
 */
package app.torlavel

import com.google.gson.annotations.SerializedName

data class InviteIntimacyReq(
    @SerializedName("uid")
    val uid: Long,  // 要邀请亲密关系的用户id
    @SerializedName("type")
    val type: Int  // 亲密关系类型
)
