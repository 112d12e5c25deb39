/*
 * Gson message that pairs an integer op code with a LudoGameAction payload.
 */
package app.game.data

import app.ludo.LudoGameAction
import com.google.gson.annotations.SerializedName

data class NativeToGameOpData(
    @SerializedName("op")
    val op: Int,
    @SerializedName("data")
    val data: LudoGameAction
)
