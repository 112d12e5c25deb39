/*
 * One liker of a topic: when they liked it, their profile if any, and a type defaulting to 0.
 */
package moment2

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class LikeUserInfo(
    @SerializedName("createTs")
    val createTs: Long ,
    @SerializedName("userInfo")
    val userInfo: UserInfo?,
    @SerializedName("userType")
    val userType:Int = 0
)
