package friend.family

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 *
 * Desc 亲友榜单的家族信息
 *
 */
data class FriendFamilyInfo (
        @Must
        @SerializedName("id")
        var id: Long = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("coverUrl")
        var coverUrl: String = "",
        @SerializedName("friendNum")
        var friendNum: Int = 0,
        @SerializedName("followNum")
        var followNum: Int = 0,
        @SerializedName("userInfoList")
        var userInfoList: List<FriendInfo> = emptyList()
)
