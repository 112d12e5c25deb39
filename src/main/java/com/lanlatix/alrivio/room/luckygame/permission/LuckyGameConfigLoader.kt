/*
 * Fetches unlock configs and switch states, for the current user or the room owner, and writes
 * them into the LuckyGameCache it is given. It also turns one config map and one switch map into
 * the list of active game types. Switch loads request only types flagged isSwitchDecor and keep
 * only CommonSwitchDecor results. A null owner uid, an empty switch set or a failed fetch leaves
 * the cache unchanged, so earlier values survive. resolveLuckyGameTypes reads only its arguments,
 * never the cache.
 */
package com.lanlatix.alrivio.room.luckygame.permission

import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.redpacket2.GameShowConfig
import app.log.Logger
import com.lanlatix.frame.base.Resource

/**
 * 房间幸运游戏 - 权限判断 - 配置加载器
 *
 * 负责加载游戏解锁配置和开关状态
 */
internal class LuckyGameConfigLoader(
    private val cache: LuckyGameCache
) {
    /**
     * 加载房主的装扮配置（解锁状态）
     *
     * @param decorTypes 需要加载的装扮类型列表
     * @param ownerUid 房主 uid
     */
    suspend fun loadOwnerGameShowConfigs(decorTypes: List<DecorType>, ownerUid: Long?) {
        // Without an owner uid nothing is fetched, and the owner configs already cached stay as
        // they were.
        if (ownerUid == null) {
            Logger.warn("tag_room_lucky_game_permission", "loadOwnerGameShowConfigs: ownerUid is null")
            return
        }
        val configs = GameModule.loadUserDecorConfigs(ownerUid, decorTypes, false)
        // Replaces the whole owner config map, so a type absent from the result reads as
        // unconfigured afterwards.
        cache.setOwnerShowConfigs(configs)
    }

    /**
     * 加载房主的开关状态
     *
     * @param decorTypes 需要加载的装扮类型列表
     * @param ownerUid 房主 uid
     */
    suspend fun loadOwnerGameSwitch(decorTypes: List<DecorType>, ownerUid: Long?) {
        // Same null guard as the config load; the owner switches in the cache are left untouched.
        if (ownerUid == null) {
            Logger.warn("tag_room_lucky_game_permission", "loadOwnerGameSwitch: ownerUid is null")
            return
        }
        // Only switch decors carry an on/off state; toSet also drops duplicate types before the
        // request.
        val switchDecorTypes = decorTypes.filter { it.isSwitchDecor }.toSet()
        if (switchDecorTypes.isEmpty()) return

        val res = ProfileModule.fetchDecorations(ownerUid, switchDecorTypes, true)
        when (res) {
            is Resource.Success -> {
                // Items that are not CommonSwitchDecor are dropped, so after the replace below
                // their types read as off.
                val switches = res.data.mapNotNull { (decorType, decor) ->
                    if (decor is CommonSwitchDecor) {
                        decorType to decor.isOpen()
                    } else null
                }.toMap()
                cache.setOwnerSwitches(switches)
            }
            is Resource.Failure -> {
                // The cached owner switches are not touched on failure.
                Logger.warn("tag_room_lucky_game_permission", "loadOwnerGameSwitch: failed to load, ${res.error}")
            }
        }
    }

    /**
     * 加载自己的装扮配置（解锁状态）
     *
     * @param decorTypes 需要加载的装扮类型列表
     */
    suspend fun loadSelfGameShowConfigs(decorTypes: List<DecorType>) {
        // Unlike the owner load, no uid is passed; the result replaces the whole self config map.
        val configs = GameModule.loadDecorConfigs(decorTypes, true)
        cache.setSelfShowConfigs(configs)
    }

    /**
     * 加载自己的开关状态
     *
     * @param decorTypes 需要加载的装扮类型列表
     */
    suspend fun loadSelfGameSwitch(decorTypes: List<DecorType>) {
        val uid = ProfileModule.getSelfUserId()
        val switchDecorTypes = decorTypes.filter { it.isSwitchDecor }.toSet()
        // No switch types means no request, and the self switches keep their current values.
        if (switchDecorTypes.isEmpty()) return

        val res = ProfileModule.fetchDecorations(uid, switchDecorTypes, true)
        when (res) {
            is Resource.Success -> {
                val switches = res.data.mapNotNull { (decorType, decor) ->
                    if (decor is CommonSwitchDecor) {
                        decorType to decor.isOpen()
                    } else null
                }.toMap()
                cache.setSelfSwitches(switches)
            }
            is Resource.Failure -> {
                // On failure the previous self switches stay in the cache.
                Logger.warn("tag_room_lucky_game_permission", "loadSelfGameSwitch: failed to load, ${res.error}")
            }
        }
    }

    /**
     * 根据配置和开关状态计算幸运游戏类型列表
     */
    fun resolveLuckyGameTypes(
        configMap: Map<DecorType, GameShowConfig>,
        switchMap: Map<DecorType, Boolean>
    ): List<LuckyGameType> {
        // A game is added only when its config exists with show true and its switch is exactly
        // true; a missing switch entry counts as off. Example: both configs show=true,
        // LUCKY_FRUIT_ENTRY switch true and no UEFA switch gives [LUCKY_FRUIT]. The output order
        // is fixed, fruit before UEFA, whatever the map order.
        val result = mutableListOf<LuckyGameType>()

        val luckyFruitShow = configMap[DecorType.LUCKY_FRUIT_ENTRY]
        if (luckyFruitShow != null && luckyFruitShow.show) {
            if (switchMap[DecorType.LUCKY_FRUIT_ENTRY] == true) {
                result.add(LuckyGameType.LUCKY_FRUIT)
            }
        }

        val uefaShow = configMap[DecorType.UEFA]
        if (uefaShow != null && uefaShow.show) {
            if (switchMap[DecorType.UEFA] == true) {
                result.add(LuckyGameType.UEFA)
            }
        }

        return result
    }
}
