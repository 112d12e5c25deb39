/*
 * Loads a room's activity configuration and exposes it as LiveData, and wraps CP-activity ranking,
 * start, stop and info calls and World Cup support lookups as one-shot LiveData results. It
 * registers itself with the room activity manager on creation and unregisters in onCleared, so
 * activity info the manager pushes in between flows into the shared info LiveData. setSessionMuted
 * is the main loader: it picks config types from the World Cup switch and the owner flag, parses
 * each returned list into typed items, and derives a World Cup support status in the shape
 * observeSessionRequest later reads. Each per-call method creates a fresh ResultLiveData and sends
 * its result from a coroutine on scope.
 */
package com.lanlatix.alrivio.operation.roomactivity

import sessiondata.ActivityInfo
import sessiondata.ActivityListItem
import sessiondata.CpRankResponse
import activitydata.GiftBannerOperation
import sessiondata.SessionRequest
import sessiondata.SessionResult
import activitydata.TopFamilyActivityItem
import cpactivity.TopFamilyRoomItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.config.ActivityApi
import app.worldcup.api.WorldCupApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.roomactivity.data.ActivityCode
import com.lanlatix.alrivio.module.operation.roomactivity.data.WorldCupSupportStatus
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.operation.data.NoRankingError
import com.lanlatix.alrivio.operation.roomactivity.manager.getRoomActivityManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import activityparam.CpActivityStartParam
import activityparam.CpActivityStopParam
import kotlinx.coroutines.launch
import activitylistener.RoomActivityListener
import party.config.GlobalRoomConfigReq
import party.config.mapNoRankingError
import session.SessionRepository

/**
 * Serves both as the SessionRepository and as a RoomActivityListener; the listener side only
 * forwards activity info into the shared info LiveData.
 */
class RoomActivityViewModel : BaseViewModel(), SessionRepository, RoomActivityListener {
    /**
     * Config type value mapped to its parsed items; a successful setSessionMuted load replaces the
     * whole map.
     */
    private val _activityList: LiveData<MutableMap<Int, List<ActivityListItem>>> = MutableLiveData()

    private val _activityInfo: LiveData<ActivityInfo?> = MutableLiveData()

    /**
     * Room or session id paired with a flag; leaveSession is the only writer here and always sends
     * true.
     */
    private val _roomState: LiveData<Pair<Long, Boolean>> = MutableLiveData()

    private val operationHttpService by lazy { App.instance.networkService.create(ActivityApi::class.java) }
    private val worldCupHttpService by lazy { App.instance.networkService.create(WorldCupApi::class.java) }
    /**
     * Class used to parse each raw config element, keyed by config type; a type with no entry here
     * (the top-8 teams type) is never put into the activity list, though its presence is still
     * checked when deriving support status.
     */
    private val configTypeToBeanClass: HashMap<Int, Class<*>> by createLazy {
        hashMapOf<Int, Class<*>>().apply {
            put(GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value, GiftBannerOperation::class.java)
            put(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value, TopFamilyRoomItem::class.java)
            put(GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value, TopFamilyActivityItem::class.java)
            put(GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value, SessionRequest::class.java)
            put(GlobalConfigType.GLOBAL_CP_BOARD_ACTIVITY.value, Any::class.java)
        }
    }

    /**
     * Pairs with removeListener in onCleared; both must stay so the manager only calls back while
     * this ViewModel is alive.
     */
    init {
        getRoomActivityManager().addListener(this)
    }

    /**
     * Manager callback that republishes pushed activity info to observers of observeSessionInfo.
     */
    override fun activityInfoUpdated(activityInfo: ActivityInfo) {
        observeSessionInfo().send(activityInfo, false)
    }

    /**
     * Fetches the CP ranking once; a failure that mapNoRankingError classifies as NoRankingError
     * is turned into Success(null), so observers see "no ranking" as empty data, while any other
     * failure passes through unchanged.
     */
    override fun observeGameStates(): LiveData<Resource<CpRankResponse?>> {
        val liveData = ResultLiveData<Resource<CpRankResponse?>>()
        scope.launch {
            when (val result = operationHttpService.getCpActivityRanking()) {
                is Resource.Success -> liveData.send(Resource.Success(result.value.data))
                is Resource.Failure -> if (mapNoRankingError(result.error) is NoRankingError) {
                    liveData.send(Resource.Success(null))
                } else {
                    liveData.send(result)
                }
            }
        }
        return liveData
    }

    override fun observeSeatInfo(): LiveData<MutableMap<Int, List<ActivityListItem>>> {
        return _activityList
    }

    override fun observeSessionInfo(): LiveData<ActivityInfo?> {
        return _activityInfo
    }

    override fun observeSessionPair(): LiveData<Pair<Long, Boolean>> {
        return _roomState
    }

    /**
     * Chooses a request by supportStatus and sends null whenever the needed data is missing or the
     * request fails; any other status sends nothing, so the returned LiveData never emits.
     */
    override fun observeSessionRequest(activityInfo: SessionRequest, isRoomOwner: Boolean) : LiveData<SessionResult?>{
        val liveData = ResultLiveData<SessionResult?>()
        scope.launch {
            when(activityInfo.supportStatus) {
                WorldCupSupportStatus.SUPPORTED_TEAM -> {
                    // 已经支持了一支球队，获取当前球队排名
                    val ownerUid = RoomModule.getOwnerUid() ?: run {
                        liveData.send(null)
                        return@launch
                    }
                    when (val teamRank = worldCupHttpService.fetchRoomBoardRankInfo(
                        ActivityCode.WORLD_CUP_ROOM_TEAM_ENCOURAGE_LIST.code, ownerUid,)
                    ) {
                        is Resource.Success -> {
                            // A success with null data is treated the same as a failure and emits
                            // null.
                            teamRank.value.data?.let {
                                liveData.send(SessionResult(activityInfo, isRoomOwner, rankInfo = it))
                            } ?: liveData.send(null)
                        }
                        is Resource.Failure -> {
                            // Ignore failure
                            liveData.send(null)
                        }
                    }
                }
                WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM -> {
                    // 未达到支持球队，获取世界杯比赛信息
                    val gameInfo = worldCupHttpService.getWorldCupGameInfo()
                    // Only the first game is used; an empty or null list yields null through
                    // getOrNull and leads to a null emission.
                    val gameInfoFirst = gameInfo?.let {
                        if (it is Resource.Success) it.value.data else null
                    }?.getOrNull(0)
                    if (gameInfo is Resource.Success) {
                        gameInfoFirst?.let {
                            liveData.send(SessionResult(activityInfo, isRoomOwner, gameInfo = it))
                        } ?: liveData.send(null)
                    }
                    if (gameInfo is Resource.Failure) {
                        // Ignore failure
                        liveData.send(null)
                    }
                }
                WorldCupSupportStatus.UN_SUPPORT_TEAM -> {
                    // Owners skip the game-info call and get a result holding only the request and
                    // the owner flag.
                    if (isRoomOwner) {
                        // 房主不需要请求，直接返回
                        liveData.send(SessionResult(activityInfo, isRoomOwner))
                        return@launch
                    }
                    // 获取世界杯比赛信息
                    when(val result = worldCupHttpService.getWorldCupGameInfo()) {
                        is Resource.Success -> {
                            val gameInfoFirst = result.value.data?.getOrNull(0)
                            gameInfoFirst?.let {
                                liveData.send(SessionResult(activityInfo, isRoomOwner, gameInfo = it))
                            } ?: liveData.send(null)
                        }
                        is Resource.Failure -> {
                            liveData.send(null)
                        }
                    }
                }
                else -> {}
            }
        }
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // 清理
        getRoomActivityManager().removeListener(this)
    }

    /**
     * Requests room configs for roomId and publishes the parsed map; a failed request is ignored
     * and the previous map stays. Example: World Cup enabled and caller is owner gives six types,
     * the three base ones, two World Cup ones and the CP activity.
     */
    override fun setSessionMuted(roomId: Long, isRoomOwner: Boolean) {
        scope.launch {
            val configs = mutableListOf(
                GlobalConfigType.GLOBAL_ROOM_ACTIVITY.value,
                GlobalConfigType.GLOBAL_TOP_FAMILY_ROOM.value,
                GlobalConfigType.GLOBAL_CP_BOARD_ACTIVITY.value,
            )
            val isWorldCupEnable = OperationModule.isEnabled()

            if (isWorldCupEnable) {
                // 世界杯支持球队
                configs.add(GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value)
                configs.add(GlobalConfigType.GLOBAL_WORLD_CUP_TOP8_TEAMS.value)
            }
            if (isRoomOwner) {
                // 房主才有 CP 活动
                configs.add(GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value)
            }
            val req = GlobalRoomConfigReq(roomId, configs)
            when (val result = operationHttpService.getGlobalRoomConfig(req)) {
                is Resource.Success -> {
                    val activityList = mutableMapOf<Int, List<ActivityListItem>>()
                    // Kept when the response has no World Cup support entry.
                    var supportStatus = WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM // 增加世界杯支持球队的默认状态
                    result.value.data?.configs?.forEach { (type, list) ->
                        if (isWorldCupEnable && type == GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value) {
                            // Any non-empty element in the support list means a team is already
                            // supported; otherwise a missing top-8 entry means support is not yet
                            // reachable, and a present one means it is reachable but unused.
                            // Example: list ["", ""] with top-8 present gives UN_SUPPORT_TEAM.
                            supportStatus = when {
                                !list.isNullOrEmpty() && list.any { support -> support.isNotEmpty() } -> {
                                    WorldCupSupportStatus.SUPPORTED_TEAM // 已经支持了一支球队
                                }
                                result.value.data?.configs?.get(GlobalConfigType.GLOBAL_WORLD_CUP_TOP8_TEAMS.value) == null -> {
                                    WorldCupSupportStatus.UN_REACH_SUPPORT_TEAM // 未达到支持球队
                                }
                                else -> {
                                    WorldCupSupportStatus.UN_SUPPORT_TEAM // 达到支持球队，但还未支持任何一支球队
                                }
                            }
                        }

                        // Each raw element is parsed with the mapped class, and elements whose
                        // parsed value is not an ActivityListItem are dropped.
                        configTypeToBeanClass[type]?.let { clazz ->
                            activityList[type] = list.mapNotNull {
                                it.fromJson2(clazz) as? ActivityListItem
                            }.toList()
                        }
                    }

                    // For both unsupported statuses, the parsed support entries are replaced by
                    // one SessionRequest carrying the derived status; when a team is supported,
                    // the parsed entries are kept as returned.
                    if (isWorldCupEnable && supportStatus != WorldCupSupportStatus.SUPPORTED_TEAM) {
                        // 已经支持一支球队，不写死
                        val supportDefaultRequest = SessionRequest(supportStatus = supportStatus,)
                        activityList[GlobalConfigType.GLOBAL_WORLD_CUP_ROOM_TEAM_SUPPORT.value] = listOf(supportDefaultRequest)
                    }
                    // The whole map is published in one send after every type is processed.
                    observeSeatInfo().send(activityList)
                }
                is Resource.Failure -> {}
            }
        }
    }

    override fun leaveSession(sessionId: Long){
        // Publishes the session id with a true flag; this ViewModel sends no other value here.
        observeSessionPair().send(Pair(sessionId, true), false)
    }

    /**
     * Starts the CP activity through the manager and forwards its Resource unchanged.
     */
    override fun observeSessionStatus(activityId: Long, roomId: Long): LiveData<Resource<Any?>> {
        val liveData = ResultLiveData<Resource<Any?>>()
        scope.launch {
            liveData.send(
                getRoomActivityManager().startCpActivity(
                    CpActivityStartParam(
                        activityId = activityId,
                        roomId = roomId
                    )
                )
            )
        }
        return liveData
    }

    override fun observeMatchInfo(roomId: Long, activityId: Long): LiveData<Resource<ActivityInfo?>> {
        val liveData = ResultLiveData<Resource<ActivityInfo?>>()
        scope.launch {
            // roomId is passed as both uid and roomId.
            when(val result = getRoomActivityManager().getCpCommonActivityInfo(uid = roomId, roomId = roomId)) {
                is Resource.Success -> {
                    val activityInfo = result.value.data
                    // Null data becomes a Failure with CommonDataNullError, so a Success sent here
                    // always carries non-null info.
                    if (activityInfo == null) {
                        liveData.send(Resource.Failure(CommonDataNullError()))
                    } else {
                        liveData.send(Resource.Success(activityInfo))
                    }
                }
                is Resource.Failure -> liveData.send(result)
            }
        }
        return liveData
    }

    /**
     * Stop counterpart of observeSessionStatus; the manager's Resource is forwarded unchanged.
     */
    override fun observeSessionResult(activityId: Long, roomId: Long): LiveData<Resource<Any?>> {
        val liveData = ResultLiveData<Resource<Any?>>()
        scope.launch {
            liveData.send(
                getRoomActivityManager().stopCpActivity(
                    CpActivityStopParam(
                        activityId = activityId,
                        roomId = roomId
                    )
                )
            )
        }
        return liveData
    }
}
