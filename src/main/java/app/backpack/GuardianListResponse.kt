package app.backpack

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.couple.data.GuardListUserInfo

/**
 * A couple's supporters (guards) as user/cpProtectRankBoard answers them, best first; null when the
 * server sends none. JSON name is this build's choice.
 */
data class GuardianListResponse(
    @GsonNullable @SerializedName("guardians") val guardians: List<GuardListUserInfo>? = null,
)
