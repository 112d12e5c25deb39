package level

import com.google.gson.annotations.SerializedName

/** The body of user/getCommonLevelConfig: which kind of common level (CommonLevelType; 2 the wealth level). */
data class CommonLevelConfigReq(
    @SerializedName("type")
    val type: Int,
)
