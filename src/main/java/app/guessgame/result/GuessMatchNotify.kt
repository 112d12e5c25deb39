/*
 * Gson-mapped match notice carrying a roomId and gameType, both marked Must.
 */
package app.guessgame.result

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GuessMatchNotify(
    @SerializedName("roomId") @Must val roomId: Long,
    @SerializedName("gameType") @Must val gameType: Int
)
