/*
 * Announces one top winner of a lucky-game round with their rank and round number. Equality and
 * hash cover all three fields.
 */
package app.chat.message

import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.TopWinnerInfo
import com.google.gson.annotations.SerializedName
import uid.UidValidator

class LuckyGameRoomTopWinnerContent(
    @SerializedName("winner")
    val winner: TopWinnerInfo,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("roundNum")
    val roundNum: Int
) : MessageContent(MessageType.LUCKY_GAME_ROOM_TOP_WINNER) {

    override fun isValid(): Boolean {
        // Ranks 1, 2 and 3 pass, while 0 or 4 fail; roundNum is not checked.
        return UidValidator.isValid(winner.uid) && rank in 1..3
    }

    val rankValue get() = rank

    val winnerValue get() = winner

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyGameRoomTopWinnerContent) return false

        if (winner != other.winner) return false
        if (rank != other.rank) return false
        if (roundNum != other.roundNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = winner.hashCode()
        // The Int rank and roundNum join the hash directly: a winner hash h, rank 2 and round 5
        // give (31h + 2) * 31 + 5.
        result = 31 * result + rank
        result = 31 * result + roundNum
        return result
    }

    override fun toString(): String {
        return "LuckyGameRoomTopWinnerMsgContent(winner='$winner', rank=$rank, roundNum=$roundNum) ${super.toString()}"
    }
}
