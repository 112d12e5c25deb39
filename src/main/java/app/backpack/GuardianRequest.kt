package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Body of user/cpProtectRankBoard: whose guardians to list, and whether the couple info comes with
 * them.
 */
data class GuardianRequest(
    @SerializedName("needCpInfo")
    val needCpInfo: Boolean,
    @SerializedName("uid")
    val uid: Long
)
