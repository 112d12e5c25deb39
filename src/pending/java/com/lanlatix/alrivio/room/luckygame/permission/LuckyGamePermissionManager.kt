package com.lanlatix.alrivio.room.luckygame.permission

/**
 * 幸运游戏权限管理器（单例）
 */
val luckyGamePermissionManager: LuckyGamePermissionManager by lazy { LuckyGamePermissionManager() }
