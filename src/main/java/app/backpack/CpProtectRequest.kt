package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Body of user/cpProtect: the user to guard.
 */
data class CpProtectRequest(
    @SerializedName("uid")
    val uid: Long
)
