package rank

import com.google.gson.annotations.SerializedName

/**
 * Asks rankboard/get for one board (the rank list, the gifter battle's, the store's and the games'
 * rankings all go through it). [boardInfo] names the board: the rank list sends
 * SearchActiveChangeListener (range, type, time), the gifter battle RankBoardParam, which adds the
 * room. [boardTime] is the moment asked for (TimeUtils.formatTime), [boardDate] the past period the
 * user picked, null for the current one. JSON names CHOSEN.
 */
data class RankBoardRequest(
    @SerializedName("boardInfo")
    val boardInfo: Any,
    @SerializedName("boardTime")
    val boardTime: String,
    @SerializedName("boardDate")
    val boardDate: String?
)

/**
 * A board of one room (the gifter battle's ranking): [range] and [time] as the rank list's boards,
 * [type] the board's kind, [targetId] the room, null for all rooms. JSON names CHOSEN.
 */
data class RankBoardParam(
    @SerializedName("range")
    val range: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("time")
    val time: Int,
    @SerializedName("targetId")
    val targetId: Long?
)

/** The board as the rank pages show it: its entries, the user's own entry, the score type and the end time. */
fun toRankListResult(res: RankListRes): RankListResult =
    RankListResult(res.rankList.toMutableList(), res.mineRankInfo, res.scoreType, res.endTime)
