package moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import diff.DiffCallback

/**
 * 幸运礼物
 */
data class JackpotRankingUserInfo(
    @SerializedName("uid")
    var uid: Long = 0,
    @SerializedName("name")
    @GsonNullable
    var name: String? = null,
    @SerializedName("avatarUrl")
    @GsonNullable
    var avatarUrl: String? = null,
    @SerializedName("avatarDynamicUrl")
    @GsonNullable
    var avatarDynamicUrl: String? = null,
    @SerializedName("giftIcon")
    @GsonNullable
    var giftIcon: String? = null,
    @SerializedName("giftName")
    @GsonNullable
    var giftName: String? = null,
    @SerializedName("giftImage")
    @GsonNullable
    var giftImage: String? = null,
    @SerializedName("giftId")
    @GsonNullable
    var giftId: Int? = null
) : DiffCallback
