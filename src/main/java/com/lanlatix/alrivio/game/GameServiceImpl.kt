/*
 * Serves the game module: it fetches per-type show configs from a remote endpoint and passes other
 * calls to the game, lucky-game, rocket and red-packet managers. Global decor configs live in
 * decorConfigs, which is seeded from and written back to GameLocalService as JSON. Per-room-owner
 * configs live only in configCache. Both stores are refreshed when their fetch timestamp is more
 * than five minutes old or when loadLocal is true. It also keeps enter/exit counts per game scene
 * and builds the room's game ViewModels through ViewModelProvider.
 */
package com.lanlatix.alrivio.game

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import app.lottery.api.SlotConfigApi
import app.log.AppLogger
import app.log.Logger
import app.net.ApiResponse
import app.redpacket2.GameShowConfig
import app.redpacket2.GameShowConfigReq
import app.channel.ChannelHelper
import app.rocket.RocketController
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.game.manager.getGameManager
import com.lanlatix.alrivio.game.manager.getLuckyGameEntranceManager
import com.lanlatix.alrivio.game.rocket.manager.getRocketManager
import com.lanlatix.alrivio.game.miccharmpk.manager.norsaRaPKManager
import com.lanlatix.alrivio.game.miccharmpk.viewmodel.NorsaRaPKViewModel
import com.lanlatix.alrivio.game.redpacket.datasource.local.GameLocalService
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.alrivio.game.redpacket.viewmodel.RedPacketViewModel
import com.lanlatix.alrivio.game.rocket.floatview.RocketHeadlineData
import com.lanlatix.alrivio.game.rocket.floatview.RocketHeadlineFloatView
import com.lanlatix.alrivio.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.alrivio.game.roulette.viewmodel.RouletteViewModel
import game.viewmodel.GameAvailabilityProvider
import com.lanlatix.alrivio.game.viewmodel.GameViewModel
import com.lanlatix.alrivio.game.viewmodel.GameViewModelFactory
import game.viewmodel.NorsaRaPkViewModel
import game.viewmodel.RedPacketRainController
import game.viewmodel.RouletteDataSource
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.module.game.data.MiniSlotConfigInfoResponse
import com.lanlatix.alrivio.module.game.data.MiniSlotNeedData
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.AppHolder
import com.lanlatix.frame.base.Resource
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs as a BaseFrame, so init and onStart come from the frame lifecycle, and the interface
 * methods are called through getService.
 */
class GameServiceImpl : BaseFrame<BaseView>(), IGameService {

    /**
     * Seeded from the persisted JSON map. If parsing throws, the error is logged and null is used,
     * and a null result falls back to an empty mutable map. getGameShowConfigsRemote adds to this
     * map and writes it back.
     */
    private val decorConfigs: MutableMap<DecorType, GameShowConfig> = GameLocalService.gameShowConfigMap.let {
        try {
            getGson().fromJson<HashMap<DecorType, GameShowConfig>>(it, object : TypeToken<HashMap<DecorType, GameShowConfig>>() {}.type)
        } catch (e: Exception) {
            Logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    } ?: mutableMapOf()
    /**
     * Keyed by buildCacheKey, so the same decor type is cached separately for each room owner uid.
     * It is held in memory only and never persisted.
     */
    private val configCache: ConcurrentHashMap<String, GameShowConfig> = ConcurrentHashMap()
    /**
     * Time of the last successful store per cache key. A missing key reads as 0, so the first
     * lookup always counts as expired.
     */
    private val fetchTimes: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    /**
     * Reference count per scene. Entries are removed instead of kept at zero.
     */
    private val sceneCounts: MutableMap<IGameService.GameScene, Int> = mutableMapOf()
    /**
     * Last successful fetch time per decor type for the global decorConfigs, used by
     * loadDecorConfig and loadDecorConfigs.
     */
    private val decorFetchTimes = ConcurrentHashMap<DecorType, Long>()
    private val gameHttpService: SlotConfigApi by lazy {
        App.instance.networkService.create(SlotConfigApi::class.java)
    }

    /**
     * Starts loading lucky game entry data in a coroutine and returns without waiting for it.
     */
    override fun init() {
        launch {
            getLuckyGameEntranceManager().getLuckyGameData()
        }
    }

    /**
     * A scene that was never entered, or was exited as many times as entered, has no entry and
     * reads as 0.
     */
    override fun isSceneActive(gameScene: IGameService.GameScene): Boolean {
        return (sceneCounts[gameScene] ?: 0) > 0
    }

    override fun reset() {
        getGameManager().pullLuckyGameConfig()
    }

    override fun release() {
        getGameManager().checkPlayingGame()
    }

    override fun getService(): IGameService {
        return this
    }

    override suspend fun loadGameTeams(game: Game, groupCount: Int?): Map<Int, List<Int>> {
        return getGameManager().getBetCoinsConfig(game, groupCount)
    }

    override suspend fun loadUserDecorConfigs(
        toLong: Long,
        decorTypes: List<DecorType>,
        loadLocal: Boolean
    ): Map<DecorType, GameShowConfig> {
        // With loadLocal true every requested type is fetched. Otherwise only types older than
        // 300000 ms are fetched: data fetched at t is skipped at t+4min and refetched at t+6min.
        val needFetchTypes = if(loadLocal)decorTypes else decorTypes.filter { type ->
            val cacheKey = buildCacheKey(toLong, type)
            val lastFetchTime = fetchTimes[cacheKey] ?: 0L
            System.currentTimeMillis() - lastFetchTime > 5 * 60 * 1000
        }
        if (needFetchTypes.isNotEmpty()) {
            val request = GameShowConfigReq(
                configTypes = needFetchTypes.map { it.value},
                versionCode = AppInfo.versionCode,
                channel = ChannelHelper.getChannelName(),
                roomOwnerUid = toLong
            )
            // On a non-Success result nothing is updated, and older cached entries are still
            // returned below.
            val result = gameHttpService.showConfig(request)
            if (result is Resource.Success) {
                val dataMap = result.value.data?: emptyMap()
                val now = System.currentTimeMillis()
                // Types missing from the response keep their old cache entry and old timestamp, so
                // they are requested again on the next call.
                needFetchTypes.forEach { type ->
                    dataMap[type.value]?.let { config ->
                        val cacheKey = buildCacheKey(toLong, type)
                        configCache[cacheKey] = config
                        fetchTimes[cacheKey] = now
                    }
                }
            }
        }
        // Only types with a cache entry appear, so a type that was never fetched successfully is
        // left out of the map.
        return decorTypes.mapNotNull { type ->
            val cacheKey = buildCacheKey(toLong, type)
            configCache[cacheKey]?.let { type to it }
        }.toMap()
    }

    // Per-user cache key: "<uid>_<decor type value>"
    private fun buildCacheKey(toLong: Long, type: DecorType): String {
        return "${toLong}_${type.value}"
    }

    override fun getGameType(): GameType? {
        // The first true check wins, so a running mic PK is reported ahead of any PKModule state.
        return when {
            norsaRaPKManager().isPkRunning() -> GameType.MIC_PK
            PKModule.isPkActive() -> GameType.TEAM_PK
            PKModule.isPkSupported() -> GameType.GAME_PK
            PKModule.isPkMatching() -> GameType.GIFTER_BATTLE
            else -> null
        }
    }

    /**
     * True only on Success with data whose show flag is true. A failure or null data gives false.
     */
    suspend fun isShowSlot() = gameHttpService.getSlotConfigInfo(AppInfo.versionCode).let {
        if (it is Resource.Success) {
            it.value.data?.show == true
        } else {
            false
        }
    }

    /**
     * Not cached or persisted. Failure is logged and gives an empty map, and a Success with null
     * data also gives an empty map.
     */
    override suspend fun loadDecorConfigsByIds(ids: List<Int>): Map<Int, GameShowConfig> {
        val request = GameShowConfigReq(
            configTypes = ids,
            versionCode = AppInfo.versionCode,
            channel = ChannelHelper.getChannelName(),
        )
        val result = gameHttpService.showConfig(request)
        return if (result is Resource.Success) {
            result.value.data ?: hashMapOf()
        } else {
            Logger.error("tag_game_show", "isGameShow Failed", result)
            hashMapOf()
        }
    }

    /**
     * Same request and result as loadDecorConfigsByIds, but failure is not logged.
     */
    suspend fun isShowTeenPatti(gameTypes: List<Int>): Map<Int, GameShowConfig> {
        val request = GameShowConfigReq(
            configTypes = gameTypes,
            versionCode = AppInfo.versionCode,
            channel = ChannelHelper.getChannelName(),
        )
        val result = gameHttpService.showConfig(request)
        if (result is Resource.Success) {
            return result.value.data ?: hashMapOf()
        } else {
            return hashMapOf()
        }
    }

    suspend fun isShowLuckyFruit() = gameHttpService.getLuckyFruitShow(AppInfo.versionCode).let {
        if (it is Resource.Success) {
            it.value.data?.show == true
        } else {
            false
        }
    }

    override fun onSceneExit(gameScene: IGameService.GameScene) {
        // Counts never go negative: 2 becomes 1 and is stored, while 1 or a missing entry becomes
        // 0 or less and the entry is removed.
        val count = (sceneCounts[gameScene] ?: 0) - 1
        if (count > 0) {
            sceneCounts[gameScene] = count
        } else {
            sceneCounts.remove(gameScene)
        }
    }

    override fun onSceneEnter(gameScene: IGameService.GameScene) {
        sceneCounts[gameScene] = (sceneCounts[gameScene] ?: 0) + 1
    }

    override suspend fun loadMiniSlotConfig(data: MiniSlotNeedData): Resource<ApiResponse<MiniSlotConfigInfoResponse>> {
        return gameHttpService.getMiniSlotConfigInfo(data.type)
    }

    /**
     * Reads only the in-memory map, so it returns null until the type has been loaded from disk or
     * fetched.
     */
    override fun getDecorConfig(configType: DecorType): GameShowConfig? {
        return decorConfigs[configType]
    }

    /**
     * Passes reportParams straight to the entrance manager's launchLuckyGame, the same call
     * launchLuckyGame below makes.
     */
    override fun reportLuckyGame(type: LuckyGameType?, reportParams: Map<String, String>?) {
        getLuckyGameEntranceManager().launchLuckyGame(type, reportParams)
    }

    override fun launchLuckyGame(type: LuckyGameType?, params: Map<String, String>?) {
        getLuckyGameEntranceManager().launchLuckyGame(type, params)
    }

    override suspend fun loadDecorConfig(configType: DecorType, loadLocal: Boolean): GameShowConfig? {
        // With loadLocal false and a fetch under five minutes old, the network is skipped.
        if(!loadLocal){
            val lastFetchTime = decorFetchTimes[configType] ?: 0L
            val isExpired = System.currentTimeMillis() - lastFetchTime > 5 * 60 * 1000
            if(!isExpired) return getDecorConfig(configType)
        }
        val result = getGameShowConfigsRemote(listOf(configType))
        // The timestamp is stamped only on Success, so a failed fetch is retried on the next call.
        // Either way the in-memory value is returned, which may be old or null.
        if (result is Resource.Success) {
            decorFetchTimes[configType] = System.currentTimeMillis()
        }
        return getDecorConfig(configType)
    }

    private suspend fun getGameShowConfigsRemote(configType: List<DecorType>): Resource<ApiResponse<Map<Int, GameShowConfig>>> {
        val request = GameShowConfigReq(
            configTypes = configType.map { it.value },
            versionCode = AppInfo.versionCode,
            channel = ChannelHelper.getChannelName(),
        )
        val result = gameHttpService.showConfig(request)
        if (result is Resource.Success) {
            // A Success with null data becomes a Failure, so callers do not stamp a fetch time for
            // it.
            val dataMap = result.value.data ?: return Resource.Failure(CommonDataNullError())
            // New configs are merged in. Types absent from the response keep their previous
            // values.
            configType.forEach { decor ->
                dataMap[decor.value]?.let { config ->
                    decorConfigs[decor] = config
                }
            }
            withContext(coroutineContext) {
                // The whole map is persisted, not just the types fetched now. A null toJson result
                // stores an empty string.
                val jsonMapStr = decorConfigs.toJson() ?: ""
                GameLocalService.gameShowConfigMap = jsonMapStr
            }
        }
        return result
    }

    override suspend fun loadDecorConfigs(configType: List<DecorType>, loadLocal: Boolean): Map<DecorType, GameShowConfig> {
        // Same five-minute rule as loadDecorConfig, applied per type.
        val needFetchTypes = if(loadLocal)configType else configType.filter { type ->
            val lastFetchTime = decorFetchTimes[type] ?: 0L
            System.currentTimeMillis() - lastFetchTime > 5 * 60 * 1000
        }
        if (needFetchTypes.isNotEmpty()) {
            val result = getGameShowConfigsRemote(needFetchTypes)
            if (result is Resource.Success) {
                val now = System.currentTimeMillis()
                // Every requested type is stamped on Success, including types the response left
                // out, so those are not requested again for five minutes.
                needFetchTypes.forEach { type ->
                    decorFetchTimes[type] = now
                }
            }
        }
        // Returns only the requested types that exist in decorConfigs, whether they were just
        // fetched or loaded earlier.
        return decorConfigs.filterKeys { configType.contains(it) }
    }

    override fun createGameViewModel(owner: ViewModelStoreOwner): RocketController {
        // ViewModelProvider returns the existing instance for the same owner and class, so
        // repeated calls share one RocketViewModel.
        return ViewModelProvider(owner, GameViewModelFactory())[RocketViewModel::class.java]
    }

    override fun createFloatView(data: SelectableItem): BaseFloatView {
        // The cast throws ClassCastException for any item that is not a RocketHeadlineData.
        return RocketHeadlineFloatView(data as RocketHeadlineData)
    }

    override fun createMenuController(owner: ViewModelStoreOwner): GameAvailabilityProvider {
        // Uses the provider's default factory, unlike the other create methods, which pass
        // GameViewModelFactory.
        return ViewModelProvider(owner)[GameViewModel::class.java]
    }

    override fun createPanelController(owner: ViewModelStoreOwner): RedPacketRainController {
        return ViewModelProvider(owner, GameViewModelFactory())[RedPacketViewModel::class.java]
    }

    override fun createRoomController(owner: ViewModelStoreOwner): RouletteDataSource {
        return ViewModelProvider(owner, GameViewModelFactory())[RouletteViewModel::class.java]
    }

    override fun createGameController(owner: ViewModelStoreOwner): NorsaRaPkViewModel {
        return ViewModelProvider(owner, GameViewModelFactory())[NorsaRaPKViewModel::class.java]
    }

    override fun onStart() {
        // The returned manager is discarded. The call is made only for what getRocketManager does
        // when it is invoked.
        getRocketManager()
    }

    override fun handleRedPacket(redPacket: RedPacketInfo?) {
        // Overwrites the manager's current red packet, and a null value is stored as is.
        redPacketManager.currentRedPacket = redPacket
    }
}
