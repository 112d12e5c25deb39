package pkdata

import com.google.gson.annotations.SerializedName

/**
 * A room's game PK (gift_battle/getGiftPkInfo, the MIC_CHARM_PKINFO_NEW and
 * URI_GIFT_BATTLE_START_RUN_NOTIFY pushes). [type] is a GamePKType value, [raceMode] a RaceMode
 * value, [endTime] the server's end time that [GamePKStatus.remainingTime] is measured against.
 * A game PK's push also tells its [state] (GamePKStatus.GAME_PK_STATUS_*) and the seconds it has
 * left ([leftTime]). The room's PK panel shows [backgroundUrl] behind it (empty: the bundled art). JSON names CHOSEN.
 */
data class GamePKInfo(
    @SerializedName("pkGameId")
    val pkGameId: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("status")
    val status: GamePKStatus? = null,
    @SerializedName("endTime")
    val endTime: Long = 0L,
    @SerializedName("raceMode")
    val raceMode: Int? = null,
    @SerializedName("state")
    val state: Int? = null,
    @SerializedName("leftTime")
    val leftTime: Long? = null,
    @SerializedName("backgroundUrl")
    val backgroundUrl: String = ""
)
