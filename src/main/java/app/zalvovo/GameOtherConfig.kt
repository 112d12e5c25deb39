/*
 * Flags and an id for new-user dice and task prompts, plus an optional default skin; all fields
 * default to false, 0 or null.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class GameOtherConfig(
    @SerializedName("canShowNewUserDiceGet") val canShowNewUserDiceGet: Boolean = false,
    @SerializedName("newUserDiceId") val newUserDiceId: Long = 0,
    @SerializedName("canShowNewUserTask") val canShowNewUserTask: Boolean = false,
    @SerializedName("selfDefaultGameSkin") val selfDefaultGameSkin: GameSkin? = null,
)
