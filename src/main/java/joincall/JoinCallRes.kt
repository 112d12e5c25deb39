package joincall

import com.google.gson.annotations.SerializedName

// 响应体类
data class JoinCallRes(
    @SerializedName("token")
    val token: String,       // RTC令牌
    @SerializedName("rtcType")
    val rtcType: Int         // RTC类型
)
