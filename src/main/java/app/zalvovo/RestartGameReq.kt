/*
 * Request body naming the game to restart by its id.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class RestartGameReq(
    @SerializedName("gameId") val gameId: String
)
