/*
 * Bundles a player list with its valid count, creator uid and group id.
 */
package app.zalvovo

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo

data class GamePlayersInfo(
    /** 玩家列表 */
    val players: List<GamePlayerInfo>,
    /** 有效人数 */
    val validPlayersCount: Int,
    /** 发起者uid */
    val creatorUid: Long,
    /** 团ID */
    val groupId: Int,
)
