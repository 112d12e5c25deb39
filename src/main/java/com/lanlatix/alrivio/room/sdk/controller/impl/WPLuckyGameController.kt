/*
 * Tracks the lucky game in the current voice room and passes each change to the registered
 * LuckyGameListener instances. While in a room it subscribes to four push URIs (mic seats, game
 * selected, dashboard, current result) and a raw notify interceptor. Each accepted push is handled
 * in a launched coroutine that updates the shared fields and then calls the matching listener
 * callback. Opening, closing and switching a game depend on a mic-seat version that must strictly
 * increase. Bet records are kept per round and cleared when the round changes, a result or
 * selection arrives, or the room leaves lucky game mic mode. onRoomJoined must run before any push
 * is handled, and onRoomLeft detaches every subscription and resets the state.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import android.os.Handler
import app.log.Logger
import app.room.control.BaseRoomPresenter
import app.room.control.LuckyGameController
import app.room.listener.LuckyGameListener
import app.room.listener.MicListener
import com.lanlatix.frame.network.LeaveChannelStats as NetworkListener
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.LuckyGameBetUserList
import com.lanlatix.alrivio.module.room.data.LuckyGameInfo
import com.lanlatix.alrivio.module.room.data.LuckyGameSelectedNotify
import app.eldevia.data.MicSeatsInfo
import com.lanlatix.alrivio.module.room.data.MicSeatsNotify
import com.lanlatix.alrivio.module.room.data.RoomDashboardInfo
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfoUtils
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.frame.room.data.FlowStateInfo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import room.service.access.RoomServiceProvider

/**
 * Also registers itself as a MicListener on the mic controller, so it is told when the room's mic
 * mode changes.
 */
class WPLuckyGameController(
    val controllerContext: RoomServiceProvider,
    serialHandler: Handler
) : BaseRoomPresenter<LuckyGameListener>(controllerContext, serialHandler), LuckyGameController<LuckyGameListener>, MicListener {

    /**
     * Current game, or null when no game is open. Only handleLuckyGameRoomInfo and mockOpenGame
     * set it.
     */
    private var luckyGameInfo: LuckyGameInfo? = null

    /**
     * Last result from the current-result push. It is cleared along with the game.
     */
    private var lotteryResult: RoomLotteryResultInfo? = null

    override fun getLuckyGameInfo(): LuckyGameInfo? = luckyGameInfo

    override fun getLotteryResult(): RoomLotteryResultInfo? = lotteryResult

    /**
     * Read fresh on each access, so a check inside a launched coroutine sees the room as it is
     * when the coroutine runs, not when the push arrived.
     */
    private val currentRoomId: Long?
        get() = controllerContext.roomSdkService.roomSession.getCurrentRoomId()

    // The pending type is handed out once and then cleared
    override fun getLuckyGameType(): LuckyGameType? = gameType.also { gameType = null }

    /**
     * One-shot hand-off for getLuckyGameType. It is set only when the game ends or a game is
     * selected, and holds a type only if the local user had a bet on record.
     */
    private var gameType: LuckyGameType? = null

    /**
     * Highest mic-seat version applied so far. It returns to 0 only in resetState, on leaving the
     * room, and not on a mic mode change.
     */
    private var luckyGameVersion = 0L

    /**
     * Latest dashboard of the round. It is public and writable from outside.
     */
    var dashboard: RoomDashboardInfo? = null

    /**
     * Maps userId to (bet key to highest amount seen this round). Within a round an amount only
     * rises, and a lower value from a later dashboard is ignored.
     */
    private val userBets = ConcurrentHashMap<Long, MutableMap<Int, Long>>()

    /**
     * Round number that userBets belongs to. The value -1 means no round is recorded yet.
     */
    private var recordId = -1

    override fun onRoomJoined(flowStateInfo: FlowStateInfo) {
        // The permission manager is initialised before it is registered as a member listener
        // below.
        luckyGamePermissionManager.init()
        App.instance.networkService.subscribe(micModeListener)
        App.instance.networkService.subscribe(gameNotifyListener)
        App.instance.networkService.subscribe(dashboardListener)
        App.instance.networkService.subscribe(lotteryResultListener)
        roomService().micController.addListener(this)
        App.instance.networkService.addNotifyHandler(networkListener)
        roomService().memberController.addListener(luckyGamePermissionManager)
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.unsubscribe(micModeListener)
        App.instance.networkService.unsubscribe(gameNotifyListener)
        App.instance.networkService.unsubscribe(dashboardListener)
        App.instance.networkService.unsubscribe(lotteryResultListener)
        roomService().micController.removeListener(this)
        roomService().memberController.removeListener(luckyGamePermissionManager)
        App.instance.networkService.removeNotifyHandler(networkListener)
        // Runs after every detach. Resetting luckyGameVersion to 0 lets the next room's first
        // positive version pass, while recordId is left as it is.
        resetState()
        luckyGamePermissionManager.clear()
    }

    override fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {
        super<MicListener>.onMicModeChanged(mode, layout)
        // Any other mode ends the game locally. For example, after a switch to normal mode with
        // the local user's bet on record, gameType keeps the old type for a single
        // getLuckyGameType call. luckyGameVersion is kept, so older mic versions are still
        // rejected.
        if (mode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
            gameType = if (userBets.containsKey(ProfileModule.instance.getSelfUserId())) {
                LuckyGameType.fromValue(luckyGameInfo?.luckyGameType)
            } else {
                null
            }
            luckyGameInfo = null
            dashboard = null
            lotteryResult = null
            userBets.clear()
            recordId = -1
            // The reset is sent even when no game was open.
            launch { notifyGameClose() }
        }
    }

    override fun updateLuckyGame(info: LuckyGameInfo?, micSeatsInfo: MicSeatsInfo?) {
        // A missing micSeatsInfo gives version 0. That never passes the strictly-greater version
        // check, because luckyGameVersion starts at 0 and only rises while in the room.
        val version = micSeatsInfo?.micVersion ?: 0L
        // With no current room the update is dropped, and the handler checks the room again inside
        // its coroutine.
        currentRoomId?.let { roomId ->
            handleLuckyGameRoomInfo(roomId, version, info)
        }
    }

    // 状态重置
    private fun resetState() {
        luckyGameInfo = null
        dashboard = null
        lotteryResult = null
        gameType = null
        userBets.clear()
        luckyGameVersion = 0L
    }

    /**
     * Opens a game of type -1 and stores url in the static LuckyGameInfo.mockUrl. This skips the
     * version check and leaves luckyGameVersion unchanged, and listeners get onLuckyGameEnd, the
     * same callback as a normal open.
     */
    fun mockOpenGame(url: String) {
        launch {
            val info = LuckyGameInfo(-1)
            LuckyGameInfo.mockUrl = url
            luckyGameInfo = info
            notifyGameInit(info)
        }
    }

    private fun handleDashboardUpdated(data: RoomDashboardInfo) {
        launch {
            // A new round starts with empty bet records
            if (recordId != data.currRoundNum) {
                userBets.clear()
                recordId = data.currRoundNum
            }
            dashboard = data
            val uid = ProfileModule.instance.getSelfUserId()
            val updateSet = mutableSetOf<Long>()
            // Merges the new amounts into the stored ones. For example, with stored {1:100}, a
            // push of {1:100, 2:50} stores key 2 and marks the user. A push of {1:80} alone
            // changes nothing and marks no one.
            data.bettingUid2FoodsCoins.forEach { (userId, coins) ->
                val betMap = userBets.getOrPut(userId) { ConcurrentHashMap() }
                var add = false
                coins.forEach { (key, value) ->
                    if (value > (betMap[key] ?: 0L)) {
                        betMap[key] = value
                        add = true
                    }
                }
                // The local user's own increases are stored but never included in the betting
                // list.
                if (add && userId != uid) updateSet += userId
            }
            // The dashboard callback fires on every push, while the betting list is sent only when
            // another user's stake grew.
            notifyDashboardUpdated(data)
            if (updateSet.isNotEmpty()) {
                notifyUserBetting(LuckyGameBetUserList(updateSet, data.currRoundNum))
            }
        }
    }

    private fun handleLotteryResult(data: RoomLotteryResultInfo) {
        launch {
            lotteryResult = data
            notifyLotteryResult(data)
            // Bets are cleared after listeners see the result. recordId -1 makes the next
            // dashboard start a new record.
            userBets.clear()
            recordId = -1
        }
    }

    private fun handleLuckyGameRoomInfo(roomId: Long, version: Long, info: LuckyGameInfo?) {
        launch {
            Logger.i("tag_room_lucky_game", "handleLuckyGameRoomInfo: roomId=$roomId, version=$version, info=$info")
            val localRoomId = currentRoomId
            // Pushes for another room, or handled after leaving, are dropped here.
            if (localRoomId == null || roomId != localRoomId) {
                Logger.e("tag_room_lucky_game", "handleLuckyGameRoomInfo: room id not match, local=$localRoomId, server=$roomId")
                return@launch
            }
            // The version check is strict: with a local version of 5, a push of 5 is dropped and a
            // push of 6 is accepted. The new version is stored before the game decision, even when
            // that decision only logs.
            if (version <= luckyGameVersion) {
                Logger.e("tag_room_lucky_game", "handleLuckyGameRoomInfo: version less, local=$luckyGameVersion, server=$version")
                return@launch
            }
            luckyGameVersion = version
            val type = info?.luckyGameType
            // Decision table: no game to a type opens it (onLuckyGameEnd), an open game to no type
            // closes it (onLuckyGameReset), type A to type B replaces it (onLuckyGameStart), and
            // the same type or none to none only logs.
            when {
                luckyGameInfo == null && type != null -> {
                    val newInfo = LuckyGameInfo(type).also { luckyGameInfo = it }
                    notifyGameInit(newInfo)
                }

                luckyGameInfo != null && type == null -> {
                    luckyGameInfo = null
                    notifyGameClose()
                }

                luckyGameInfo != null && type != null -> {
                    // For the same type the existing LuckyGameInfo object is kept, so nothing else
                    // from info is copied in.
                    if (luckyGameInfo?.luckyGameType != type) {
                        val newInfo = LuckyGameInfo(type).also { luckyGameInfo = it }
                        notifyGameChanged(newInfo)
                    } else {
                        Logger.i("tag_room_lucky_game", "handleLuckyGameRoomInfo: game info updated")
                    }
                }

                else -> Logger.i("tag_room_lucky_game", "handleLuckyGameRoomInfo: game info updated")
            }
        }
    }

    private fun handleLuckyGameSelected(data: LuckyGameSelectedNotify) {
        launch {
            // Uses the same rule as onMicModeChanged, but the game, dashboard and recordId stay. A
            // later dashboard of the same round therefore re-adds every bettor to the empty map
            // and announces them again.
            gameType = if (userBets.containsKey(ProfileModule.instance.getSelfUserId())) {
                LuckyGameType.fromValue(luckyGameInfo?.luckyGameType)
            } else {
                null
            }
            userBets.clear()
            notifyLuckyGameSelected(data)
        }
    }

    /**
     * Each helper from here on calls one callback on every listener. Helper and callback names
     * differ: notifyGameInit calls onLuckyGameEnd, notifyGameChanged calls onLuckyGameStart and
     * notifyGameClose calls onLuckyGameReset.
     */
    private suspend fun luckyGameRoomNotify(data: String) = withContext(coroutineContext) {
        getListeners().forEach {
            it.onLuckyGameNotify(data)
        }
    }

    /**
     * Public entry point. networkListener also calls it with the raw message text.
     */
    fun networkNotify(data: String) {
        launch {
            luckyGameRoomNotify(data)
        }
    }

    private suspend fun notifyDashboardUpdated(dashboard: RoomDashboardInfo) = withContext(coroutineContext) {
        getListeners().forEach {
            it.onLuckyGameRecord(dashboard)
        }
    }

    private suspend fun notifyGameChanged(info: LuckyGameInfo) = withContext(coroutineContext) {
        getListeners().forEach {
            it.onLuckyGameStart(info)
        }
    }

    private suspend fun notifyGameClose() = withContext(coroutineContext) {
        getListeners().forEach {
            it.onLuckyGameReset()
        }
    }

    private suspend fun notifyGameInit(info: LuckyGameInfo) = withContext(coroutineContext) {
        getListeners().forEach {
            it.onLuckyGameEnd(info)
        }
    }

    private suspend fun notifyLotteryResult(result: RoomLotteryResultInfo) = withContext(coroutineContext) {
        getListeners().forEach {
            it.onLotteryResult(result)
        }
    }

    private suspend fun notifyLuckyGameSelected(notify: LuckyGameSelectedNotify) = withContext(coroutineContext) {
        getListeners().forEach {
            it.onLuckyGameSettle(notify)
        }
    }

    private suspend fun notifyUserBetting(list: LuckyGameBetUserList) = withContext(coroutineContext) {
        getListeners().forEach {
            it.onLuckyGameReward(list)
        }
    }

    private val micModeListener = object : UriSubscriber<MicSeatsNotify>() {
        override val uri: String = "MIC_PUSH"

        private var lastInfo: String? = null

        // Drops a push whose toString equals the previous one. lastInfo is updated before the mode
        // check, so a push outside lucky game mode still becomes the base for the next comparison.
        // Only pushes in lucky game mode reach onReceive.
        override fun filter(data: MicSeatsNotify?): Boolean {
            if (data == null) return false
            val new = data.toString()
            if (new == lastInfo) return false
            lastInfo = new
            val info = RoomMicModeInfoUtils.getModeInfo(data.micSeatsInfo.micModeInfo)
            return info?.micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM.modeId
        }

        override fun onReceive(data: MicSeatsNotify) {
            val info = RoomMicModeInfoUtils.getModeInfo(data.micSeatsInfo.micModeInfo)
            // Room id and version come from the push itself, and handleLuckyGameRoomInfo checks
            // both.
            handleLuckyGameRoomInfo(data.roomId, data.micSeatsInfo.micVersion, info?.luckyGameInfo)
        }
    }

    private val gameNotifyListener = object : UriSubscriber<LuckyGameSelectedNotify>() {
        override val uri: String = "URI_ROOM_PROBABILITY_GAME_NOTIFY"

        override fun filter(data: LuckyGameSelectedNotify?): Boolean {
            if (data == null) return false
            // Only pushes whose room id equals the current room are accepted.
            return data.roomId == currentRoomId
        }

        override fun onReceive(data: LuckyGameSelectedNotify) {
            handleLuckyGameSelected(data)
        }
    }

    private val networkListener = object : NetworkListener {
        override fun interceptNotify(uri: String, data: String, msg: String): Boolean {
            if (uri.contains("URI_ROOM_PROBABILITY_GAME")) {
                // This URI is forwarded and returns false, and gameNotifyListener also receives it
                // as a typed push.
                if (uri == "URI_ROOM_PROBABILITY_GAME_NOTIFY") {
                    networkNotify(msg)
                    return false
                }
                // Only messages for the current game type are passed on
                val luckyGameType = luckyGameInfo?.luckyGameType ?: return true
                // Missing JSON, or a probabilityGameType that is not a number, returns true
                // without forwarding. For example, with game type 3 open, data "3" is forwarded
                // and "4" returns true.
                val type = TextUtil.parseJson(data)?.optString("probabilityGameType") ?: return true
                if (luckyGameType != type.toIntOrNull()) return true
                networkNotify(msg)
            }
            // URIs outside the probability-game family return false and are not forwarded.
            return false
        }
    }

    private val dashboardListener = object : UriSubscriber<RoomDashboardInfo>() {
        override val uri: String = "URI_ROOM_PROBABILITY_GAME_DASHBOARD_NOTIFY"

        override fun filter(data: RoomDashboardInfo?): Boolean {
            if (data == null) return false
            // Dashboards for another room are dropped before handleDashboardUpdated.
            return data.roomId == currentRoomId
        }

        override fun onReceive(data: RoomDashboardInfo) {
            handleDashboardUpdated(data)
        }
    }

    private val lotteryResultListener = object : UriSubscriber<RoomLotteryResultInfo>() {
        override val uri: String = "URI_ROOM_PROBABILITY_GAME_CURR_RESULT_NOTIFY"

        override fun filter(data: RoomLotteryResultInfo?): Boolean {
            if (data == null) return false
            // Results for another room are dropped, so they never clear the local bets.
            return data.roomId == currentRoomId
        }

        override fun onReceive(data: RoomLotteryResultInfo) {
            handleLotteryResult(data)
        }
    }
}
