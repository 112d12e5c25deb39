package gamedata

import com.google.gson.annotations.SerializedName

/**
 * The resetGame call's payload (CocosWebGameManager.resetGame): the game round to reset.
 * Wire name CHOSEN, as GameStartParams names the round.
 */
data class ResetGameData(@SerializedName("gameId") val gameId: String)
