package app.redpacket2

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.game.data.RouletteConfigInfo
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify

/**
 * The room's roulette round as solnoto/getSolnoToInfo gives it (names CHOSEN): whether the room
 * shows the game, the jackpot [bonus], the user's [winRate] (0-100) and bet right, the players and
 * the seconds left in the current stage. The dialog updates the local copy from the pushes;
 * [gameResult] is the winner it holds back until the last weed-out has shown.
 */
data class RouletteGameInfo(
    @SerializedName("isShow") val isShow: Boolean = false,
    @SerializedName("bonus") var bonus: Long = 0,
    @SerializedName("winRate") var winRate: Int = 0,
    @SerializedName("canBet") var canBet: Boolean = false,
    @SerializedName("inProgress") var inProgress: Boolean = false,
    @SerializedName("leftSecond") var leftSecond: Int = 0,
    @SerializedName("playerCount") val playerCount: Int = 0,
    @SerializedName("players") val players: MutableList<RouletteConfig> = mutableListOf(),
    @SerializedName("currentWeedOutPlayer") var currentWeedOutPlayer: RouletteConfig? = null,
    @SerializedName("config") val config: RouletteConfigInfo? = null,
) {
    @Transient
    var gameResult: RouletteWinnerResultNotify? = null
}
