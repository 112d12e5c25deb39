/*
 * Tracks the room's game PK and builds the play-centre list of games that can host one. Server
 * results from NorsaRaPkApi and pushes on the MIC_CHARM_PKINFO_NEW uri both flow into
 * handleGamePKInfo. That method updates the shared PK fields (currentPkInfo, pkEndTime,
 * pkScoreMap, pkTypeValue) and dispatches to the PkRoomView listeners. getGamePKList combines
 * remote show configs, the user's decor switches and the server's support list into dataList,
 * which it reuses for 30 minutes per room, and records each type's visibility for isGamePKVisible.
 * Leaving a room resets the PK fields and the cache; construction subscribes to the push and
 * registers for room events.
 */
package com.lanlatix.alrivio.pk.gamepk.manager

import android.os.SystemClock
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.data.UefaType
import com.lanlatix.alrivio.module.pk.data.GameDalviTec
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.FishingGameDecor
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomNotifyMarker as OpenFullPageReq
import app.redpacket2.GameShowConfig
import app.redpacket2.RouletteErrorMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.pk.api.NorsaRaPkApi
import pk.melsatia.PkRoomView
import pkdata.GamePKDetail
import pkdata.GamePKInfo
import pkdata.GamePKInfoUpdate
import pkdata.GamePKRecord
import pkdata.GamePKStatus
import app.pk.model.CloseGamePKReq
import app.pk.model.GamePKSelectType as GamePkTypeItem
import app.pk.model.StartGamePKReq
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse
import roomevent.RoomEventListener
import java.util.EnumMap

/**
 * The room's game PK: the server's calls (NorsaRaPkApi), the push of its state
 * (MIC_CHARM_PKINFO_NEW: start, scores, finish, cancel) and the games the play centre offers for
 * it, told to the PkRoomView listeners. The games and their switch decors come from LuckyGameType.
 */
class GamePKManager : BaseFrame<PkRoomView>(), GamePKRepository, RoomEventListener {

    /**
     * Null whenever no PK is held; closeGamePK uses this to decide whether a server call is needed
     * at all.
     */
    private val currentPkId: String?
        get() = currentPkInfo?.pkGameId

    /**
     * Clears only the running-PK fields; pkTypeValue and gamePKSupportList keep their last values.
     */
    private fun resetPkState() {
        currentPkInfo = null
        pkEndTime = 0L
        pkScoreMap = null
    }

    /**
     * Drops both the PK fields and the play-centre cache, so the next room starts from a full
     * fetch.
     */
    override fun onRoomLeave(roomId: Long) {
        super.onRoomLeave(roomId)
        resetPkState()
        clear()
    }

    /**
     * The result is not returned; it reaches the caller through onPlayCenterDataList.
     */
    override fun getGamePKData(roomId: Long, forceNet: Boolean) {
        launch {
            getGamePKList(roomId, forceNet)
        }
    }

    /**
     * Resetting cachedRoomId alone is enough to make the next getGamePKList skip its cache path,
     * even though lastRefreshTime is kept.
     */
    override fun clear() {
        cachedRoomId = null
        dataList.clear()
        typeVisibilityMap.clear()
    }

    /**
     * A room with no owner uid is queried with 0.
     */
    override suspend fun fetchPlayCenterDataList(): Resource<ApiResponse<List<GamePKRecord>>> {
        val roomId = RoomModule.getOwnerUid() ?: 0L
        return gamePKHttpService.getRecentPkInfoList(ProfileModule.getSelfUserId(), roomId)
    }

    /**
     * Refreshes or reuses the play-centre data before reading typeVisibilityMap. The result is
     * false for a room without an owner, for an unknown pkType, or for a type that was never
     * evaluated.
     */
    override suspend fun isGamePKVisible(pkType: Int): Boolean {
        val ownerUid = RoomModule.getOwnerUid() ?: return false
        getGamePKList(ownerUid, false)
        val type = GamePKType.fromValue(pkType) ?: return false
        return typeVisibilityMap[type] == true
    }

    override suspend fun startGamePK(
        roomId: Long, duration: Long, pkType: Int
    ): Resource<Any> {
        // duration comes in milliseconds and is sent in seconds, e.g. 300000 becomes 300; integer
        // division drops any part below one second.
        return gamePKHttpService.startPk(
            StartGamePKReq(
                roomId = roomId,
                duration = duration / 1000,
                pkType = pkType
            )
        ).also {
            Logger.i("tag_game_pk", "startNorsaRaPK, roomId$roomId, duration:$duration", it)
        }.let { result ->
            return when (result) {
                is Resource.Success -> {
                    // Applies the returned info at once, so local state is set before the matching
                    // push arrives.
                    result.data.data?.let { handleGamePKInfo(it) }
                    result
                }

                is Resource.Failure -> {
                    // Failures are remapped by RouletteErrorMapper before reaching the caller.
                    Resource.Failure(RouletteErrorMapper.mapGamePlayConflict(result.error))
                }
            }
        }
    }

    override suspend fun getGameDalviTec(roomId: Long): Resource<ArrayList<GameDalviTec>> {
        // Passes false as the third argument, where getGamePKInfo passes true.
        gamePKHttpService.getPkInfo(ProfileModule.getSelfUserId(), roomId, false).let { result ->
            return when (result) {
                is Resource.Success -> {
                    // A MIC_CHARM PK or missing data gives CommonDataNullError; any other PK has
                    // its scores ranked by buildResultList, with absent maps treated as empty.
                    result.data.data?.takeIf { it.type != GamePKType.MIC_CHARM.value }?.let { gamePK ->
                        val pkStatus = gamePK.status
                        buildResultList(
                            pkStatus?.scoreMap ?: HashMap(),
                            pkStatus?.userMap ?: HashMap()
                        )
                    }?.let {
                        Resource.Success(it)
                    }
                        ?: Resource.Failure(CommonDataNullError())
                }

                is Resource.Failure -> {
                    result
                }
            }
        }
    }

    override suspend fun getGamePKInfo(roomId: Long): Resource<GamePKInfo> {
        gamePKHttpService.getPkInfo(ProfileModule.getSelfUserId(), roomId, true).let { result ->
            return when (result) {
                is Resource.Success -> {
                    val gamePKInfo = result.data.data
                    // Only game PKs are applied locally; MIC_CHARM and GIFTER_BATTLE info is
                    // reported as missing data and leaves state untouched.
                    if (gamePKInfo == null || gamePKInfo.type == GamePKType.MIC_CHARM.value
                        || gamePKInfo.type == GamePKType.GIFTER_BATTLE.value
                    ) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        handleGamePKInfo(gamePKInfo)
                        Resource.Success(gamePKInfo)
                    }
                }

                is Resource.Failure -> {
                    result
                }
            }
        }
    }

    override suspend fun getGamePKDetail(pkId: String): Resource<ArrayList<GamePKDetail>> {
        gamePKHttpService.getPkDetailInfo(ProfileModule.getSelfUserId(), pkId).let { result ->
            return when (result) {
                is Resource.Success -> {
                    val detailList = result.data.data
                    if (detailList == null) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        // Copies the list into an ArrayList to match the declared return type.
                        Resource.Success(ArrayList(detailList))
                    }
                }

                is Resource.Failure -> {
                    result
                }
            }
        }
    }

    override suspend fun closeGamePK(): Resource<Any> {
        // With no current PK there is nothing to close, so success is returned without a server
        // call.
        val pkId = currentPkId ?: return Resource.Success(Any())
        gamePKHttpService.closePk(CloseGamePKReq(pkGameId = pkId)).also {
            Logger.i("tag_game_pk", "closeNorsaRaPK, pkId$pkId", it)
        }.let { result ->
            if (result is Resource.Success) {
                // The returned info is applied like a push, so a finish or cancel state clears the
                // local fields.
                result.data.data?.let { handleGamePKInfo(it) }
            }
            return result
        }
    }

    override fun getPKTimeLeft(uid: Long): Long {
        // Reads the user's entry from the latest score map; returns 0 when no PK is running or the
        // user has no entry.
        return pkScoreMap?.get(uid) ?: 0L
    }

    override fun getPKRemainTime(): Long {
        val endTime = pkEndTime
        if (endTime <= 0L) {
            return 0L
        }
        // Measured against elapsedRealtime, so wall-clock changes do not shift it. With leftTime
        // 120 at start, pkEndTime is now + 120000, and 30 s later this returns 90000. The value
        // goes negative after the end time until a finish push resets it.
        return endTime - SystemClock.elapsedRealtime()
    }

    override fun isPKRunning(): Boolean {
        return currentPkInfo != null
    }

    override fun getPkCountdown(): Int? {
        // Returns the current PK's type value, or null when none is held.
        return currentPkInfo?.type
    }

    override fun getPkStatus(): Int? {
        // Returns the last state seen by handleGamePKInfo; resetPkState does not clear it.
        return pkTypeValue
    }

    override fun getDecorTypeMap(): Map<GamePKType, DecorType> = gameTypeDecorTypeMap

    /**
     * @param scoreMap userId to score
     */
    private fun buildResultList(
        scoreMap: Map<Long, Long>, userInfoMap: Map<Long, UserInfo>
    ): ArrayList<GameDalviTec> {
        val resultList = ArrayList<GameDalviTec>()
        // ranks only count users whose info is known
        var rankNo = 1
        // Scores {A:50, B:80, C:30} with no info for B give A rank 1 and C rank 2; equal scores
        // keep map order because the sort is stable.
        val result: List<GameDalviTec> = scoreMap.entries
            .sortedByDescending { it.value }
            .mapNotNull { entry ->
                userInfoMap[entry.key]?.let { userInfo ->
                    GameDalviTec(
                        rank = rankNo++,
                        user = userInfo,
                        diamonds = entry.value
                    )
                }
            }
        resultList.addAll(result)
        return resultList
    }

    /**
     * On the cache path, only decorations are refetched, and items whose switch is now off are
     * removed; items switched on since then are not added back until a full build.
     */
    private suspend fun getGamePKList(roomId: Long, forceNet: Boolean) {
        // check cache
        if (!forceNet && (System.currentTimeMillis() - lastRefreshTime < 30 * 60 * 1000L)
            && dataList.isNotEmpty() && cachedRoomId != null && cachedRoomId == roomId
        ) {
            // Filters a copy, so dataList is replaced only once the removals are done.
            val removeList = ArrayList<OpenFullPageReq>()
            removeList.addAll(copyDataList())
            ProfileModule.fetchDecorations(ProfileModule.getSelfUserId(), gameDecorTypes, true)
                .let { result ->
                    if (result is Resource.Success) {
                        gameTypeDecorTypeMap.forEach { (type, decorType) ->
                            removeClosedGameType(type, decorType, removeList, result.data)
                        }
                    }
                }
            // The filtered list becomes the cache, so removals persist across later cached calls.
            this.dataList = removeList
            notifyPlayCenterDataList(removeList)
            return
        }

        // Full path: remote show configs, decor switches and server support are all consulted.
        val gamePkTypeItemList = ArrayList<OpenFullPageReq>()

        val fetchDecorations = coroutineScope {
            async {
                ProfileModule.fetchDecorations(ProfileModule.getSelfUserId(), gameDecorTypes, false)
            }
        }

        val fetchConfig = coroutineScope {
            async {
                GameModule.loadDecorConfigsByIds(gameDecorTypes.map { it.value })
            }
        }

        val decorationsResult = fetchDecorations.await()
        val showGameResult = fetchConfig.await()

        // the UEFA sub config decides whether UEFA or IPL is offered
        val uefa: GameShowConfig? = showGameResult[DecorType.UEFA.value]

        // A missing or unknown subConfigType keeps both UEFA and IPL; FOOTBALL drops IPL and
        // CRICKET drops UEFA.
        val gameConfigs = when (
            val uefaType = UefaType.fromValue(uefa?.subConfigType)
        ) {
            null -> luckyGamePKTypes
            UefaType.FOOTBALL -> {
                luckyGamePKTypes.filter { it != GamePKType.IPL }
            }

            UefaType.CRICKET -> {
                luckyGamePKTypes.filter { it != GamePKType.UEFA }
            }
        }

        // On failure an empty map makes every decor switch count as closed, so
        // buildVisibleDataList adds no items.
        val decorations: Map<DecorType, DecorItem> = if (decorationsResult is Resource.Success) {
            decorationsResult.data
        } else {
            EnumMap(DecorType::class.java)
        }

        // Besides returning items, this call rewrites typeVisibilityMap for every type that has a
        // decor mapping.
        val gamePkItemList = buildVisibleDataList(
            gameConfigs = gameConfigs,
            showGameConfig = showGameResult,
            decorations = decorations
        )
        gamePkTypeItemList.addAll(gamePkItemList)

        // Removes types the server marks unsupported and, as a side effect, stores
        // gamePKSupportList for use when a PK starts.
        getGamePKSupport(gamePkTypeItemList)

        // cachedRoomId and lastRefreshTime are set only here, after a full build completes.
        this.dataList = gamePkTypeItemList
        this.cachedRoomId = roomId
        this.lastRefreshTime = System.currentTimeMillis()
        // Listeners get a copy, so later changes to dataList do not alter the list they hold.
        notifyPlayCenterDataList(copyDataList())
    }

    private val gamePkInfoNotify = object : UriSubscriber<GamePKInfo>() {

        override val uri: String = "MIC_CHARM_PKINFO_NEW"

        // Null payloads are dropped before onReceive.
        override fun filter(data: GamePKInfo?): Boolean = data != null

        override fun onReceive(data: GamePKInfo) {
            // Launched because handleGamePKInfo suspends and onReceive does not.
            launch { handleGamePKInfo(data) }
        }
    }

    /**
     * Single place where PK state changes, shared by pushes, startGamePK, getGamePKInfo and
     * closeGamePK.
     */
    private suspend fun handleGamePKInfo(gamePKInfo: GamePKInfo) {
        withContext(coroutineContext) {
            val pkStatus = gamePKInfo.status
            // Recorded for every state, including states the when below ignores.
            pkTypeValue = gamePKInfo.state
            when (gamePKInfo.state) {
                GamePKStatus.GAME_PK_STATUS_START -> {
                    currentPkInfo = gamePKInfo
                    // leftTime is in seconds; a missing leftTime sets the end time to now, so the
                    // remaining time is 0 or less.
                    pkEndTime = SystemClock.elapsedRealtime() + (gamePKInfo.leftTime ?: 0L) * 1000L
                    pkScoreMap = pkStatus?.scoreMap
                    // Relies on gamePKSupportList from an earlier isGamePKSupport; if it is null
                    // or has no matching type, no list info is dispatched.
                    gamePKSupportList?.firstOrNull { it.type == gamePKInfo.type }?.let {
                        onGamePKListInfo(it)
                    }
                    notifyGamePKStart(gamePKInfo)
                }

                GamePKStatus.GAME_PK_STATUS_UPDATE -> {
                    pkScoreMap = pkStatus?.scoreMap
                    notifyGamePKChanged(pkStatus?.scoreMap ?: emptyMap())
                }

                GamePKStatus.GAME_PK_STATUS_FINISH -> {
                    notifyGamePKFinished(
                        pkStatus?.scoreMap ?: emptyMap(),
                        pkStatus?.userMap ?: emptyMap(),
                    )
                    val type = gamePKInfo.type
                    // A finish of a MIC_CHARM or GIFTER_BATTLE PK leaves the local fields in
                    // place.
                    if (type != GamePKType.MIC_CHARM.value && type != GamePKType.GIFTER_BATTLE.value) {
                        resetPkState()
                    }
                }

                GamePKStatus.GAME_PK_STATUS_CANCEL, GamePKStatus.GAME_PK_STATUS_REJECT -> {
                    // Unlike resetPkState, this keeps pkScoreMap, so getPKTimeLeft still returns
                    // the last scores.
                    currentPkInfo = null
                    pkEndTime = 0L
                }

                else -> {
                }
            }
        }
    }

    override suspend fun isGamePKSupport(): Resource<List<GamePKInfoUpdate>> {
        gamePKHttpService.getPkGameList(
            uid = ProfileModule.getSelfUserId()
        ).let { result ->
            return when (result) {
                is Resource.Success -> {
                    // When data is null, the previously stored support list is kept.
                    val gamePKSupportList = result.data.data
                    if (gamePKSupportList != null) {
                        this.gamePKSupportList = gamePKSupportList
                        Resource.Success(
                            gamePKSupportList
                        )
                    } else {
                        Resource.Failure(CommonDataNullError())
                    }
                }

                is Resource.Failure -> {
                    result
                }
            }
        }
    }

    private fun onGamePKListInfo(info: GamePKInfoUpdate) {
        dispatch { it.onGamePKListInfo(info) }
    }

    private fun notifyGamePKStart(gamePKInfo: GamePKInfo) {
        dispatch { it.onGamePKStart(gamePKInfo) }
    }

    private fun notifyGamePKChanged(scoreMap: Map<Long, Long>) {
        dispatch {
            it.onGamePKChanged(scoreMap)
        }
    }

    private fun notifyGamePKFinished(
        scoreMap: Map<Long, Long>, userInfoMap: Map<Long, UserInfo>
    ) {
        // The ranking is built once and the same list is passed to every listener.
        val resultList = buildResultList(scoreMap, userInfoMap)
        dispatch {
            it.onGamePKFinished(resultList)
        }
    }

    private fun notifyPlayCenterDataList(dataList: List<OpenFullPageReq>) {
        dispatch {
            it.onPlayCenterDataList(dataList)
        }
    }

    /**
     * Maps each PK type to the decor type of its game. Games without a decor type are skipped, and
     * if two games list the same PK type, toMap keeps the later one.
     */
    private val gameTypeDecorTypeMap: Map<GamePKType, DecorType> by lazy {
        LuckyGameType.getAll().flatMap { type ->
            val decorType = type.bindings.decorType ?: return@flatMap emptyList()
            type.gamePkTypes.filterNotNull().map { it to decorType }
        }.toMap()
    }

    /** The switch decors of the games a PK can be played in. */
    private val gameDecorTypes: Set<DecorType> by lazy { gameTypeDecorTypeMap.values.toSet() }

    /**
     * Games whose first PK type is null are dropped; the rest are ordered by index and expanded
     * into their non-null PK types.
     */
    private val luckyGamePKTypes by lazy {
        LuckyGameType.getAll().asSequence()
            .filter { it.gamePkTypes.isNotEmpty() && it.gamePkTypes.firstOrNull() != null }
            .sortedWith { o1, o2 ->
                compareValues(o1.index, o2.index)
            }
            .flatMap { it.gamePkTypes.asSequence() }
            .filterNotNull()
            .toList()
    }

    private val gamePKHttpService: NorsaRaPkApi by lazy {
        // Created on first use from the app's network service.
        App.instance.networkService.create(NorsaRaPkApi::class.java)
    }

    private var cachedRoomId: Long? = null

    /**
     * Wall-clock milliseconds of the last full build; 0 until the first one.
     */
    private var lastRefreshTime: Long = 0L

    private fun removeDisabledGameType(
        disabledType: Int,
        list: MutableList<OpenFullPageReq>,
    ) {
        val disableGameType: GamePKType = GamePKType.fromValue(disabledType) ?: return

        // Removes the first element equal to a new GamePkTypeItem of that type; values GamePKType
        // does not know are ignored.
        list.remove(GamePkTypeItem(disableGameType))
    }

    private suspend fun getGamePKSupport(list: MutableList<OpenFullPageReq>) {
        // On failure the list is left unchanged, so every built item stays.
        val gamePkSupportResult = isGamePKSupport()
        if (gamePkSupportResult is Resource.Success) {
            gamePkSupportResult.data.forEach {
                if (!it.supported) {
                    removeDisabledGameType(it.type, list)
                }
            }
        }
    }

    /**
     * A type is shown only when both its remote show flag and its decor switch are true. A type
     * without a decor mapping is skipped and gets no visibility entry, so isGamePKVisible reports
     * false for it. For example, show true with a missing decor gives false.
     */
    private fun buildVisibleDataList(
        gameConfigs: List<GamePKType>,
        showGameConfig: Map<Int, GameShowConfig>,
        decorations: Map<DecorType, DecorItem>
    ): List<OpenFullPageReq> {
        val result = ArrayList<OpenFullPageReq>()
        gameConfigs.forEach { type ->
            val decorType = gameTypeDecorTypeMap[type] ?: return@forEach
            val showConfig: GameShowConfig? = showGameConfig[decorType.value]
            val configAvailable = showConfig?.show == true
            val decorAvailable = when (decorType) {
                DecorType.FISHING_GAME -> {
                    (decorations[decorType] as? FishingGameDecor)?.isOpen()
                }

                else -> {
                    (decorations[decorType] as? CommonSwitchDecor)?.isOpen()
                }
            } == true

            val available = configAvailable && decorAvailable
            typeVisibilityMap[type] = available
            if (available) {
                result.add(GamePkTypeItem(type))
            }
        }

        return result
    }

    // drops the game's item when its decor switch is explicitly off
    private fun removeClosedGameType(
        type: GamePKType,
        decorType: DecorType,
        result: ArrayList<OpenFullPageReq>,
        decorations: Map<DecorType, DecorItem>,
    ) {
        // Only the first matching item is checked and removed.
        val index = result.indexOfFirst { it is GamePkTypeItem && it.type == type }
        if (index == -1) {
            return
        }
        val isOpen = when (decorType) {
            DecorType.FISHING_GAME -> {
                (decorations[decorType] as? FishingGameDecor)?.isOpen()
            }

            else -> {
                (decorations[decorType] as? CommonSwitchDecor)?.isOpen()
            }
        }
        // A missing or unreadable decor gives null and keeps the item, whereas
        // buildVisibleDataList treats the same case as closed.
        if (isOpen == false) {
            typeVisibilityMap[type] = false
            result.removeAt(index)
        }
    }

    /**
     * Written by buildVisibleDataList, lowered by removeClosedGameType and emptied by clear.
     */
    private val typeVisibilityMap = HashMap<GamePKType, Boolean>()

    /**
     * The list last sent to listeners, or empty after clear.
     */
    private var dataList: MutableList<OpenFullPageReq> = ArrayList()

    private var currentPkInfo: GamePKInfo? = null
    private var gamePKSupportList: List<GamePKInfoUpdate>? = null
    private var pkScoreMap: Map<Long, Long>? = null
    private var pkEndTime: Long = 0L
    private var pkTypeValue: Int? = null
    /**
     * Takes the snapshot inside coroutineContext before handing it on.
     */
    private suspend fun copyDataList(): List<OpenFullPageReq> {
        return withContext(coroutineContext) {
            ArrayList<OpenFullPageReq>(dataList)
        }
    }

    companion object {}

    init {
        // Runs on construction, so each instance subscribes to the push and registers itself as a
        // room listener.
        App.instance.networkService.subscribe(gamePkInfoNotify)
        RoomModule.addRoomListener(this)
    }
}
