/*
 * Gson wrapper that carries one string payload under the key data.
 */
package app.game.data

import com.google.gson.annotations.SerializedName

data class NetworkData(
    @SerializedName("data")
    val data: String
)
