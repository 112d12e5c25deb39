/*
 * Gson request body naming, by its pkGameId, the game PK to close.
 */
package app.pk.model

import com.google.gson.annotations.SerializedName

data class CloseGamePKReq(
    @SerializedName("pkGameId")
    val pkGameId: String
)
