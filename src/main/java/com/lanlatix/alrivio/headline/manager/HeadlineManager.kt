/*
 * Listens to four server push streams and passes them to the registered headline handlers through
 * dispatch. Global room broadcasts and admin lottery rewards both flow into
 * handleGlobalRoomBroadcastNotify. That method sets a trace id and then, in a coroutine, routes
 * each broadcast by its URI. Some broadcasts get extra data fetched first, some are shown only
 * when the current user's level or a decoration switch allows it, and the rest go straight to
 * onHeadlineNotify. Gift-unlock and sticker-unlock pushes skip this routing and are forwarded
 * directly. All four subscriptions are registered when the instance is constructed.
 */
package com.lanlatix.alrivio.headline.manager

import effectinfo.BroadcastStyle
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.InteractionGiftUnlockNotifyData
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.InviteNotifyType
import com.lanlatix.alrivio.module.room.data.LotteryActivityBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import app.emotion2.EmotionUnlockNotify
import headline.HeadlineView
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class HeadlineManager : BaseFrame<HeadlineView>(), HeadlineManager2 {

    /**
     * Null payloads are rejected by filter, so onReceive always gets a value.
     */
    private val globalRoomBroadcastListener = object : UriSubscriber<GlobalRoomBroadcastNotify>() {
        override val uri = "GLOBAL_ROOM_BROADCAST"

        override fun onReceive(data: GlobalRoomBroadcastNotify) {
            handleGlobalRoomBroadcastNotify(data)
        }

        override fun filter(data: GlobalRoomBroadcastNotify?): Boolean {
            return data != null
        }
    }

    private val adminLotteryRewardListener = object : UriSubscriber<LotteryActivityBroadcastNotify>() {
        override val uri: String = RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri

        override fun onReceive(data: LotteryActivityBroadcastNotify) {
            // Lottery rewards arrive on their own URI, so each one is wrapped in a global
            // broadcast stamped with the current time and the lottery URI. This lets it go through
            // the same routing as server-sent global broadcasts.
            val notify = GlobalRoomBroadcastNotify(System.currentTimeMillis(), RoomNotifyType.ADMIN_LOTTERY_ACTIVITY_REWARD_NOTIFY.uri).apply {
                lotteryActivityBroadcastNotify = data
            }
            handleGlobalRoomBroadcastNotify(notify)
        }

        override fun filter(data: LotteryActivityBroadcastNotify?): Boolean {
            return data != null
        }
    }

    private val interactionGiftUnlockNotify = object : UriSubscriber<InteractionGiftUnlockNotifyData>() {
        override val uri = "URI_GIFT_UNLOCK_NOTIFY"

        override fun onReceive(data: InteractionGiftUnlockNotifyData) {
            dispatch { manager ->
                manager.onInteractionGiftUnlockNotify(data)
            }
        }

        override fun filter(data: InteractionGiftUnlockNotifyData?): Boolean {
            return data != null
        }
    }

    private val emotionUnlockNotify = object : UriSubscriber<EmotionUnlockNotify>() {
        override val uri: String = "STICKER_PACK_UNLOCK_EVENT"

        override fun filter(data: EmotionUnlockNotify?): Boolean {
            // Only unlocks for the signed-in user pass; events carrying any other uid are dropped
            // before onReceive.
            return data != null && data.uid == ProfileModule.selfUserId
        }

        override fun onReceive(data: EmotionUnlockNotify) {
            dispatch { manager ->
                manager.onNotify(data)
            }
        }
    }

    init {
        App.instance.networkService.subscribe(globalRoomBroadcastListener)
        App.instance.networkService.subscribe(adminLotteryRewardListener)
        App.instance.networkService.subscribe(interactionGiftUnlockNotify)
        App.instance.networkService.subscribe(emotionUnlockNotify)
    }

    /**
     * 开关类播报直接下发，由端上判断开关是否开启再决定是否丢弃
     */
    private fun handleGlobalRoomBroadcastNotify(notify: GlobalRoomBroadcastNotify) {
        // 为全局播报设置 traceId
        notify.traceId = if (notify.broadcastUri == RoomNotifyType.SendRedPacket.uri) {
            BroadcastStyle.redPacketTraceId()
        } else {
            BroadcastStyle.defaultTraceId()
        }
        // The trace id is set synchronously before this point, and the routing runs in a coroutine
        // because several branches suspend on network fetches.
        launch {
            when (notify.broadcastUri) {
                RoomNotifyType.SendGift.uri -> {
                    // A gift broadcast is shown only when its gift info fetch succeeds, and on
                    // success the icon URL is copied into the payload first. A missing payload, a
                    // missing gift id or a failed fetch drops it silently.
                    if (notify.giftSendNotify == null) return@launch
                    val giftId = notify.giftSendNotify?.giftId ?: return@launch
                    val giftInfo = GiftModule.fetchGiftInfo(giftId.toLong())
                    if (giftInfo is Resource.Success) {
                        notify.giftSendNotify?.giftIconUrl = giftInfo.data.iconUrl
                        dispatch { manager ->
                            manager.onHeadlineNotify(notify)
                        }
                    }
                }
                RoomNotifyType.InviteReward.uri -> {
                    // The broadcast is dropped when the reward type is absent or
                    // InviteNotifyType.fromValue does not recognise it.
                    if (notify.inviteRewardNotify?.rewardType?.let { InviteNotifyType.fromValue(it) } == null) return@launch
                    dispatch { manager ->
                        manager.onHeadlineNotify(notify)
                    }
                }
                RoomNotifyType.WORLD_CUP_POINTS_REACH_THRESHOLD.uri -> {
                    // World cup threshold broadcasts appear only to users at level 5 or above.
                    notifyWhenUserLevelReached(5, notify)
                }
                RoomNotifyType.COMMON_LEVEL_CHANGE_NOTIFY.uri -> {
                    notifyCommonLevelChange(notify)
                }
                else -> {
                    // Lucky game URIs are collected from every LuckyGameType that has a room
                    // notify type. A matching broadcast is shown only if the user's switch
                    // decoration for that game is open, and it is dropped when the game has no
                    // decorType. Any other URI is shown unconditionally.
                    val switchKeys = LuckyGameType.allTypes().mapNotNull { it.roomNotifyType?.uri }
                    if (switchKeys.contains(notify.broadcastUri)) {
                        LuckyGameType.fromRoomNotifyType(RoomNotifyType.fromUri(notify.broadcastUri))?.decorType?.let {
                            notifyWhenSwitchOpen(it, notify)
                        }
                        return@launch
                    }
                    dispatch { manager ->
                        manager.onHeadlineNotify(notify)
                    }
                }
            }
        }
    }

    /**
     * 处理一下的数据：
     * 1. 将 uid 转换为 score 展示
     */
    private suspend fun notifyCommonLevelChange(notify: GlobalRoomBroadcastNotify) {
        // If the level payload or its user info is missing, nothing is dispatched.
        val commonLevelNotify = notify.commonLevelChangeNotify ?: return
        val userInfo = commonLevelNotify.userInfo ?: return
        val result = ProfileModule.fetchUserScores(setOf(userInfo.uid))
        if (result is Resource.Success) {
            // When the score lookup succeeds and has an entry for the uid, the score is written
            // into targetUid. Otherwise targetUid keeps its old value, and the notify is still
            // dispatched below.
            result.data[userInfo.uid]?.let {
                commonLevelNotify.targetUid = it
            }
        }
        dispatch { manager ->
            manager.onHeadlineNotify(notify)
        }
    }

    /**
     * 如果开关开启，展示跑马灯
     */
    private suspend fun notifyWhenSwitchOpen(decorType: DecorType, notify: GlobalRoomBroadcastNotify) {
        val profileModule = ProfileModule
        // The self profile is requested with useCache and the decorations without forceRefresh. A
        // failure in either lookup drops the notify.
        val selfInfo = (profileModule.getUserInfoByUid(profileModule.selfUserId, useCache = true, scene = GetProfileScene.HEADLINE_SWITCH) as? Resource.Success)?.data ?: return
        val decorations = profileModule.fetchDecorations(selfInfo.uid, setOf(decorType), forceRefresh = false)
        if (decorations is Resource.Success) {
            // A missing entry, or an entry that is not a CommonSwitchDecor, is treated as a closed
            // switch.
            val switchOpen = decorations.data[decorType] as? CommonSwitchDecor
            if (switchOpen != null && switchOpen.isOpen()) {
                dispatch { manager ->
                    manager.onHeadlineNotify(notify)
                }
            }
        }
    }

    // 当前用户等级达到 level 时才展示跑马灯
    private suspend fun notifyWhenUserLevelReached(level: Int, notify: GlobalRoomBroadcastNotify) {
        val profileModule = ProfileModule
        val user = (profileModule.getUserInfoByUid(profileModule.selfUserId, true, scene = GetProfileScene.HEADLINE_SWITCH) as? Resource.Success)?.data
            ?: return
        // The check is inclusive: with level 5, a user at level 5 sees the notify and a user at
        // level 4 does not. A failed profile lookup also drops it.
        if (user.level >= level) {
            dispatch { manager ->
                manager.onHeadlineNotify(notify)
            }
        }
    }
}
