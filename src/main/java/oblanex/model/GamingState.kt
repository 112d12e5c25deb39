package oblanex.model

import com.lanlatix.alrivio.module.oblanex.data.OblanexGameMode

/**
 * 游戏进行中
 */
data class GamingState(
    val fromEngine: Boolean, //  true:是引擎触发
    val gameId: String,
    val gameMode: OblanexGameMode?,
) : GameStatus
