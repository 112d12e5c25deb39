package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * Answer of user/cpProtect: the guard value the protection gave; null when the server sends none.
 */
data class CpProtectResponse(
    @SerializedName("value")
    val value: Int?
)
