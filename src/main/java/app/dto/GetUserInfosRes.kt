/*
 * Gson-mapped response that pairs one uid with its UserInfo record.
 */
package app.dto

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class GetUserInfosRes(
    @SerializedName("uid")
    var uid: Long,
    @SerializedName("userInfo")
    var userInfo: UserInfo,
)
