/*
 * Builds the ordered list of play center entries for a room and publishes it through the manager,
 * which holds the stored list, its room id and its refresh time. When not forced, a call reuses
 * the stored list if it was built under 30 minutes ago, is non-empty and belongs to the same room.
 * In that case it only re-fetches decorations, then prunes game entrances and adjusts party
 * entrances on a new list. Otherwise it fetches game show configs, the CP activity config and
 * decorations concurrently. It then rebuilds the list in a fixed order: mini slot, game entrances,
 * extra games, party title and party entrances, activity tools, and game PK.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.operation.roomactivity.data.ActivityStartRule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterActivityToolData
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterMiniSlotData
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterTitle
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData as PlayCenterData
import com.lanlatix.alrivio.room.datasource.local.RoomAdminPermissionSetting
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import java.util.EnumMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadPlayCenterData(manager: PlayCenterManager, forceNet: Boolean, roomId: Long) {
    // Deduplicated decor types from the manager's map; both branches fetch these.
    val needRequestDecorTypes = manager.decorTypeMap.values.toSet()
    // 缓存判断：30分钟内且同一房间直接用缓存
    val cacheExpired = System.currentTimeMillis() - manager.lastRefreshTime >= 30 * 60 * 1000L
    // 30 minutes is 1,800,000 ms: a list built at time t and requested again for the same room at
    // t + 1,799,999 ms is reused, while one ms later it is rebuilt.
    if (
        !forceNet &&
        !cacheExpired &&
        manager.playCenterDataList.isNotEmpty() &&
        manager.playCenterRoomId == roomId
    ) {
        // 强更新公屏装饰
        val newList = ArrayList<PlayCenterData>()
        // Edits go into a new list filled from copyDataList, so the stored list is replaced in one
        // assignment below.
        newList.addAll(manager.copyDataList())
        // PUBLIC_SCREEN is requested along with the entrance decor types, and forceRefresh asks
        // for fresh values.
        val decorResult = ProfileModule.fetchDecorations(
            uid = ProfileModule.getSelfUserId(),
            decorationTypes = mutableSetOf(DecorType.PUBLIC_SCREEN).apply { addAll(needRequestDecorTypes) },
            forceRefresh = true
        )
        // If the fetch fails, the stored entries are republished unchanged.
        if (decorResult is Resource.Success) {
            val decorTypeMap = decorResult.data
            for (item in manager.decorTypeMap) {
                manager.removeDisabledGameEntrance(item.key, item.value, newList, decorTypeMap)
            }
            // 派对入口强制调整
            val publicRoomDecor = decorResult.data[DecorType.PUBLIC_SCREEN] as? CommonSwitchDecor
            // A failed cast yields null, which is still passed on.
            manager.updatePartyEntrances(publicRoomDecor, newList)
        }
        manager.playCenterDataList = newList
        manager.notifyPlayCenterDataList(manager.playCenterDataList)
    } else {
        val dataList = ArrayList<PlayCenterData>()
        // The game PK check at the end reads this flag, so each full load starts it at false.
        manager.hasGameEntrance = false
        // 不走缓存
        val showGameDef = async {
            fetchGameShowConfigs()
        }
        val cpActivityConfigDef = async {
            fetchCpActivityConfig(roomId)
        }
        val decorMapDef = async {
            fetchDecorMap(needRequestDecorTypes)
        }

        val showGameData = showGameDef.await()
        val cpActivityConfig = cpActivityConfigDef.await()
        val decorMapRet = decorMapDef.await()

        // A missing key or a null show counts as false through the == true comparisons; chat match
        // keeps the whole entry for its match chance.
        val hasSolnoTo = showGameData[DecorType.SUPER_WINNER.value]?.show == true
        val hasChatMatch = showGameData[DecorType.CHAT_MATCH.value]
        val hasGaldeTo = showGameData[DecorType.ROOM_PK.value]?.show == true
        val hasSinglePk = showGameData[DecorType.SINGLE_PK.value]?.show == true
        val hasSuperGift = showGameData[DecorType.SUPER_GIFT.value]?.show == true
        // 小游戏入口
        if (showGameData[DecorType.SHOW_MINI_SLOT.value]?.show == true) {
            // This is awaited straight away, so it runs after the three fetches above rather than
            // alongside them.
            val miniSlotConfigDef = async {
                fetchMiniSlotConfigInfo()
            }
            val configInfo = miniSlotConfigDef.await()
            // A failed config still adds a shown mini slot, only with null data.
            val data = if (configInfo is Resource.Success) {
                configInfo.data.data
            } else {
                null
            }
            // Either way the mini slot is the first item of the list; the boolean says whether it
            // is shown.
            dataList.add(RoomPlayCenterMiniSlotData(ResourceUtils.getString(R.string.room_game), true, data))
        } else {
            dataList.add(RoomPlayCenterMiniSlotData(ResourceUtils.getString(R.string.room_game), false))
        }
        // 游戏分组
        val luckyGameTypes = manager.luckyGameEntranceTypes
        val gameEntranceList = manager.buildEntranceList(
            luckyGameTypes,
            showGameData,
            if (decorMapRet is Resource.Success) decorMapRet.data else EnumMap(DecorType::class.java)
        )
        dataList.addAll(gameEntranceList)
        // 超级大赢家
        if (hasSolnoTo) {
            dataList.add(RoomPlayCenterGameEntrance(RoomPlayCenterGameType.ROULETTE, false))
        }
        // 超级礼物
        if (hasSuperGift) {
            dataList.add(RoomPlayCenterGameEntrance(RoomPlayCenterGameType.SUPER_GIFT, false))
        }
        // Ludo
        if (manager.isRoomEntranceVisible() || manager.isRoomEntranceEnabled()) {
            // Ludo needs only one of visible or enabled, unlike team PK and game PK, which add
            // conditions for the enabled case.
            dataList.add(RoomPlayCenterGameEntrance(RoomPlayCenterGameType.LUDO, false))
        }
        // 派对娱乐
        dataList.add(RoomPlayCenterTitle(ResourceUtils.getString(R.string.room_party)))
        // 红包
        dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.RED_PACKET))
        // 公屏开启时的派对入口
        if (decorMapRet is Resource.Success) {
            // Lucky number entrances need both a successful decor fetch and an open public screen
            // switch; a failed fetch or failed cast adds none.
            val requiredDecor = decorMapRet.data[DecorType.PUBLIC_SCREEN] as? CommonSwitchDecor
            if (requiredDecor?.isOpen() == true) {
                val luckyNumberTypes = manager.luckyNumberTypes
                luckyNumberTypes.forEach {
                    dataList.add(RoomPlayCenterPartyEntrance(it))
                }
            }
        }
        // 麦位 PK 入口
        dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.MIC_PK))
        if (hasSinglePk) {
            dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.SINGLE_PK))
        }
            // TeamPK 入口
        if (manager.isRoomEntranceVisible() && hasGaldeTo) {
            // At most one TEAM_PK is added: the visible case needs only the show config, while the
            // enabled case also needs the groupPK admin setting.
            dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.TEAM_PK))
        } else if (manager.isRoomEntranceEnabled() && hasGaldeTo && RoomAdminPermissionSetting.groupPK) {
            dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.TEAM_PK))
        }
        // 送礼者斗入口
        dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.GIFTER_BATTLE, showNewTag = RoomLocalService.showGifterBattleNew))
        // 婚恋特权
        dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.WEDDING_PRIVILEGE, showNewTag = !RoomLocalService.clickedRoomWeddingPrivilege))
        // 聊天匹配
        if (hasChatMatch != null && hasChatMatch.show) {
            // A null match chance shows as 0 remaining times.
            dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.CHAT_MATCH, remainTimes = hasChatMatch.matchChance ?: 0))
        }
        // CP 活动 定时PK入口
        if (cpActivityConfig is Resource.Success) {
            // Both must hold: the activity is enabled, and its rule is the host-controlled PK
            // start rule.
            if (cpActivityConfig.data.enabled && cpActivityConfig.data.rule == ActivityStartRule.ACTIVITY_START_PK_BY_HOST_CONTROL.rule) {
                dataList.add(RoomPlayCenterTitle(ResourceUtils.getString(R.string.room_activity_tool)))
                val activityId = cpActivityConfig.data.id
                // The timer entry is enabled only when isRoomEntranceVisible; the entrance entry
                // below shares its activity id, name and icon, is always enabled and carries the
                // activity url.
                dataList.add(
                    RoomPlayCenterPartyEntrance(
                        RoomPlayCenterPartyType.CP_ACTIVITY_TIMER, RoomPlayCenterActivityToolData(
                            activityId = activityId,
                            name = ResourceUtils.getString(R.string.room_activity_timer),
                            icon = ResourceUtils.getResUri(R.drawable.room_play_center_timer_ic).toString(),
                            enable = manager.isRoomEntranceVisible()
                        )
                    )
                )
                dataList.add(
                    RoomPlayCenterPartyEntrance(
                        RoomPlayCenterPartyType.CP_ACTIVITY_ENTRANCE, RoomPlayCenterActivityToolData(
                            activityId = activityId,
                            name = ResourceUtils.getString(R.string.room_activity_timer),
                            icon = ResourceUtils.getResUri(R.drawable.room_play_center_timer_ic).toString(),
                            enable = true,
                            jumpUrl = cpActivityConfig.data.url
                        )
                    )
                )
            }
        }
        // 游戏PK 入口
        if (manager.isRoomEntranceVisible() && manager.hasGameEntrance) {
            // Same two-way check as TEAM_PK, using the gamePK admin setting, and both cases
            // require hasGameEntrance.
            dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.GAME_PK))
        } else if (manager.isRoomEntranceEnabled() && RoomAdminPermissionSetting.gamePK && manager.hasGameEntrance) {
            dataList.add(RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.GAME_PK))
        }

        // Room id and time are recorded only here, so the decoration-only branch never extends the
        // 30-minute window.
        manager.playCenterDataList = dataList
        manager.playCenterRoomId = roomId
        manager.lastRefreshTime = System.currentTimeMillis()
        val copyList = manager.copyDataList()
        // Listeners get the copyDataList result, not the stored list itself.
        manager.notifyPlayCenterDataList(copyList)
    }
}
