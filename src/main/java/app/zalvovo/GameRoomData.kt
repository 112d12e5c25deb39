/*
 * Open base: id defaults to 0, players to an empty mutable HashMap.
 */
package app.zalvovo

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

open class GameRoomData(
    var id: Long = 0L,
    var players: MutableMap<Long, GamePlayerInfo> = HashMap()
)
