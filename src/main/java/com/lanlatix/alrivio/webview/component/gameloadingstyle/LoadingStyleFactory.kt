/*
 * Maps a game type to the loading style that configures its header. A fresh instance is returned
 * on every call, so each instance keeps its own progress width.
 */
package com.lanlatix.alrivio.webview.component.gameloadingstyle

import com.lanlatix.alrivio.module.game.LuckyGameType

/**
 * Loading样式工厂
 * 根据游戏类型创建对应的Loading样式
 */
object LoadingStyleFactory {
    
    /**
     * 根据游戏类型创建对应的Loading样式
     * @param type 游戏类型
     * @return 对应的Loading样式实例
     */
    fun create(type: LuckyGameType?): LoadingStyle {
        // Matching compares the argument's type field with the type field of nine known constants.
        // A null argument gives a null key and, like any unlisted value, falls through to
        // BaseLoadingStyle.
        return when (type?.type) {
            LuckyGameType.ROCKET_CRUSH.type -> {
                RocketCrushLoadingStyle()
            }
            LuckyGameType.GREEDY_BOX.type -> {
                GreedyBoxLoadingStyle()
            }
            LuckyGameType.JACKPOT_SLOT.type -> {
                JackpotSlotLoadingStyle()
            }
            LuckyGameType.MINI_SLOT.type -> {
                MiniSlotLoadingStyle()
            }
            LuckyGameType.RUSSIAN_ROULETTE.type -> {
                RouletteLoadingStyle()
            }
            LuckyGameType.TEXAS_COWBOY.type -> {
                TexasCowboyLoadingStyle()
            }
            LuckyGameType.DRAGON_TIGER_FIGHT.type -> {
                DragonTigerLoadingStyle()
            }
            LuckyGameType.ZEUS_GRID_SLOT.type -> {
                ZeusLoadingStyle()
            }
            LuckyGameType.UEFA.type -> {
                UefaLoadingStyle()
            }
            else -> {
                // 默认使用基础样式
                BaseLoadingStyle()
            }
        }
    }
}
