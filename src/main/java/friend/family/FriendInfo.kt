package friend.family

import com.google.gson.annotations.SerializedName

/**
 *
 * Desc 亲友信息
 *
 */
data class FriendInfo (
        @SerializedName("uid")
        var uid: Long = 0,
        @SerializedName("url")
        var url: String = ""
)
