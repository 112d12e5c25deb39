/*
 * Turns a generic DownloadError that carries a server code into a typed game error for red packet
 * grabs, roulette bets or play conflicts. Each function checks only the codes it knows and
 * otherwise returns the same error object, so callers can apply them one after another without
 * losing unknown errors. The object keeps no state, and every match builds a new error instance.
 */
package app.redpacket2

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.data.GamePlayConflictError
import com.lanlatix.alrivio.game.data.RedPacketGrabComplete
import com.lanlatix.alrivio.game.data.RedPacketGrabbedUnable
import com.lanlatix.alrivio.module.game.data.RedPacketHasGrabbed
import com.lanlatix.alrivio.module.game.data.RouletteBettingBeWeedOutError
import com.lanlatix.alrivio.module.game.data.RouletteGameCloseError
import com.lanlatix.alrivio.module.game.data.RouletteInValidRoomIdError
import com.lanlatix.alrivio.module.game.data.RouletteNoInBettingTimeError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import app.view.ResourceUtils
import com.lanlatix.frame.base.DownloadError

object RouletteErrorMapper {
    /**
     * Red packet path: four codes become typed errors, and CURRENCY_NOT_ENOUGH becomes the
     * wallet's CurrencyNotSufficientError, the same type the roulette mapper uses for that code.
     */
    fun mapRedPacketError(error: DownloadError): DownloadError = when (error.serverCode) {
        ServerCode.RED_PACKET_GRAB_COMPLETE.code -> RedPacketGrabComplete()
        ServerCode.RED_PACKET_HAS_GRABBED.code -> RedPacketHasGrabbed()
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        ServerCode.RED_PACKET_GRAB_UNABLE.code -> RedPacketGrabbedUnable()
        else -> error
    }

    /**
     * Roulette path: GAME_PEOPLE_LIME and CURRENCY_NOT_ENOUGH both produce
     * CurrencyNotSufficientError, so after mapping a caller cannot tell those two server codes
     * apart.
     */
    fun mapRouletteError(error: DownloadError): DownloadError = when (error.serverCode) {
        ServerCode.INVALID_ROOM_ID.code -> RouletteInValidRoomIdError()
        ServerCode.UN_CONFIG.code -> RouletteGameCloseError()
        ServerCode.NO_IN_BETTING_TIME.code -> RouletteNoInBettingTimeError()
        ServerCode.GAME_PEOPLE_LIME.code -> CurrencyNotSufficientError()
        ServerCode.BETTING_IS_WEED_OUT.code -> RouletteBettingBeWeedOutError()
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        else -> error
    }

    /**
     * Only GAME_PLAY_CONFLICT is converted. Its message is built on each call by putting the
     * generic "other game" string into the conflict tip template, and any other code returns the
     * input unchanged.
     */
    fun mapGamePlayConflict(error: DownloadError): DownloadError {
        if (error.serverCode == ServerCode.GAME_PLAY_CONFLICT.code) {
            val msg = ResourceUtils.getString(
                R.string.game_play_conflict_tip,
                ResourceUtils.getString(R.string.game_other_game)
            )
            return GamePlayConflictError(msg)
        }
        return error
    }
}
