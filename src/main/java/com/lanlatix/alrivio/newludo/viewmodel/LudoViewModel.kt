/*
 * Backs the Ludo game screens: it holds observable state for players, game state, page, team code,
 * creator, rewards and room state, and keeps up to 50 local game records cached in memory and
 * saved as JSON through LudoLocalService. Team, match, invite, kick, join and exit actions are
 * passed to ludoManager or ludoHttpService, and most of them hand back a ResultLiveData that is
 * filled when the coroutine finishes. Callbacks from cocosRoomManager and ludoManager update that
 * state, but only between onGameStart2, which registers this object, and onGameStop, which removes
 * it. enterGame connects a match or restore to the running game view.
 */
package com.lanlatix.alrivio.newludo.viewmodel

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameConfigInfo
import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.zalvovo.data.NativeToGameOp
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.zalvovo.room.manager.cocosRoomManager
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.newludo.data.LudoMagicMode
import com.lanlatix.alrivio.module.newludo.data.LudoMatchStatus
import com.lanlatix.alrivio.module.newludo.data.LudoPlayerCount
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.newludo.data.LudoGamePage
import com.lanlatix.alrivio.newludo.data.LocalGameRecord
import com.lanlatix.alrivio.newludo.datasource.local.LudoLocalService
import com.lanlatix.alrivio.newludo.manager.ludoManager
import com.google.gson.reflect.TypeToken
import app.zalvovo.JoinCodeData
import app.zalvovo.KickPlayerReq
import app.zalvovo.OpMicStatusData
import app.zalvovo.GameInviteReq as GameInviteRequest
import app.zalvovo.SocketJoinRoomReq as SocketJoinRoomRequest
import app.zalvovo.GamePlayersInfo
import app.zalvovo.GameStartParams
import app.zalvovo.RalsatraSession as GameMatchedNotify
import app.zalvovo.GameViewConfig as GameRoomData
import app.zalvovo.CocosErrorMapper.mapServerError as convertGameError
import gamestart.toGameStartParams
import com.lanlatix.frame.base.Resource
import app.AppHolder
import com.lanlatix.frame.room.data.FlowStateInfo
import app.mic.UserMicStatus
import ludo.LudoMatchListener
import com.lanlatix.alrivio.module.newludo.data.GameState
import com.lanlatix.alrivio.module.newludo.data.GamingState as RetryState
import com.lanlatix.alrivio.module.newludo.data.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger

/**
 * Acts as the room and match listener itself, so the listener callbacks below run only while it is
 * registered.
 */
class LudoViewModel : BaseLudoViewModel(), LudoMatchListener {

    /**
     * Filled by onPayersInfo and read by getCurrentPlayerList.
     */
    private val playersInfo = ObservableDataImpl<GamePlayersInfo>()

    /**
     * Holds the latest toState from onStateTransition; onMembersUpdated reads it to decide whether
     * mic changes reach the game.
     */
    private val gameState = ObservableDataImpl<GameState>()

    private val page = ObservableDataImpl<LudoGamePage>()
    private val gameRecords = ObservableDataImpl<List<LocalGameRecord>>()

    /**
     * saveLocalGameRecord removes this record from the list before inserting the new one, so a
     * saved record replaces it; startGame clears it.
     */
    private var currentRecord: LocalGameRecord? = null

    private val enterData = ObservableDataImpl<GameStartParams>()
    /**
     * Set by updateGameConfig; enterGame stores the start config here or clears it to null.
     */
    private var gameConfig: GameConfigInfo? = null

    /**
     * Source of the team code used by every team request; setting it through updateTeamInfo also
     * gives ludoManager the room id.
     */
    private val teamInfo = ObservableDataImpl<JoinCodeData>()
    private val memberChanges = ObservableDataImpl<List<UserMicStatus>>()

    /**
     * Compared with the account uid in isIAmCreator; updated on restore and by onCreatorChanged.
     */
    private val creatorUid = ObservableDataImpl<Long>()

    private val rewards = ObservableDataImpl<List<GameRewardData>>()

    private val roomState = ObservableDataImpl<RoomState>()

    private val channelState = ObservableDataImpl<ChannelState>()

    // ==================== 本地记录管理 ====================

    private val localRecords = ArrayList<LocalGameRecord>()

    /** 邀请成功的用户: uid -> 邀请时的 elapsedRealtime */
    private val inviteTimestamps = HashMap<Long, Long>()

    /**
     * Reward lists come from the config in applyConfig or from onRewardsReceived, and the latest
     * list wins.
     */
    private fun updateRewards(r: List<GameRewardData>) {
        emit(rewards, r)
    }

    /**
     * An unknown game mode ends the method at once, so magic mode, player count, fee and rewards
     * then stay as they were. Unknown magic modes or player counts keep the current setting; for
     * example, a maxPlayerCount with no LudoPlayerCount match leaves getPlayerCount() in place
     * while the mode and fee still change.
     */
    private fun applyConfig(config: GameConfigInfo) {
        val newMode = LudoGameMode.fromMode(config.gameMode) ?: return
        setGameMode(newMode)
        setMagicMode(LudoMagicMode.fromMode(config.magicMode) ?: magicMode)
        setPlayerCount(LudoPlayerCount.fromCount(config.maxPlayerCount) ?: getPlayerCount())
        setModeValue(newMode, config.gameFee)
        updateRewards(config.gameRewardInfoList)
    }

    /**
     * True whenever a config has been stored, and false after updateGameConfig(null).
     */
    override fun isLoading(): Boolean {
        return gameConfig != null
    }

    fun getPlayersInfo(): ObservableLiveData<GamePlayersInfo> = playersInfo

    fun getGameStateLiveData(): ObservableLiveData<GameState> = gameState

    /**
     * The fallback LoadingState is created on each call and is never stored in gameState.
     */
    fun getGameStateOrDefault() : GameState {
        return getGameStateLiveData().getValue() ?: LoadingState()
    }

    fun getPageLiveData(): ObservableLiveData<LudoGamePage> = page

    /**
     * Returns "" before any team info arrives, so team requests made then carry an empty code.
     */
    fun getTeamCode(): String {
        return teamInfo.getValue()?.code ?: ""
    }

    override fun getRoomId(): Resource<Long> {
        return cocosRoomManager.getRoomId()
    }

    override fun isIAmCreator(): Boolean {
        return creatorUid.getValue() == AccountModule.getUid()
    }

    // ==================== 页面导航 ====================

    fun updatePage(page: LudoGamePage) {
        emit(this.page, page)
    }

    // ==================== 记录管理 ====================

    fun getCurrentRecord(): LocalGameRecord? = currentRecord


    fun getGameRecordsLiveData(): ObservableLiveData<List<LocalGameRecord>> = gameRecords

    /**
     * Reads from storage only while the in-memory list is empty; later calls emit the cached list
     * again. A parse failure or a null result from Gson leaves the list empty, and an empty saved
     * list is read again on the next call.
     */
    fun loadLocalGameRecords() {
        scope.launch {
            if (localRecords.isNotEmpty()) {
                emit(getGameRecordsLiveData(), localRecords, true)
                return@launch
            }
            val json = LudoLocalService.localGameRecords
            val records: List<LocalGameRecord>? = try {
                getGson().fromJson(json, object : TypeToken<List<LocalGameRecord>>() {}.type)
            } catch (e: Exception) {
                AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            localRecords.addAll(records ?: ArrayList())
            emit(getGameRecordsLiveData(), localRecords, true)
        }
    }

    /**
     * Newest records sit at index 0, so the last index is the oldest. For example, with 50 records
     * and no current record, the last one is dropped and the new one is inserted first, which
     * keeps the count at 50. The returned LiveData receives a value only after the list is saved
     * and emitted.
     */
    fun saveLocalGameRecord(record: LocalGameRecord): LiveData<Any> {
        val result = ResultLiveData<Any>()
        scope.launch {
            if (getCurrentRecord() != null) {
                localRecords.remove(getCurrentRecord())
            }
            // 最多保留 50 条, 满了丢弃最旧的一条
            if (localRecords.size >= 50) {
                // Runs after the current record is removed, so replacing a record in a full list
                // drops nothing else.
                localRecords.removeAt(localRecords.lastIndex)
            }
            localRecords.add(0, record)
            // If serialization yields null, an empty string is stored, which loadLocalGameRecords
            // then reads as no records.
            LudoLocalService.localGameRecords = localRecords.toJson2() ?: ""
            emit(getGameRecordsLiveData(), localRecords, true)
            emit(result, Any())
        }
        return result
    }

    /**
     * Storage is rewritten only when the record was actually in the list; a missing record changes
     * nothing.
     */
    fun deleteLocalGameRecord(record: LocalGameRecord) {
        scope.launch {
            if (localRecords.remove(record)) {
                val json = localRecords.toJson2() ?: ""
                LudoLocalService.localGameRecords = json
                emit(getGameRecordsLiveData(), localRecords, true)
            }
        }
    }

    // ==================== 游戏创建 ====================

    override fun onGameStart() {
        // Tells ludoManager which mode this game key was started with.
        ludoManager.setGameMode(gameKey, getGameMode())
    }

    // ==================== 游戏流程 ====================

    private val refreshSignal = ObservableDataImpl<Any>()

    /**
     * Turns a matched notification into start params, using the channel both as the numeric room
     * id and as its string form, and publishes them on joinData for observers to pass to
     * enterGame.
     */
    override fun onStepData(data: GameMatchedNotify) {
        emit(
            joinData,
            GameStartParams(
                data.channel,
                data.channel.toString(),
                data.gameId,
                AccountModule.getUid(),
                players = data.playerChangedNotify.gamePlayerInfoList,
                config = data.playerChangedNotify.configInfo,
            ))
    }

    private fun onRoomEntered(flowState: FlowStateInfo) {
    }

    private fun onRoomLeft(flowState: FlowStateInfo) {
    }

    fun getRefreshSignal(): ObservableLiveData<Any> = refreshSignal

    // ==================== 游戏开始 ====================

    fun getEnterDataLiveData(): ObservableLiveData<GameStartParams> = enterData

    /**
     * Nullable so that enterGame can clear it once a start has been consumed.
     */
    private val joinData = ObservableDataImpl<GameStartParams?>()

    fun getJoinDataLiveData(): ObservableLiveData<GameStartParams?> = joinData

    /**
     * Order matters: team info goes first because it also sets ludoManager's room id, then
     * creator, config and players are applied before any current game is published again through
     * onStepData.
     */
    fun restoreGameState(gameInfo: PlayerGameInfo) {
        updateTeamInfo(JoinCodeData(gameInfo.teamCode, gameInfo.codeExpireTime))
        updateCreatorUid(gameInfo.creatorUid)
        applyConfig(gameInfo.configInfo)
        ludoManager.handlePlayerChangedNotify(gameInfo.playerChangedNotify)
        ludoManager.getCurrentGame()?.let { data ->
            onStepData(data)
        }
    }


    override fun release() {
        zalvoVoManager.destroyGame()
    }

    // ================== 组队 =======================

    fun updateTeamInfo(info: JoinCodeData) {
        emit(teamInfo, info)

        // The team code doubles as the room id in ludoManager.
        ludoManager.setRoomId(info.code)
    }

    /**
     * The returned LiveData is empty until ludoManager answers; the team code is read when the
     * coroutine runs.
     */
    fun startTeamMatch(): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            emit(result, ludoManager.startTeamMatch(getTeamCode()))
        }
        return result
    }

    fun cancelTeamMatch(): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            emit(result, ludoManager.cancelTeamMatch(getTeamCode()))
        }
        return result
    }

    /**
     * Success results pass through unchanged, while failures are rewrapped with the error mapped
     * by convertGameError.
     */
    fun kickPlayer(playersInfo: GamePlayerInfo): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            val req = KickPlayerReq(getTeamCode(), playersInfo.playerId, gameKey)
            val res = ludoHttpService.kickPlayer(req)
            Logger.debug("tag_game_ludo_flow", "kickPlayer, req:$req", res)
            emit(result, when (res) {
                is Resource.Success -> res
                is Resource.Failure -> Resource.Failure(convertGameError(res.error))
            })
        }
        return result
    }

    fun startFriendsGame(): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            emit(result, ludoManager.startFriendsGame(getTeamCode()))
        }
        return result
    }

    /**
     * Invite times are recorded only when the request succeeds, using the monotonic
     * elapsedRealtime clock; inviting the same uid again overwrites its time.
     */
    fun inviteFriends(uidList: List<Long>): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            val req = GameInviteRequest(getTeamCode(), uidList)
            val res = ludoHttpService.inviteFriends(req)
            Logger.debug("tag_game_ludo_flow", "inviteFriends, req:$req", res)
            emit(result, when (res) {
                is Resource.Success -> {
                    uidList.forEach { uid ->
                        inviteTimestamps[uid] = SystemClock.elapsedRealtime()
                    }
                    res
                }
                is Resource.Failure -> Resource.Failure(convertGameError(res.error))
            })
        }
        return result
    }

    fun updateCreatorUid(uid: Long) {
        emit(creatorUid, uid)
    }

    fun updateGameConfig(info: GameConfigInfo?) {
        gameConfig = info
    }

    /**
     * Must pair with onGameStop, which removes both listeners again.
     */
    override fun onGameStart2() {
        cocosRoomManager.addListener(this)
        ludoManager.addListener(this)
    }

    /**
     * Listeners are removed before the game is destroyed and matching is cancelled, so no
     * callbacks arrive during teardown.
     */
    override fun onGameStop() {
        cocosRoomManager.removeListener(this)
        ludoManager.removeListener(this)
        closeGame()
        ludoManager.cancelMatch()
    }

    /**
     * Emits a fresh object so that observers see every reset, even repeated ones.
     */
    override fun onMatchReset() {
        emit(getRefreshSignal(), Any())
    }

    override fun onGameExit() {
        ludoManager.release()
    }

    fun getRewards(): List<GameRewardData> = rewards.getValue() ?: emptyList()
    fun getRewardsLiveData(): ObservableLiveData<List<GameRewardData>> = rewards

    fun getRoomStateLiveData(): ObservableLiveData<RoomState> = roomState

    /**
     * Runs the base handling first, then publishes the new state before dispatching to the entry
     * or leave handlers; other states are only published.
     */
    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        emit(getRoomStateLiveData(), toState)
        when(toState) {
            RoomState.ROOM_IN -> {
                onRoomEntered(flowStateInfo)
            }
            RoomState.ROOM_LEAVE -> {
                onRoomLeft(flowStateInfo)
            }
            else -> {}
        }
    }

    /**
     * Mic changes reach the game only while the game state is RetryState, and each one is sent
     * with the enum ordinal as its status, so reordering that enum changes the values sent.
     * memberChanges is emitted in every case.
     */
    override fun onMembersUpdated(changed: List<UserMicStatus>) {
        val gs = getGameStateOrDefault()
        if (gs is RetryState) {
            changed.forEach {
                onNativeOp(NativeToGameOp.MIC_STATUS, OpMicStatusData(
                    it.uid,
                    it.micStatus.ordinal
                ))
            }
        }
        emit(memberChanges, changed)
    }

    /**
     * Asks ludoManager's current state directly rather than the gameState copy held here.
     */
    override fun isGameReady(): Boolean {
        return ludoManager.stateFlow() is RetryState
    }

    override fun onRoundResult(data: JoinCodeData) {
        updateTeamInfo(data)
    }

    override fun onRewardsReceived(rankRewards: List<GameRewardData>) {
        updateRewards(rankRewards)
    }

    override fun onPayersInfo(payersInfo: GamePlayersInfo) {
        emit(getPlayersInfo(), payersInfo)
    }

    override fun onStateTransition(fromState: GameState, toState: GameState) {
        emit(getGameStateLiveData(), toState)
    }

    fun closeGame() {
        zalvoVoManager.destroyGame()
    }

    fun isGameShowing(): Boolean {
        return zalvoVoManager.isGameReady()
    }

    /**
     * Matching starts only after the base class has bound the game view.
     */
    override fun bindGameView(
        gameContainer: ZalvoVoWebView,
        boardView: View,
        data: GameRoomData
    ) {
        super.bindGameView(gameContainer, boardView, data)
        ludoManager.startMatch()
    }

    /**
     * The incoming flag is passed unchanged to ludoManager as the auto-play setting.
     */
    override fun setMuted(gameInit: Boolean) {
        Logger.debug("tag_cocos_game_flow", "onGameInitStateChange gameInit：$gameInit")
        ludoManager.setAutoPlay(gameInit)
    }

    override val channelStateLiveData: ObservableLiveData<ChannelState> get() = channelState

    fun onCreatorChanged(uid: Long) {
        updateCreatorUid(uid)
    }



    // ======================= 队友逻辑 ===========================

    fun enterGame(data: GameStartParams) {
        scope.launch {
            if (data.hasConfig) {
                updateGameConfig(data.config)
            } else {
                updateGameConfig(null)
                joinGameRoom(data.roomId)
            }
            emit(getJoinDataLiveData(), null)
            ludoManager.updateTimer(data.gameId, data.roomId)
            emit(getEnterDataLiveData(), data)
            completeStartGameData(data)
            zalvoVoManager.startGame(data)
            if (data.players.find { it.playerId == ProfileModule.getSelfUid() } != null) {
                ludoManager.stopGame()
            }
        }
    }

    /**
     * The result dialog's exit: leaves the team's game.
     */
    override fun getActionResultLiveData(enable: Boolean): LiveData<Resource<Any>> = exitGame(enable)

    /**
     * Uses the current team code and game key.
     */
    fun exitGame(exitUI: Boolean): LiveData<Resource<Any>> {
        return exitGame(getTeamCode(), gameKey, exitUI)
    }

    /**
     * 离开队伍
     * @param teamCode 队伍码
     * @param gameId 游戏流水id
     */
    fun exitGame(teamCode: String, gameId: String, exitUI: Boolean): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        if (exitUI) {
            zalvoVoManager.destroyGame()
        }
        CoroutineScope(Dispatcher.IO).launch {
            val res =  ludoManager.exitGame(teamCode, gameId, exitUI)
            emit(result, when (res) {
                is Resource.Success -> res
                is Resource.Failure -> Resource.Failure(convertGameError(res.error))
            })
        }
        return result
    }

    /**
     * MATCH is the only game type handled, and it sends a single-match request built from the
     * current settings.
     */
    fun createGame() : LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            emit(result, when (getGameType()) {
                LudoGameType.MATCH -> {
                    ludoManager.startSingleMatch(buildGameConfig(LudoGameType.MATCH))
                }
            })
        }
        return result
    }

    /**
     * Starts locally with magic mode closed, a fee of 0 and an empty second start argument, and
     * does not call createGame.
     */
    override fun startGame() {
        currentRecord = null
        val config = GameConfigInfo(
            Game.LUDO.type,
            LudoGameType.MATCH.type,
            getGameMode().mode,
            LudoMagicMode.CLOSE.mode,
            getPlayerCount().count,
            CocosRoomType.GAME_ROOM.type,
            0
        )
        enterGame(data = toGameStartParams(config, ""))
    }

    fun cancelSingleMatch() : LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            emit(result, ludoManager.cancelSingleMatch())
        }
        return result
    }

    override fun onMatchStatusChanged(matchStatus: LudoMatchStatus) {
        emit(getMatchStatusLiveData(), matchStatus)
    }

    private val matchStatus = ObservableDataImpl<LudoMatchStatus>()
    fun getMatchStatusLiveData(): ObservableLiveData<LudoMatchStatus> = matchStatus

    /**
     * The result dialog's restart: each read asks the server to restart the game.
     */
    override val loadingLiveData: LiveData<Resource<Any>>
        get() = restartGame()

    fun restartGame(): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            emit(result, ludoManager.restartGame(getGameType(), gameKey))
        }
        return result
    }

    /**
     * Falls back to MATCH when no type has been chosen.
     */
    override fun getGameType(): LudoGameType {
        return gameTypeLiveData.getValue() ?: LudoGameType.MATCH
    }

    /**
     * Only MATCH uses the chosen player count; any other type is fixed at PLAYER_4. For example, a
     * 2-player setting builds a MATCH config with count 2, but a config with count 4 for other
     * types.
     */
    fun buildGameConfig(type: LudoGameType): GameConfigInfo {
        return GameConfigInfo(
            Game.LUDO.type,
            type.type,
            getGameMode().mode,
            magicMode.mode,
            (if (type == LudoGameType.MATCH) getPlayerCount() else LudoPlayerCount.PLAYER_4).count,
            CocosRoomType.GAME_ROOM.type,
            getCurrentValue()
        )
    }

    fun getCurrentPlayerList(): List<GamePlayerInfo> {
       return getPlayersInfo().getValue()?.players.orEmpty()
    }

    /**
     * Sends the same socket join request as joinTeamRoom; only the log tag text differs.
     */
    fun joinGameRoom(roomId: Long) {
        scope.launch {
            Logger.debug("tag_game_ludo_media", "joinGameRoom, roomId:${roomId}")
            val request = SocketJoinRoomRequest(Game.LUDO, roomId)
            cocosRoomManager.startGameRequest(request)
        }
    }

    fun joinTeamRoom(roomId: Long) {
        scope.launch {
            Logger.debug("tag_game_ludo_media", "joinTeamRoom, roomId:${roomId}")
            val request = SocketJoinRoomRequest(Game.LUDO, roomId)
            cocosRoomManager.startGameRequest(request)
        }
    }

    /**
     * On success the returned config is applied to the local settings before the result is
     * emitted.
     */
    fun joinGame(code: String): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            val res = ludoManager.joinGame(getGameType(), code)
            emit(result, when (res) {
                is Resource.Success -> {
                    applyConfig(res.data)
                    res
                }
                is Resource.Failure -> Resource.Failure(convertGameError(res.error))
            })
        }
        return result
    }

}
