/*
 * Request body naming the game to leave by its id, with an optional team code.
 */
package app.zalvovo

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ExitGameReq(
    @GsonNullable @SerializedName("teamCode") val teamCode: String? = null,
    @SerializedName("gameId") val gameId: String
)
