/*
 * Tracks the mic-grab game round of the current room. Round JSON from initialize, socket syncs and
 * MIC_PUSH is parsed into an EldeViaRoundInfo, the game status is taken from it, and the local mic
 * is muted or unmuted to match. Seat data from handleJaldeVikGameInfoUpdate becomes per-seat
 * UserMicGameInfo copies, and rank maps from HTTP or MIC_COMMON_STAT_PUSH are written onto them.
 * initialize must come first because it clears state and registers the room and push listeners;
 * onRoomLeave removes them and clears again. Every change reaches EldeViaListener through
 * dispatch.
 */
package com.lanlatix.alrivio.eldevia.manager

import android.os.SystemClock
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameInfoExtra
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import app.log.Logger
import eldevia.api.MicGetRequestApi
import eldevia.api.EldeViaApi
import app.eldevia.data.EldeViaGameInfoReq
import app.eldevia.data.EldeViaRankData
import app.eldevia.data.EldeViaRankNotify
import app.eldevia.data.MicSeatsNotify
import roomevent.MicEventListener
import roomevent.RoomEventListener

/**
 * Kotlin's lazy is synchronized by default, so every caller of getEldeViaManager gets the same
 * instance, created on first use.
 */
private val eldeViaManagerLazy = lazy<IEldeViaManager> { EldeViaManager() }

fun getEldeViaManager(): IEldeViaManager {
    return eldeViaManagerLazy.value
}

class EldeViaManager : BaseFrame<EldeViaListener>(), IEldeViaManager, RoomEventListener, MicEventListener {
    /**
     * Holds the gameId of the first seat entry from the last handleJaldeVikGameInfoUpdate.
     * handleGameInfoUpdate compares it with a new round's gameId to decide whether the seat data
     * is stale.
     */
    private var gameId: String? = null
    private var gameInfo: EldeViaRoundInfo? = null
    private var gameStarter: Long? = null
    private var gameStatus = EldeViaGameStatus.NONE
    private var userGameInfo: UserMicGameInfo? = null

    private val eldeViaSocketService by lazy {
        App.instance.networkService.createSocketApi(MicGetRequestApi::class.java)
    }

    private val eldeViaHttpService by lazy {
        App.instance.networkService.createHttpApi(EldeViaApi::class.java)
    }

    private val jaldeVikGameInfos = ConcurrentHashMap<Int, UserMicGameInfo>()
    /**
     * Maps uid to statRank from the latest rank map. It is replaced as a whole on each rank update
     * and read again whenever seat infos are rebuilt.
     */
    private var userRankMap = ConcurrentHashMap<Long, Long>()

    override fun getEldeViaData(): EldeViaRoundInfo? = gameInfo

    override fun getGameStatus(): EldeViaGameStatus = gameStatus


    override fun getUserGameInfos(): Map<Int, UserMicGameInfo> {
        return jaldeVikGameInfos
    }


    /**
     * The order matters. clear leaves gameInfo null, so the update below takes the first-round
     * branch. The listeners are registered next, and only then is the JSON parsed, with a rank
     * pull.
     */
    override fun initialize(data: String?, remoteTs: Long?) {
        Logger.i("tag_mic_grab", "initialize: $data")
        clear()
        registerListeners()
        handleGameInfoUpdate(data, null, remoteTs, true)
    }

    /**
     * A null round forces NONE and a result notification. Otherwise both happen only when the
     * round has a non-null status that differs from the current one, so repeated pushes with the
     * same status notify nothing.
     */
    private fun updateGameStatus() {
        val info = gameInfo
        if (info == null) {
            setGameStatus(EldeViaGameStatus.NONE)
            notifyGameInfoChanged()
            return
        }
        val status = info.status
        if (status != null && gameStatus != status) {
            setGameStatus(status)
            notifyGameInfoChanged()
        }
    }

    /**
     * Each real status change first sets the mic mute and then notifies listeners. clear resets
     * the field directly and does neither.
     */
    private fun setGameStatus(value: EldeViaGameStatus) {
        if (gameStatus != value) {
            gameStatus = value
            applyMicMuteForStatus(value)
            notifyGameStatusChanged()
        }
    }

    /**
     * 根据游戏状态设置麦克风禁麦
     */
    private fun applyMicMuteForStatus(status: EldeViaGameStatus) {
        // Everyone's mic is open in PREPARE and PREPARE_COUNT_DOWN. In GRAB_MIC_RESULT and
        // SINGER_SING only the user whose uid equals gameStarterUid has an open mic, and with no
        // round loaded everyone is muted. The other listed phases mute the mic, and any status not
        // listed leaves it as it is.
        when (status) {
                    EldeViaGameStatus.NONE -> {
                        RoomModule.setMicMuted(true, MicMuteReason.MIC_GRAB)
                    }
                    EldeViaGameStatus.PREPARE, EldeViaGameStatus.PREPARE_COUNT_DOWN -> {
                        RoomModule.setMicMuted(false, MicMuteReason.MIC_GRAB)
                    }
                    EldeViaGameStatus.START_GAME,
                    EldeViaGameStatus.LEADER_SING,
                    EldeViaGameStatus.GRAB_MIC_COUNT_DOWN,
                    EldeViaGameStatus.GRAB_MIC,
                    EldeViaGameStatus.EVALUATE,
                    EldeViaGameStatus.EVALUATE_RESULT -> {
                        RoomModule.setMicMuted(true, MicMuteReason.MIC_GRAB)
                    }
                    EldeViaGameStatus.GRAB_MIC_RESULT,
                    EldeViaGameStatus.SINGER_SING -> {
                        val isGameStarter = gameInfo?.let { it.gameStarterUid == ProfileModule.getSelfUserId() } ?: false
                        RoomModule.setMicMuted(!isGameStarter, MicMuteReason.MIC_GRAB)
                    }
                    else -> {
                    }
        }
    }

    override fun clear() {
        gameStatus = EldeViaGameStatus.NONE
        gameInfo = null
        gameStarter = null
        jaldeVikGameInfos.clear()
        userGameInfo = null
        userRankMap.clear()
    }

    override fun getHostUid(): Long? {
        return gameStarter
    }

    /**
     * Fetches the current mic seats over the socket and sends the entry keyed "mode" down the same
     * path as pushes, with a rank pull. A failure, missing data or a missing mode entry changes
     * nothing.
     */
    override fun syncGameInfo(roomId: Long) {
        launch {
            when (val result = eldeViaSocketService.sendMicGetRequest(EldeViaGameInfoReq(roomId))) {
                is Resource.Failure -> {
                    // 请求失败时不处理
                }
                is Resource.Success -> {
                    val data = result.data.data ?: return@launch
                    val mode = data.micSeatsInfo.micModeInfo["mode"] ?: return@launch
                    handleGameInfoUpdate(mode.gameInfo, mode.gameStarter, data.micSeatsInfo.sysTs, true)
                }
            }
        }
    }

    // 解析 JSON，失败时记录日志并返回 null
    private inline fun <reified T> String?.froJsonErrorNull(): T? {
        return try {
            // The anonymous TypeToken subclass keeps the reified T, generic arguments included,
            // for Gson. Any exception during parsing is logged under tag_gson and becomes null.
            getGson().fromJson<T>(this, object : TypeToken<T>() {}.type)
        } catch (e: Exception) {
            AppHolder.log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    private fun handleGameInfoUpdate(
        gameInfo: String?,
        gameStarter: Long?,
        remoteTs: Long?,
        pullRankInfo: Boolean
    ) {
        // Runs inside launch. Empty or unparseable JSON drops the whole update, including the
        // starter change and the rank pull. The parsed round is stamped with the server's sysTs
        // and the local elapsedRealtime.
        launch {
            if (gameInfo.isNullOrEmpty()) {
                return@launch
            }
            val data = gameInfo.froJsonErrorNull<EldeViaRoundInfo>() ?: return@launch
            data.remoteTs = remoteTs
            data.localTs = SystemClock.elapsedRealtime()
            val oldGame = this@EldeViaManager.gameInfo
            if (oldGame == null) {
                this@EldeViaManager.gameInfo = data
                updateGameStatus()
                onGameStarterChanged(gameStarter)
            } else {
                // When isSameGame reports the same game, the stored round and status stay
                // unchanged and only the starter is checked.
                if (!oldGame.isSameGame(data)) {
                    if (oldGame.gameId != data.gameId) {
                        // Seat data is wiped only if it belongs to another game. For example, with
                        // an old round g1 and a new round g2, seats already reporting g2 are kept.
                        // Seats still on g1 are cleared, and listeners receive empty seat info.
                        if (this@EldeViaManager.gameId != data.gameId) {
                            jaldeVikGameInfos.clear()
                            userGameInfo = null
                            userRankMap.clear()
                            notifyJaldeVikGameInfoChanged()
                            // reset流程
                        }
                        // Clearing the starter first means the onGameStarterChanged call below
                        // notifies whenever the new round has a non-null starter, even one equal
                        // to the old starter. A null starter produces no starter notification.
                        this@EldeViaManager.gameStarter = null
                        notifyGameReset()
                    }
                    this@EldeViaManager.gameInfo = data
                    updateGameStatus()
                }
                onGameStarterChanged(gameStarter)
            }
            // This is true for initialize and syncGameInfo and false for MIC_PUSH, so pushed
            // rounds get ranks only through MIC_COMMON_STAT_PUSH.
            if (pullRankInfo) {
                pullEldeViaRankInfo()
            }
        }
    }

    private fun onGameStarterChanged(newGameStarter: Long?) {
        if (gameStarter != newGameStarter) {
            gameStarter = newGameStarter
            notifyGameStarterChanged()
        }
    }

    private fun handleUserRankInfoChanged(rankMap: Map<String, EldeViaRankData>) {
        launch {
            userRankMap.clear()
            rankMap.forEach {
                // Entries with no statRank or a non-numeric key are skipped. For example, {"1001":
                // rank 3, "x": rank 1} leaves userRankMap as {1001=3}.
                val rank = it.value.statRank?.toLong() ?: return@forEach
                val uid = it.key.toLongOrNull() ?: return@forEach
                userRankMap[uid] = rank
            }
            // Ranks already attached are read again from the new map, so a uid that is missing
            // from it ends up with a null rank.
            userGameInfo?.rank = userGameInfo?.gameUid?.let { uid -> userRankMap[uid] }
            jaldeVikGameInfos.values.forEach { info ->
                info.rank = info.gameUid?.let { uid -> userRankMap[uid] }
            }
            notifyJaldeVikGameInfoChanged()
        }
    }

    private fun notifyGameInfoChanged() {
        dispatch {
            it.onResultReceived(gameInfo)
        }
    }

    private fun notifyGameReset() {
        dispatch {
            it.onGameReset()
        }
    }

    private fun notifyGameStarterChanged() {
        dispatch {
            it.onCountdownChanged(gameStarter)
        }
    }

    private fun notifyGameStatusChanged() {
        dispatch {
            it.onGameStatusChanged(gameStatus)
        }
    }

    private fun notifyJaldeVikGameInfoChanged() {
        dispatch {
            it.onUserGameInfoChanged(userGameInfo, jaldeVikGameInfos)
        }
    }

    private fun pullEldeViaRankInfo() {
        launch {
            // Uses whatever round is stored when the coroutine runs; if there is none, nothing is
            // requested. A failed request or a missing rankMap leaves the ranks unchanged.
            val data = gameInfo ?: return@launch
            val result = eldeViaHttpService.getRoomMicValueStat(data.roomId, data.gameId)
            if (result is Resource.Success) {
                result.data.data?.rankMap?.let {
                    handleUserRankInfoChanged(it)
                }
            }
        }
    }

    private fun registerListeners() {
        RoomModule.addRoomListener(this)
        RoomModule.addRoomStateListener(this)
        App.instance.networkService.subscribe(micPushListener)
        App.instance.networkService.subscribe(micCommonStatListener)
    }

    private fun unregisterListeners() {
        App.instance.networkService.unsubscribe(micPushListener)
        App.instance.networkService.unsubscribe(micCommonStatListener)
    }

    override fun handleJaldeVikGameInfoUpdate(micInfo: Map<Int, JaldeVikInfo>) {
        launch {
            val newInfos = LinkedHashMap<Int, UserMicGameInfo>()
            var selfInfo: UserMicGameInfo? = null
            micInfo.forEach {
                // Seats whose micUid is 0 are left out of the new map entirely.
                if (it.value.micUid == 0L) {
                    return@forEach
                }
                // gameExtraInfo is parsed from micGameInfoStr and is null when parsing fails. rank
                // comes from the current userRankMap.
                val newInfo = it.value.userMicGameInfo?.copy()?.apply {
                    gameExtraInfo = micGameInfoStr.froJsonErrorNull<UserMicGameInfoExtra>()
                    rank = gameUid?.let { uid -> userRankMap[uid] }
                }
                if (newInfo != null) {
                    newInfos[it.key] = newInfo
                }
                // The user's own seat is matched by micUid, so selfInfo is the object stored under
                // that seat. It is null if that seat had no game info.
                if (it.value.micUid == ProfileModule.getSelfUserId()) {
                    selfInfo = newInfo
                }
            }
            // LinkedHashMap keeps the incoming order, so gameId comes from the first seat that was
            // kept. It is null when no seat was kept.
            this@EldeViaManager.gameId = newInfos.values.firstOrNull()?.gameId
            jaldeVikGameInfos.clear()
            jaldeVikGameInfos.putAll(newInfos)
            this@EldeViaManager.userGameInfo = selfInfo
            notifyJaldeVikGameInfoChanged()
        }
    }

    override fun getSelfGameInfo(): UserMicGameInfo? {
        return userGameInfo
    }

    private val micPushListener = object : UriSubscriber<MicSeatsNotify>() {
        override val uri: String = "MIC_PUSH"

        private var lastVersion = 0L

        // Room the version above belongs to.
        private var lastRoomId: Long? = null

        // A push is accepted only when all of these hold: it has seat info, its roomId equals
        // RoomModule.getOwnerUid(), its micVersion is above the last one seen for that room, and
        // its mode entry is the mic-grab mode. For example, after version 7, versions 7 and 5 are
        // dropped and 8 passes.
        override fun filter(data: MicSeatsNotify?): Boolean {
            if (data == null) {
                return false
            }
            val micInfo = data.micSeatsInfo ?: return false
            if (RoomModule.getOwnerUid() != data.roomId) {
                return false
            }
            if (lastRoomId != data.roomId) {
                lastRoomId = data.roomId
                lastVersion = 0L
            }
            if (micInfo.micVersion <= lastVersion) {
                Logger.e("tag_mic_grab", "handleMicSeatsInfo, localVersion:$lastVersion, serverVersion:${micInfo.micVersion}, notify expired and invalid")
                return false
            }
            // The version advances before the mode check, so pushes for other modes in the same
            // room still raise it. It starts again from 0 when the room changes.
            lastVersion = micInfo.micVersion
            val modeInfo = micInfo.micModeInfo["mode"]
            return modeInfo != null && modeInfo.micMode == RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM.modeId
        }

        override fun onReceive(data: MicSeatsNotify) {
            val micInfo = data.micSeatsInfo ?: return
            val modeInfo = micInfo.micModeInfo["mode"] ?: return
            handleGameInfoUpdate(modeInfo.gameInfo, modeInfo.gameStarter, micInfo.sysTs, false)
        }
    }

    private val micCommonStatListener = object : UriSubscriber<EldeViaRankNotify>() {
        override val uri: String = "MIC_COMMON_STAT_PUSH"

        private var lastVersion: Long = 0

        // Unlike the seat listener, this ts watermark is shared across rooms and never reset, and
        // it advances before the room check. So a push for another room can cause later pushes for
        // this room with a smaller or equal ts to be dropped.
        override fun filter(data: EldeViaRankNotify?): Boolean {
            if (data == null) {
                return false
            }
            // 只处理类型为 6 的统计推送
            if (data.currencyType != 6) {
                return false
            }
            if (data.ts <= lastVersion) {
                Logger.e("tag_mic_grab", "handleMicSeatsInfo, localVersion:$lastVersion, serverVersion:${data.ts}, notify expired and invalid.")
                return false
            }
            lastVersion = data.ts
            return RoomModule.getOwnerUid() == data.roomId
        }

        override fun onReceive(data: EldeViaRankNotify) {
            handleUserRankInfoChanged(data.rankMap)
        }
    }

    /**
     * Removes both room listeners, unsubscribes both push listeners and clears the round. A later
     * room therefore needs initialize again before any pushes are handled.
     */
    override fun onRoomLeave(roomId: Long) {
        super<RoomEventListener>.onRoomLeave(roomId)
        RoomModule.removeRoomListener(this)
        RoomModule.removeRoomStateListener(this)
        unregisterListeners()
        clear()
    }

    override fun onSelfJaldeVikChanged(seatInfo: JaldeVikInfo?) {
        val mode = RoomModule.getMicModePair()?.first ?: return
        // 麦抓模式才处理禁麦
        if (mode != RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM) {
            return
        }
        // 在麦上且未静音时按游戏状态处理禁麦
        if (seatInfo?.isSeatEmpty() == false && !seatInfo.isMute()) {
            applyMicMuteForStatus(gameInfo?.status ?: EldeViaGameStatus.NONE)
        } else {
            // 不在麦上或已静音时禁麦
            RoomModule.setMicMuted(true, MicMuteReason.MIC_GRAB)
        }
    }
}
