/*
 * Request body holding only the game type as an integer.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class GameDashboardReq(
    @SerializedName("gameType")
    val gameType: Int
)
