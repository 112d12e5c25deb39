package account.model

import com.google.gson.annotations.SerializedName

/**
 * Trades the refresh token for a new session token (account/refreshToken).
 */
data class RefreshTokenRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String
)
