package pkdata

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo

/**
 * The end of a gifter battle (gift_battle/closeGiftPk, URI_GIFT_BATTLE_CLOSE_NOTIFY): the winners
 * whose effects play in turn, then the final ranking. [mode] is the battle's RaceMode value.
 */
data class CloseGiftPkResult(
    @SerializedName("hasWinner")
    val hasWinner: Boolean,
    @SerializedName("winners")
    val winners: List<GifterBattleUserPkInfo> = emptyList(),
    @SerializedName("rankList")
    val rankList: List<GifterBattleRankUserInfo> = emptyList(),
    @SerializedName("mode")
    val mode: Int? = null
)
