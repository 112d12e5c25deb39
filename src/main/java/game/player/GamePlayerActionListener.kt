package game.player

import app.profile.frame.RoomMicListener
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

/**
 * What a game's match seat asks of its page: the seat clicks of [RoomMicListener], and on the
 * creator's empty seat an invite, on another player's seat a kick. A page that offers neither
 * (a random match fills its seats itself) keeps the defaults, which leave the seat as it is.
 */
interface GamePlayerActionListener : RoomMicListener {
    fun onInviteClick() = Unit

    fun onKickClick(player: GamePlayerInfo) = Unit
}
