package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.redpacket2.GameShowConfig

/**
 * 获取游戏展示配置
 */
internal suspend fun fetchGameShowConfigs(): Map<Int, GameShowConfig> {
    val gameDecorIdList = mutableListOf(
        DecorType.SUPER_WINNER.value,
        DecorType.ROOM_PK.value,
        DecorType.SINGLE_PK.value,
        DecorType.CHAT_MATCH.value,
        DecorType.SUPER_GIFT.value
    )
    // The lucky games' decor ids are appended after the five fixed ones; as a list, any duplicate ids are
    // kept.
    gameDecorIdList.addAll(DecorType.LUCKY_GAME_DECOR_TYPES.map { it.value })
    return GameModule.loadDecorConfigsByIds(gameDecorIdList)
}
