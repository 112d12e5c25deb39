/*
 * Gson model with a single flag, available, for network availability.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class NetworkStatusData(
    @SerializedName("available")
    val available: Boolean
)
