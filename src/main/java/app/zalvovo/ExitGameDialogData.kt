/*
 * Adds a game record string to GameRoomData; toString and equals both leave out inherited id and
 * players.
 */
package app.zalvovo

import com.google.gson.annotations.SerializedName

data class ExitGameDialogData(
    @SerializedName("game_record")
    var gameRecord: String
) : GameRoomData() {
    override fun toString(): String {
        return "ExitGameDialogData(gameRecord='$gameRecord')"
    }
}
