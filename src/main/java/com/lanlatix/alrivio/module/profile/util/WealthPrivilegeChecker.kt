package com.lanlatix.alrivio.module.profile.util

import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import wealth.level.WealthLevelConfig

/**
 * 财富等级特权检测工具类
 * 用于检测用户是否满足某个财富等级特权的要求
 */
object WealthPrivilegeChecker {

    /**
     * 获取拥有幸运游戏房特权的最低财富等级
     * @return 达到该等级即拥有幸运游戏房特权，如果没有则返回0
     */
    fun getMinLuckyGameRoom(): Long = minLevelWhereOrZero { cfg -> cfg.probabilityGameRoom }

    /** 返回满足条件的最低等级（int key），不存在满足条件就返回 Long.MAX_VALUE */
    fun minLevelWhere(predicate: (WealthLevelConfig) -> Boolean): Long =
        WealthLevelModule.getLevels()
            .filter { predicate(it.value) }
            .keys
            .minOrNull()
            ?.toLong()
            ?: Long.MAX_VALUE

    /** 不存在满足条件就返回 0 */
    fun minLevelWhereOrZero(predicate: (WealthLevelConfig) -> Boolean): Long =
        WealthLevelModule.getLevels()
            .filter { predicate(it.value) }
            .keys
            .minOrNull()
            ?.toLong()
            ?: 0

    /** 是否拥有概率游戏房特权 */
    fun hasProbabilityGameRoom(info: UserInfo?): Boolean =
        meetsLevelRequirement(info) { it.probabilityGameRoom }
    /**
     * 检测用户是否满足某个特权要求
     * @param info 用户信息
     * @param predicate 判断是否拥有该特权的函数
     * @return 是否拥有该特权，info为空返回false
     */
    fun meetsLevelRequirement(
        info: UserInfo?,
        predicate: (WealthLevelConfig) -> Boolean
    ): Boolean = info != null &&
            (info.wealthLevelInfo?.currLevel ?: 0) >= minLevelWhere(predicate)
}
