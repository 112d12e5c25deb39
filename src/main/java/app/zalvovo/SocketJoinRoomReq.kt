/*
 * Holds the game and the room id to join; reconnectJoinRoom defaults to false.
 */
package app.zalvovo

import com.lanlatix.alrivio.module.game.data.Game

data class SocketJoinRoomReq(
    val game: Game,
    val roomId: Long,
    val reconnectJoinRoom: Boolean = false
)
