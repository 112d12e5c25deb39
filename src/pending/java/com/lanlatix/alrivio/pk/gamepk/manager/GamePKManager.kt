package com.lanlatix.alrivio.pk.gamepk.manager

import android.os.SystemClock
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.pk.data.GamePKType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import app.redpacket2.GameShowConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import pkinfo.GamePKInfo
import pkinfo.GamePKInfoUpdate
import app.pk.api.NorsaRaPkApi
import com.lanlatix.frame.base.Resource

/**
 * Tracks the current game PK for a room from pushed PK info and support-list updates, and forwards
 * start, score, list and finish events to listeners.
 */
internal class GamePKManager {
    private val gamePKProviderImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        IGamePKListenerProvider.Companion.IMPL
    }

    private var currentPkInfo: GamePKInfo? = null
    private var pkScoreMap: LinkedHashMap<Int, Long>? = null
    private var gamePkSupportList: List<GamePKInfoUpdate>? = null
    private var pkTypeValue: Int? = null

    private val gamePKRoomApi: GamePKRoomApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MicGaldeToApi.instance
    }

    private val gamePKHttpService: NorsaRaPkApi by lazy {
        App.instance.networkService.create(NorsaRaPkApi::class.java)
    }

    /**
     * Lucky game types without a decor type are skipped. If two game types share a PK type, toMap
     * keeps the later one.
     */
    private val gameTypeDecorTypeMap: Map<GamePKType, DecorType> by lazy {
        LuckyGameType.getAll().flatMap { type ->
            val decorType = type.bindings.decorType ?: return@flatMap emptyList()
            type.gamePkTypes.filterNotNull().map { it to decorType }
        }.toMap()
    }

    /**
     * PK types in lucky-game index order. Types whose first PK type is null are dropped.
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

    private var pkEndTime: Long = 0L

    suspend fun onCreate() {
        gamePKRoomApi.addGamePKListener()
        gamePKProviderImpl.setProvider(this)
    }

    suspend fun onDestroy() {
        gamePKRoomApi.removeGamePKListener()
        gamePKProviderImpl.unsetProvider()
    }

    private fun clear() {
        currentPkInfo = null
        pkEndTime = 0
        pkTypeValue = null
        pkScoreMap = null
        gamePkSupportList = null
    }

    suspend fun onNotifyGamePkInfo(gamePkInfo: GamePKInfo) {
        // Gifter battles are not handled here.
        if (gamePkInfo.pkType == GamePKType.GIFTER_BATTLE.value) return

        handleGamePKInfo(gamePkInfo)
    }

    suspend fun onNotifyGamePkInfoUpdate(gamePkInfoUpdates: List<GamePKInfoUpdate>) {
        // While a PK is active, support-list pushes are ignored and the cached list is left as it
        // is.
        if (currentPkInfo?.status?.isActive == true) return
        onSupportGamePKChanged(gamePkInfoUpdates)
    }

    suspend fun getGamePKSupportList(): List<GamePKInfoUpdate>? = gamePkSupportList

    suspend fun getPkTypeValue(): Int? = pkTypeValue

    suspend fun isGamePKSupport(): Resource<List<GamePKInfoUpdate>> = Task.withContext {
        gamePKRoomApi.queryGamePkInfo()
    }

    private suspend fun handleGamePKInfo(gamePkInfo: GamePKInfo) {
        val status = gamePkInfo.status ?: return
        // Mic-charm PKs are not handled here.
        if (status.type == GamePKType.MIC_CHARM.value) return
        if (!status.isActive) {
            // Finish
            if (currentPkInfo != null) {
                pkTypeValue = currentPkInfo?.pkType
                clear()
                notifyGamePKFinished(status.scores, status.finalScores)
            }
            return
        }
        // Start
        pkEndTime = SystemClock.elapsedRealtime() + (gamePkInfo.timestamp - status.remainingTime)

        // The start event fires once per PK. Later infos only refresh the scores.
        if (currentPkInfo == null) {
            currentPkInfo = gamePkInfo
            notifyGamePKStart(gamePkInfo)
        }
        pkScoreMap = status.scores
        notifyGamePKChanged(status.scores)

        // 若一次性遊戲PK列表有設置，則不拉http
        val supportList = gamePkSupportList
        // Once any support list has been cached, even an empty one, the HTTP query is never made.
        if (supportList != null) {
            supportList
                .firstOrNull { it.pkType == gamePkInfo.pkType }
                ?.let { notifyGamePKListInfo(it) }
            return
        }
        // 若状态缓存取不到，取排行榜http接口的状态
        val result = isGamePKSupport()
        if (result is Resource.Success) {
            result.data.firstOrNull { it.pkType == gamePkInfo.pkType }?.let {
                notifyGamePKListInfo(it)
            }
        }
    }

    private suspend fun onSupportGamePKChanged(gamePkInfoUpdates: List<GamePKInfoUpdate>) {
        val activePKInfo = gamePkInfoUpdates.filter { it.isActive }
        // 若已經返回過信息則設置缓存
        gamePkSupportList = gamePkInfoUpdates

        // With several active PKs, the end time follows the longest one. For example, remaining
        // times of 30000 and 45000 give now + 45000.
        if (activePKInfo.size > 1) {
            val max = activePKInfo.fold(Long.MIN_VALUE) { max, current ->
                maxOf(max, current.remainingTime)
            }
            pkEndTime = SystemClock.elapsedRealtime() + max

            activePKInfo.forEach { notifyGamePKListInfo(it) }

            return
        }

        // With no active entry, pkEndTime keeps its previous value.
        val gamePKInfoUpdate = activePKInfo.firstOrNull() ?: return

        pkEndTime = SystemClock.elapsedRealtime() + gamePKInfoUpdate.remainingTime
        val gamePkInfo = currentPkInfo
        if (gamePkInfo == null) {
            val newGamePkInfo = GamePKInfo(
                pkType = gamePKInfoUpdate.pkType,
                pkId = 0L,
                status = null,
                timestamp = 0L,
                pkInfo = null,
                roomId = 0L
            )
            handleGamePKInfo(newGamePkInfo)
        }
        notifyGamePKListInfo(gamePKInfoUpdate)
    }

    private fun CoroutineScope.showGameDef(): Deferred<Map<Int, GameShowConfig>> {
        return async {
            GameModule.loadDecorConfigsByIds(DecorType.getAllTypes().map {
                it.value
            })
        }
    }

    private fun CoroutineScope.decorMapDef(): Deferred<Resource<Map<DecorType, DecorItem>>> {
        return async {
            val profileModule = ProfileModule.instance
            val uid = profileModule.getSelfUserId()
            val types = DecorType.getAllTypes()
            profileModule.fetchDecorations(uid, types, false)
        }
    }

    // Orders map entries by their Long value, highest first
    class EntryLongValueComparator<T : Map.Entry<*, Long>> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(o2.value, o1.value)
        }
    }
}
