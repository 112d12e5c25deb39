/*
 * Tracks the gifter-battle PK in the current room and relays its changes to PkStatusView listeners
 * through dispatch. Three push subscribers and fetchBattleInfo feed GamePKInfo into
 * handleGifterBattleInfoNotify. That method keeps currentPKInfo and a local endTime deadline only
 * while the status says the battle is running. The HTTP-backed calls for rank lists, rank users,
 * starting and closing read that shared state; endBattle and fetchRankUsers need an active
 * pkGameId. A close push or leaving the room resets the state.
 */
package com.lanlatix.alrivio.pk.gifterbattle.manager

import android.os.SystemClock
import app.pk.api.GiftPkApi
import pk.melsatia.PkStatusView
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonParamError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.pk.datasource.local.GifterBattleLocalService
import pkdata.CloseGiftPkResult
import pkdata.GamePKInfo
import pkdata.GiftPkUserInfo
import pkdata.GifterBattleTrackInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.pk.model.CloseGamePKReq
import app.pk.model.StartGamePKReq
import app.pk.model.mapError
import rank.RankBoardParam
import rank.RankBoardRequest
import rank.RankListResult
import rank.toRankListResult
import com.lanlatix.frame.base.Resource
import roomevent.RoomEventListener
import app.toast2.Toaster

/**
 * Registers its push subscribers and room listener in init, so each instance starts receiving
 * events as soon as it is built.
 */
class GifterBattleManager : BaseFrame<PkStatusView>(), GifterBattleService, RoomEventListener {

    /**
     * Resolved lazily on first use, so no network service lookup happens at construction.
     */
    private val gifterBattleHttpService: GiftPkApi by lazy {
        App.instance.networkService.getService(GiftPkApi::class.java)
    }

    /**
     * Non-null only between a running-status update and the next close, non-running update or room
     * leave; isBattleActive, getRaceMode, fetchRankUsers and endBattle all read it.
     */
    private var currentPKInfo: GamePKInfo? = null
    /**
     * Absolute deadline on the SystemClock.elapsedRealtime clock in milliseconds, or 0 when no
     * battle is tracked.
     */
    private var endTime: Long = 0L

    private val gifterBattleInfoNotify = object : UriSubscriber<GamePKInfo>() {

        override val uri: String = "MIC_CHARM_PKINFO_NEW"

        // Null payloads are dropped here, so onReceive can take a non-null GamePKInfo.
        override fun filter(data: GamePKInfo?): Boolean = data != null

        override fun onReceive(data: GamePKInfo) {
            launch {
                Logger.log(TAG, "MIC_CHARM_PKINFO_NEW, GamePKInfo:$data")
                // The same push channel carries other PK types; anything that is not a gifter
                // battle is ignored.
                if ( data.type != GamePKType.GIFTER_BATTLE.value) {
                    return@launch
                }
                handleGifterBattleInfoNotify(data)
            }
        }
    }

    private val gifterBattleStartRunNotify = object : UriSubscriber<GamePKInfo>() {

        override val uri: String = "URI_GIFT_BATTLE_START_RUN_NOTIFY"

        override fun filter(data: GamePKInfo?): Boolean = data != null

        override fun onReceive(data: GamePKInfo) {
            launch {
                Logger.log(TAG, "URI_GIFT_BATTLE_START_RUN_NOTIFY")
                if ( data.type != GamePKType.GIFTER_BATTLE.value) {
                    return@launch
                }
                // State is updated before the start and countdown callbacks fire, so listeners
                // already see the new deadline from getRemainTime.
                handleGifterBattleInfoNotify(data)
                notifyGifterBattleStart(data)
                notifyGifterBattleStartCountDown(data)
            }
        }
    }

    private val gifterBattleCloseNotify = object : UriSubscriber<CloseGiftPkResult>() {

        override val uri: String = "URI_GIFT_BATTLE_CLOSE_NOTIFY"

        override fun filter(data: CloseGiftPkResult?): Boolean = data != null

        override fun onReceive(data: CloseGiftPkResult) {
            launch {
                Logger.log(TAG, "URI_GIFT_BATTLE_CLOSE_NOTIFY, GifterBattleCloseInfo:$data")
                handleGifterBattleClose(data)
            }
        }
    }

    init {
        App.instance.networkService.subscribe(gifterBattleInfoNotify)
        App.instance.networkService.subscribe(gifterBattleCloseNotify)
        App.instance.networkService.subscribe(gifterBattleStartRunNotify)
        RoomModule.addRoomListener(this)
    }

    private fun notifyGifterBattleMyInfoChanged(info: GiftPkUserInfo) {
        dispatch { it.onPkInfo(info) }
    }

    /**
     * True right after fetchBattleInfo or a running-status push, even before any track info has
     * been dispatched.
     */
    override fun isBattleActive(): Boolean = currentPKInfo != null

    override suspend fun fetchRankList(
        type: Int,
        limit: Int,
        targetId: Long?
    ): Resource<RankListResult> {
        // Asks for the board with the given type and limit, stamped with the current formatted
        // time; a failure is returned unchanged and a missing body becomes CommonDataNullError.
        val res = gifterBattleHttpService.getRankBoard(
            RankBoardRequest(
                RankBoardParam(type, 7, limit, targetId),
                TimeUtils.formatTime(System.currentTimeMillis()),
                null
            )
        )
        val rankInfo = when (res) {
            is Resource.Success -> res.data.data
            is Resource.Failure -> return res
        } ?: return Resource.Failure(CommonDataNullError())
        val rankList = rankInfo.rankList
        val size = rankList.size
        // My own entry is fetched together with the listed users
        val toFetchUidList = mutableListOf<Long>()
        val myUid = rankInfo.mineRankInfo?.uid
        if (myUid != null) {
            toFetchUidList.add(myUid)
        }
        toFetchUidList.addAll(rankList.map { it.uid })
        // Profiles are awaited straight away; if the lookup fails, entries keep a null userInfo
        // instead of failing the whole rank result.
        val userInfoMapDef = async {
            ProfileModule.fetchUserInfos(toFetchUidList.toSet(), true, setOf(UserAttr.Basic))
        }
        val userInfoRes = userInfoMapDef.await()
        val userInfoMap = mutableMapOf<Long, UserInfo>()
        if (userInfoRes is Resource.Success) {
            userInfoMap.putAll(userInfoRes.data)
        }
        // Ranks come from list order, not from the server: the third entry gets rank 3. If my uid
        // is at index 4, my own entry also gets rank 5.
        for (index in 0 until size) {
            val item = rankList[index]
            item.userInfo = userInfoMap[item.uid]
            item.rank = index + 1
            val myInfo = rankInfo.mineRankInfo
            if (myInfo != null && item.uid == myInfo.uid) {
                rankInfo.mineRankInfo?.rank = item.rank
            }
        }
        if (myUid != null) {
            rankInfo.mineRankInfo?.userInfo = userInfoMap[myUid]
        }
        return Resource.Success(toRankListResult(rankInfo))
    }

    override suspend fun fetchBattleInfo(roomId: Long): Resource<GamePKInfo> {
        val res = gifterBattleHttpService.getGiftPkInfo(roomId)
        val data = when (res) {
            is Resource.Success -> res.data.data
            is Resource.Failure -> return res
        }
        // A body of another PK type is treated the same as an empty body.
        if (data == null || data.type != GamePKType.GIFTER_BATTLE.value) {
            return Resource.Failure(CommonDataNullError())
        }
        Logger.i(TAG, "getGifterBattleInfo, data:$data", res)
        // Any non-null status is stored first; handleGifterBattleInfoNotify then clears it again
        // when that status is not running, so only a running battle stays tracked.
        if (data.status != null) currentPKInfo = data
        handleGifterBattleInfoNotify(data)
        notifyGifterBattleStartCountDown(data)
        // Runs after the info has been handled and before this call returns, so my own PK info
        // reaches listeners before the caller gets the result.
        getGifterBattleMyUserInfo(data.pkGameId)
        return Resource.Success(data)
    }

    /**
     * Returns 0 when no deadline is set; after the deadline passes the difference is negative, so
     * callers must clamp it themselves.
     */
    override fun getRemainTime(): Long {
        if (endTime <= 0) return 0L
        return endTime - SystemClock.elapsedRealtime()
    }

    /**
     * duration is taken in milliseconds and sent in whole seconds: 300000 becomes 300, and 1500
     * truncates to 1.
     */
    override suspend fun startBattle(roomId: Long, duration: Long, raceMode: RaceMode): Resource<Any> {
        val param = StartGamePKReq(
            roomId = roomId,
            duration = duration.div(1000),
            pkType = GamePKType.GIFTER_BATTLE.value,
            raceType = raceMode.mode
        )
        val res = gifterBattleHttpService.startGiftPk(param)
        Logger.i(TAG, "startGifterBattle, roomId" + roomId + ", duration:" + duration + ", raceMode" + raceMode.mode, res)
        if (res is Resource.Success) {
            // The chosen race mode is stored only after a successful start.
            GifterBattleLocalService.setLastSelectedRaceMode(raceMode.mode)
        }
        // Failures are passed through mapError before being returned; success is returned as is.
        return if (res is Resource.Failure) Resource.Failure(mapError(res.error)) else res
    }

    override fun onRoomLeave(roomId: Long) {
        super.onRoomLeave(roomId)
        // Local PK state is reset before the base frame's clear runs.
        clearGamePK()
        clear()
    }

    override fun getRaceMode(): RaceMode? {
        val info = currentPKInfo
        // Null when no battle is tracked or the info carries no race mode.
        return info?.raceMode?.let { RaceMode.fromMode(it) }
    }

    private fun clearGamePK() {
        Logger.log(TAG, "clearGamePK, currentPKInfo:" + currentPKInfo)
        currentPKInfo = null
        endTime = 0L
    }

    override suspend fun fetchRankUsers(): Resource<List<GifterBattleRankUserInfo>> {
        // Without a tracked battle there is no game id, so a parameter error is returned and no
        // request is made.
        val pkGameId = currentPKInfo?.pkGameId ?: return Resource.Failure(CommonParamError())
        val res = gifterBattleHttpService.getRoomGiftPkRankInfo(pkGameId)
        return when (res) {
            is Resource.Success -> {
                val data = res.data.data
                Logger.i(TAG, "getGifterBattleResult, pkGameId:$pkGameId, data:$data", res)
                if (data == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    Resource.Success(data)
                }
            }
            is Resource.Failure -> res
        }
    }

    private suspend fun getGifterBattleMyUserInfo(pkGameId: String) {
        val res = gifterBattleHttpService.getGiftPkUserInfo(pkGameId)
        if (res is Resource.Success) {
            val result = res.data.data
            if (result != null) {
                Logger.i(TAG, "getGifterBattleMyUserInfo, pkGameId:${pkGameId}, data:${result}", res)
                notifyGifterBattleMyInfoChanged(result)
            }
        } else if (res is Resource.Failure) {
            // Only failures produce a toast; a successful but empty body is silently ignored.
            Toaster.toastIfFailed(res)
        }
    }

    private fun handleGifterBattleClose(data: CloseGiftPkResult) {
        notifyGifterBattleEnd(data)
        // Listeners get the close result before the local state is wiped.
        clearGamePK()
    }

    /**
     * Runs on the coroutine's own context, so the state writes happen in the caller's coroutine
     * context.
     */
    private suspend fun handleGifterBattleInfoNotify(info: GamePKInfo) = withContext(coroutineContext) {
        Logger.log(TAG, "handleGamePKInfo, currentPKInfo:$currentPKInfo, info:$info")
        // Updates without a status are ignored entirely and leave the current state untouched.
        val status = info.status ?: return@withContext
        if (status.isRunning) {
            // For example, with endTime 60000 and status.remainingTime 15000, the deadline is set
            // 45000 ms after the current elapsedRealtime.
            val remainingTime = info.endTime - status.remainingTime
            endTime = SystemClock.elapsedRealtime() + remainingTime
            currentPKInfo = info
            notifyGifterBattleInfoChanged(status.trackInfos)
        } else if (currentPKInfo != null) {
            // The battle is no longer running: drop the stale state
            clearGamePK()
        }
    }

    private fun notifyGifterBattleEnd(data: CloseGiftPkResult) {
        dispatch { it.onPkUpdate(data) }
    }

    private fun notifyGifterBattleInfoChanged(list: List<GifterBattleTrackInfo>) {
        Logger.log(TAG, "notifyGifterBattleInfoChanged:$list")
        dispatch { it.onPkMembers(list) }
    }

    private fun notifyGifterBattleStart(info: GamePKInfo) {
        dispatch { it.onPkStart(info) }
    }

    override suspend fun endBattle(): Resource<Any> {
        // With no tracked battle there is nothing to close, so an empty success is returned and no
        // request is sent; on a real close the state is not cleared here but by the close push.
        val param = CloseGamePKReq(
            pkGameId = currentPKInfo?.pkGameId ?: return Resource.Success(Any())
        )

        val res = gifterBattleHttpService.closeGiftPk(param)

        Logger.i(TAG, "closeGifterBattle, pkId" + param.pkGameId, res)

        return res
    }

    private fun notifyGifterBattleStartCountDown(info: GamePKInfo) {
        Logger.log(TAG, "notifyGifterBattleStartCountDown:$info")
        dispatch { it.onPkEnd(info) }
    }

    companion object {
        private const val TAG = "tag_gifter_battle_manager"
    }
}
