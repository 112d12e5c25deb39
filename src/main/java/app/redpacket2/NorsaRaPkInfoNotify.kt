package app.redpacket2

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 * PK状态推送
 */
data class NorsaRaPkInfoNotify(
    @Must
    @SerializedName("pkId")
    val pkId: String,
    @Must
    @SerializedName("pkStatus")
    val pkStatus: Boolean,
    @SerializedName("micUserDiamonds")
    val userDiamonds: Map<Long,Long>,
    @SerializedName("userInfo")
    val userInfos: Map<Long, UserInfo>,
    @Must
    @SerializedName("pushVersion")
    val pushVersion: Long,
    @SerializedName("serverTs")
    val serverTs: Long
)
