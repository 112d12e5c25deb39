/*
 * Keeps in memory the lucky game unlock configs and on/off switches of the current user and of the
 * room owner, plus the list of active game types derived from them. Each setter replaces its whole
 * collection, so a type missing from the new map or list is dropped rather than kept. Lookups
 * treat a missing entry as not configured (null) or switched off (false). updateSelfSwitch is the
 * only call that changes a single entry in place.
 */
package com.lanlatix.alrivio.room.luckygame.permission

import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.redpacket2.GameShowConfig
import app.log.Logger

/**
 * 房间幸运游戏 - 权限判断 - 缓存管理
 *
 * 负责缓存游戏解锁配置和开关状态
 */
internal class LuckyGameCache {

    // 自己的装扮配置（解锁状态）
    private val selfShowConfigs = mutableMapOf<DecorType, GameShowConfig>()

    // 房主的装扮配置（解锁状态）
    private val ownerShowConfigs = mutableMapOf<DecorType, GameShowConfig>()

    // 自己的开关状态
    private val selfSwitches = mutableMapOf<DecorType, Boolean>()

    // 房主的开关状态
    private val ownerSwitches = mutableMapOf<DecorType, Boolean>()

    // 当前生效的幸运游戏类型列表
    private val luckyGameTypes = mutableListOf<LuckyGameType>()

    // ==================== 自己的装扮配置 ====================

    /**
     * 设置自己的游戏解锁配置
     */
    fun setSelfShowConfigs(configs: Map<DecorType, GameShowConfig>) {
        // Clearing before putAll makes this a full replacement; passing an empty map leaves the
        // self configs empty.
        selfShowConfigs.clear()
        selfShowConfigs.putAll(configs)
    }

    /**
     * 获取自己的装扮配置
     */
    fun getSelfShowConfig(decorType: DecorType): GameShowConfig? {
        // Null when the type was not in the map given to the last setSelfShowConfigs call, or
        // after a clear.
        return selfShowConfigs[decorType]
    }

    /**
     * 获取自己的装扮配置数量
     */
    fun getSelfShowConfigCount(): Int {
        return selfShowConfigs.size
    }

    /**
     * 清空自己的装扮配置
     */
    fun clearSelfShowConfigs() {
        selfShowConfigs.clear()
    }

    // ==================== 房主的装扮配置 ====================

    /**
     * 设置房主的装扮配置
     */
    fun setOwnerShowConfigs(configs: Map<DecorType, GameShowConfig>) {
        // Same full replacement as the self configs: owner entries missing from configs are
        // removed.
        ownerShowConfigs.clear()
        ownerShowConfigs.putAll(configs)
    }

    /**
     * 获取房主的装扮配置
     */
    fun getOwnerShowConfig(decorType: DecorType): GameShowConfig? {
        return ownerShowConfigs[decorType]
    }

    /**
     * 清空房主的装扮配置
     */
    fun clearOwnerShowConfigs() {
        ownerShowConfigs.clear()
    }

    // ==================== 自己的开关状态 ====================

    /**
     * 设置自己的开关状态
     */
    fun setSelfSwitches(switches: Map<DecorType, Boolean>) {
        selfSwitches.clear()
        selfSwitches.putAll(switches)
    }

    /**
     * 获取自己的开关状态
     */
    fun isSelfSwitchOn(decorType: DecorType): Boolean {
        // A type that was never loaded, or was left out of the last load, reads as off.
        return selfSwitches[decorType] ?: false
    }

    /**
     * 更新自己的开关状态
     *
     * @param decorType 装扮类型
     * @param isOn 是否开启
     * @return 是否实际发生了变化
     */
    fun updateSelfSwitch(decorType: DecorType, isOn: Boolean): Boolean {
        // oldValue is null when no entry exists, and null never equals isOn, so the first write
        // counts as a change even for false. Example: no entry and isOn=false stores false and
        // returns true; a second identical call returns false and logs nothing.
        val oldValue = selfSwitches[decorType]
        if (oldValue != isOn) {
            selfSwitches[decorType] = isOn
            Logger.info("tag_room_lucky_game_permission", "updateSelfGameSwitch: decorType=$decorType, old=$oldValue, new=$isOn")
            return true
        }
        return false
    }

    /**
     * 清空自己的开关状态
     */
    fun clearSelfSwitches() {
        selfSwitches.clear()
    }

    // ==================== 房主的开关状态 ====================

    /**
     * 设置房主的开关状态
     */
    fun setOwnerSwitches(switches: Map<DecorType, Boolean>) {
        ownerSwitches.clear()
        ownerSwitches.putAll(switches)
    }

    /**
     * 获取房主的开关状态
     */
    fun isOwnerSwitchOn(decorType: DecorType): Boolean {
        // As for self switches, a type absent from the last owner load reads as off.
        return ownerSwitches[decorType] ?: false
    }

    /**
     * 清空房主的开关状态
     */
    fun clearOwnerSwitches() {
        ownerSwitches.clear()
    }

    // ==================== 幸运游戏类型列表 ====================

    /**
     * 设置幸运游戏类型列表
     */
    fun setLuckyGameTypes(list: List<LuckyGameType>) {
        // Stores the given list in its order, replacing the previous one.
        luckyGameTypes.clear()
        luckyGameTypes.addAll(list)
    }

    /**
     * 获取幸运游戏类型列表
     */
    fun getLuckyGameTypes(): List<LuckyGameType> {
        // toList returns a new list, so later set or clear calls do not alter a list a caller
        // already holds.
        return luckyGameTypes.toList()
    }

    /**
     * 清空幸运游戏类型列表
     */
    fun clearLuckyGameTypes() {
        luckyGameTypes.clear()
    }

    // ==================== 清空所有缓存 ====================

    /**
     * 清空所有缓存
     */
    fun clearAll() {
        // Afterwards every show-config lookup returns null, every switch reads false and the type
        // list is empty.
        clearSelfShowConfigs()
        clearOwnerShowConfigs()
        clearSelfSwitches()
        clearOwnerSwitches()
        clearLuckyGameTypes()
    }
}
