/*
 * Tracks a mic-grab singing game in a room and exposes its state to the UI. A manager supplies
 * round data and callbacks for game status, per-seat user info, reset and results, and this view
 * model forwards them into LiveData fields. A push subscriber delivers result notifications
 * through resultNotifyEvent. Most request methods launch a coroutine on scope, read the current
 * round snapshot and the room owner uid, and then either emit an EldeViaGameException failure or
 * call the HTTP API and emit its Resource. A pushed result is accepted only after onResultReceived
 * has recorded its game id.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.ApiResponse
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.alrivio.eldevia.manager.EldeViaListener
import com.lanlatix.alrivio.eldevia.manager.getEldeViaManager
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameException
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaMatchRes
import com.lanlatix.alrivio.module.eldevia.data.EldeViaReadyReq
import com.lanlatix.alrivio.module.eldevia.data.EldeViaReq
import com.lanlatix.alrivio.module.eldevia.data.EldeViaResultNotify
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaStartReq
import com.lanlatix.alrivio.module.eldevia.data.SingFinishReq
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.UserMicGameInfo
import com.lanlatix.alrivio.module.room.data.UserMicGameStatus
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import kotlinx.coroutines.launch
import app.log.Logger
import eldevia.api.EldeViaApi
import eldevia.viewmodel.EldeViaViewModel2
import com.lanlatix.frame.base.Resource

/**
 * Registers itself with the manager and the network service on construction and unregisters both
 * in onCleared, so every instance must be cleared to stop receiving callbacks.
 */
class EldeViaViewModel : BaseViewModel(), EldeViaViewModel2, EldeViaListener {

    /**
     * The HTTP API is built on first use, so constructing the view model does not touch it until a
     * request method runs.
     */
    private val eldeViaHttpService by lazy {
        App.getInstance().networkService.createHttpApi(EldeViaApi::class.java)
    }

    private val gameStatusLiveData = MutableLiveData<EldeViaGameStatus?>()
    private val eldeViaInfoLiveData = MutableLiveData<EldeViaRoundInfo?>()
    private val roomIdLiveData = MutableLiveData<Long?>()

    /**
     * Keyed by Int, as returned by the manager's user game infos, and replaced as a whole on each
     * onUserGameInfoChanged.
     */
    private val jaldeVikGameInfoLiveData = MutableLiveData<Map<Int, UserMicGameInfo>?>()
    val userMicGameInfoLiveData = MutableLiveData<UserMicGameInfo?>()
    val signalLiveData = MutableLiveData<Unit>()

    /**
     * Filled only by onResultReceived and never cleared here, so every game id seen during this
     * instance's lifetime stays accepted by the result filter.
     */
    private var gameIds = mutableSetOf<String>()

    /**
     * Push notifications that pass ResultListener.filter are re-emitted here through
     * postResultNotify.
     */
    val resultNotifyEvent = ObservableDataImpl<EldeViaResultNotify>()

    private val resultListener = ResultListener()

    init {
        // Paired with the unsubscribe in onCleared; ResultListener is an inner class, so it holds
        // this view model while subscribed.
        App.getInstance().networkService.subscribe(resultListener)
        getEldeViaManager().addListener(this)
    }

    private inner class ResultListener : UriSubscriber<EldeViaResultNotify>() {

        override val uri: String get() {
            return "GAME_MIC_GRAB_RESULT_LIST"
        }

        // Accepts only results for the current room and for games seen by this view model.
        override fun filter(notify: EldeViaResultNotify?): Boolean {
            // A notify is dropped when it is null, when there is no owner uid, or when its roomId
            // differs from the owner uid. For example, owner uid 42 and notify.roomId 7 returns
            // false before the game id is checked.
            if (notify == null) return false
            val roomId = RoomModule.getOwnerUid()
            if (roomId == null) {
                return false
            }
            if (notify.roomId != roomId) {
                return false
            }
            if (gameIds.contains(notify.gameId)) {
                return true
            } else {
                Logger.e("tag_mic_grab", "onGameOverResultNotify return, for gameId(${notify.gameId}) is too old!!!")
                return false
            }
        }

        override fun onReceive(data: EldeViaResultNotify) {
            postResultNotify(data)
        }
    }

    override fun getGrabSettings(): EldeViaRoundInfo? {
        return getEldeViaManager().getEldeViaData()
    }

    /**
     * Each call returns a new LiveData and starts a new request. On success with null data nothing
     * is emitted, and any non-Success result emits false.
     */
    override fun isSignedSinger(): LiveData<Boolean> = ResultLiveData<Boolean>().also { result ->
        scope.launch {
            val res = eldeViaHttpService.isEldeViaAnchor()
            if (res is Resource.Success) {
                res.value.data?.also {
                    result.emit(it)
                }
            } else {
                result.emit(false)
            }
        }
    }

    override fun getUserGameInfoMapLiveData() = jaldeVikGameInfoLiveData

    /**
     * A null onMicSeconds leaves the previous maxUnPrepareSeconds in place. The value is stored
     * before initialize runs, so the manager can read it during initialization.
     */
    override fun applyGrabRequest(gameType: String?, onMicSeconds: Int?) {
        if (onMicSeconds != null) {
            EldeViaLocalService.maxUnPrepareSeconds = onMicSeconds
        }
        getEldeViaManager().initialize(gameType, null)
    }

    override fun getGameStatusLiveData() = gameStatusLiveData

    override fun getGameStatus() = getEldeViaManager().getGameStatus()

    override fun getUserGameInfoMap(): Map<Int, UserMicGameInfo> {
        return getEldeViaManager().getUserGameInfos()
    }

    override fun getCurrentUserGameInfo(): UserMicGameInfo? {
        return getEldeViaManager().getSelfGameInfo()
    }

    /**
     * Sends a join request for the current round, using its game id, the owner uid as room id, and
     * its roundNo.
     */
    override fun grabMic(): LiveData<Resource<ApiResponse<Any?>>> = ResultLiveData<Resource<ApiResponse<Any?>>>().also { result ->
        scope.launch {
            val eldeViaInfo = getEldeViaManager().getEldeViaData()
            val gameId = eldeViaInfo?.gameId
            // Round info and its game id come from one snapshot. If either is missing, a
            // EldeViaGameException failure is emitted and no request is sent.
            if (eldeViaInfo == null || gameId == null) {
                result.emit(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val roomId = RoomModule.getOwnerUid()
            // An owner uid of 0 is treated like a missing one, and no request is sent.
            if (roomId == null || roomId == 0L) {
                result.emit(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val res = eldeViaHttpService.joinEldeVia(EldeViaReq(gameId, roomId, eldeViaInfo.roundNo))
            result.emit(res)
        }
    }

    /**
     * Uses the same guards as grabMic, but calls the sing-finish endpoint with the round's
     * roundNo.
     */
    override fun singFinish(): LiveData<Resource<ApiResponse<Any?>>> = ResultLiveData<Resource<ApiResponse<Any?>>>().also { result ->
        scope.launch {
            val eldeViaInfo = getEldeViaManager().getEldeViaData()
            val gameId = eldeViaInfo?.gameId
            if (eldeViaInfo == null || gameId == null) {
                result.emit(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val roomId = RoomModule.getOwnerUid()
            if (roomId == null || roomId == 0L) {
                result.emit(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val res = eldeViaHttpService.finishEldeViaSing(SingFinishReq(gameId, roomId, eldeViaInfo.roundNo))
            result.emit(res)
        }
    }

    /**
     * Has no guards; the match info is requested unconditionally and the raw Resource is emitted.
     */
    override fun getMatchRoomInfo(): LiveData<Resource<ApiResponse<EldeViaMatchRes>>> = ResultLiveData<Resource<ApiResponse<EldeViaMatchRes>>>().also { result ->
        scope.launch {
            val res = eldeViaHttpService.getEldeViaMatch()
            result.emit(res)
        }
    }

    fun postResultNotify(notify: EldeViaResultNotify) {
        resultNotifyEvent.emit(notify, false)
    }

    fun isRoomNotFull(): Boolean {
        // Compares the count of occupied seats with 6: for example, 5 occupied returns true and 6
        // returns false.
        return getOnMicCount() < 6
    }

    fun getOnMicCount(): Int {
        // Entries equal to 0 are not counted, so the ids [5, 0, 9] give 2.
        return RoomModule.getMicUserIds().filter { it != 0L }.size
    }

    /**
     * Called by the manager as an EldeViaListener; the status is pushed to the LiveData returned
     * by getGameStatusLiveData.
     */
    override fun onGameStatusChanged(status: EldeViaGameStatus) {
        gameStatusLiveData.emit(status, false)
    }

    override fun onCountdownChanged(countdown: Long?) {
        roomIdLiveData.emit(countdown, false)
    }

    fun isGameOwner(): Boolean {
        val hostId = getEldeViaManager().getHostUid()
        val currentUserId = ProfileModule.getSelfUserId()
        // A null host uid always yields false, even if the self user id is also null.
        return hostId != null && (hostId == currentUserId)
    }

    /**
     * Both LiveData fields are updated in this order, so an observer of the map sees it after the
     * single-user value has been emitted.
     */
    override fun onUserGameInfoChanged(info: UserMicGameInfo?, jaldeVikGameInfo: Map<Int, UserMicGameInfo>) {
        userMicGameInfoLiveData.emit(info, false)
        jaldeVikGameInfoLiveData.emit(jaldeVikGameInfo, false)
    }

    fun isCurrentUserOwner(): Boolean {
        val hostId = getEldeViaManager().getHostUid()
        val currentUserId = ProfileModule.getSelfUserId()
        return hostId != null && (hostId == currentUserId)
    }

    /**
     * Emits Unit so observers are told of a reset without receiving any payload.
     */
    override fun onGameReset() {
        signalLiveData.emit(Unit, false)
    }

    override fun onResultReceived(roundInfo: EldeViaRoundInfo?) {
        // Recording the game id before emitting lets later push results for this game pass
        // ResultListener.filter.
        roundInfo?.gameId?.also {
            gameIds.add(it)
        }
        eldeViaInfoLiveData.emit(roundInfo, false)
    }

    fun isUserPrepared(): Boolean {
        // Returns false when the manager has no self info, so a missing entry counts as not
        // prepared.
        val userInfo = getEldeViaManager().getSelfGameInfo() ?: return false
        return (userInfo.userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED.status)
    }

    /**
     * Counts every user info whose status equals the prepared status, regardless of its map key.
     */
    fun getPreparedCount(): Int {
        return getEldeViaManager().getUserGameInfos().values.filter {
            it.userGameStatus == UserMicGameStatus.USER_MIC_GAME_PREPARED.status
        }.size
    }

    fun autoOnMic(): LiveData<Resource<ApiResponse<Any?>>> = ResultLiveData<Resource<ApiResponse<Any?>>>().also { result ->
        scope.launch {
            // Requests a seat assigned remotely for the current user, without checking any game
            // state.
            val res = RoomModule.operateMic(MicOperate.MIC_ON, MicIndex.ASSIGN_BY_REMOTE, ProfileModule.getSelfUserId())
            result.emit(res)
        }
    }

    fun prepare(): LiveData<Resource<ApiResponse<Any?>>> = ResultLiveData<Resource<ApiResponse<Any?>>>().also { result ->
        scope.launch {
            val res = requestReady()
            result.emit(res)
        }
    }

    fun onMicAndPrepare(): LiveData<Resource<ApiResponse<Any?>>> = ResultLiveData<Resource<ApiResponse<Any?>>>().also { result ->
        scope.launch {
            // Stops after a failed mic operation and emits that failure. Any other result, not
            // only Success, goes on to the ready request.
            val onMicRes = RoomModule.operateMic(MicOperate.MIC_ON, MicIndex.ASSIGN_BY_REMOTE, ProfileModule.getSelfUserId())
            if (onMicRes is Resource.Failure) {
                result.emit(onMicRes)
                return@launch
            }
            val prepareRes = requestReady()
            result.emit(prepareRes)
        }
    }

    /**
     * Unlike grabMic and singFinish, the start request carries no roundNo.
     */
    fun startGame(): LiveData<Resource<ApiResponse<Any?>>> = ResultLiveData<Resource<ApiResponse<Any?>>>().also { result ->
        scope.launch {
            val eldeViaInfo = getEldeViaManager().getEldeViaData()
            val gameId = eldeViaInfo?.gameId
            if (eldeViaInfo == null || gameId == null) {
                result.emit(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val roomId = RoomModule.getOwnerUid()
            if (roomId == null || roomId == 0L) {
                result.emit(Resource.Failure(EldeViaGameException()))
                return@launch
            }
            val res = eldeViaHttpService.startEldeVia(EldeViaStartReq(gameId, roomId))
            result.emit(res)
        }
    }

    /**
     * Shared by prepare and onMicAndPrepare. It returns a EldeViaGameException failure without a
     * network call when there is no game id or no nonzero owner uid.
     */
    suspend fun requestReady(): Resource<ApiResponse<Any?>> {
        // Reads a fresh round snapshot on every call, so prepare and onMicAndPrepare use the round
        // current at the time they run, not the round current when they were created.
        val eldeViaInfo = getEldeViaManager().getEldeViaData()
        val gameId = eldeViaInfo?.gameId
        if (eldeViaInfo == null || gameId == null) {
            return Resource.Failure(EldeViaGameException())
        }
        val roomId = RoomModule.getOwnerUid()
        if (roomId == null || roomId == 0L) {
            return Resource.Failure(EldeViaGameException())
        }
        return eldeViaHttpService.readyEldeVia(EldeViaReadyReq(gameId, roomId))
    }

    override fun onCleared() {
        // Unregisters from the network service and then from the manager, the reverse of the
        // registrations made in init.
        super.onCleared()
        App.getInstance().networkService.unsubscribe(resultListener)
        getEldeViaManager().removeListener(this)
    }

    fun syncGameInfo() {
        scope.launch {
            // Syncs only when the owner uid is present and nonzero; otherwise the coroutine ends
            // without a call.
            RoomModule.getOwnerUid()?.takeIf { it != 0L }?.also {
                getEldeViaManager().syncGameInfo(it)
            }
        }
    }
}
