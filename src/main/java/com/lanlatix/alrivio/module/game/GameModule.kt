/*
 * Provides the game feature's entry point as one object that is both the dynamic module wrapper
 * and an IGameService, so callers can use GameModule directly. Every IGameService method on the
 * object forwards unchanged to getService(), which comes from BaseDynamicModule. createService
 * builds an inert implementation whose methods do nothing, return null or empty maps, or report a
 * failure for the mini-slot config. Suspend methods stay suspend through the forwarding, so they
 * must be called from a coroutine.
 */
package com.lanlatix.alrivio.module.game

import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import app.net.ApiResponse
import app.redpacket2.GameShowConfig
import app.rocket.RocketController
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.module.game.data.MiniSlotConfigInfoResponse
import com.lanlatix.alrivio.module.game.data.MiniSlotNeedData
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import game.viewmodel.GameAvailabilityProvider
import game.viewmodel.NorsaRaPkViewModel
import game.viewmodel.RedPacketRainController
import game.viewmodel.RouletteDataSource
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

/**
 * Extends BaseDynamicModule with IGameService::class and also implements IGameService, so the
 * object can stand wherever the service type is expected.
 */
object GameModule : BaseDynamicModule<IGameService>(IGameService::class), IGameService {
    /** Callers that name the module's instance reach this object. */
    val instance: GameModule get() = this

    /**
     * A getter, not a stored value, that yields "game" on every read.
     */
    override val featureName: String get() {
        return "game"
    }

    /**
     * Each call builds a new stateless anonymous IGameService whose methods change nothing and
     * return null, empty maps or a failed Resource, so its callers must handle those absent
     * results.
     */
    override fun createService(): IGameService {
        return object : IGameService {

            /**
             * Returns null because this inert service has no inner service to hand out.
             */
            override fun getService(): IGameService? {
                return null
            }

            override fun init() {
            }

            override fun onStart() {
            }

            override fun isSceneActive(gameScene: IGameService.GameScene): Boolean {
                return false
            }

            override fun release() {
            }

            override fun onSceneEnter(gameScene: IGameService.GameScene) {
            }

            override fun onSceneExit(gameScene: IGameService.GameScene) {
            }

            /**
             * This and the other controller and view factories here return null for any owner or
             * data, so callers must accept a missing controller.
             */
            override fun createGameViewModel(owner: ViewModelStoreOwner): RocketController? {
                return null
            }

            override fun createGameController(owner: ViewModelStoreOwner): NorsaRaPkViewModel? {
                return null
            }

            override fun createRoomController(owner: ViewModelStoreOwner): RouletteDataSource? {
                return null
            }

            override fun createPanelController(owner: ViewModelStoreOwner): RedPacketRainController? {
                return null
            }

            override fun createFloatView(data: SelectableItem): BaseFloatView? {
                return null
            }

            override fun createMenuController(owner: ViewModelStoreOwner): GameAvailabilityProvider? {
                return null
            }

            override fun reset() {

            }

            override fun handleRedPacket(info: RedPacketInfo?) {

            }

            override fun getDecorConfig(configType: DecorType): GameShowConfig? {
                return null
            }

            override suspend fun loadDecorConfig(
                type: DecorType,
                currentId: Boolean
            ): GameShowConfig? {
                return null
            }

            override suspend fun loadDecorConfigs(
                list: List<DecorType>,
                currentId: Boolean
            ): Map<DecorType, GameShowConfig> {
                // Returns a new mutable HashMap on each call, while loadUserDecorConfigs and
                // loadGameTeams return the shared read-only emptyMap; all are empty whatever the
                // list or currentId.
                return HashMap()
            }

            override suspend fun loadDecorConfigsByIds(list: List<Int>): Map<Int, GameShowConfig> {
                return HashMap()
            }

            override suspend fun loadUserDecorConfigs(
                uid: Long,
                list: List<DecorType>,
                currentId: Boolean
            ): Map<DecorType, GameShowConfig> {
                return emptyMap()
            }

            override suspend fun loadGameTeams(game: Game, abTestParam: Int?): Map<Int, List<Int>> {
                return emptyMap()
            }

            override fun getGameType(): GameType? {
                return null
            }

            override suspend fun loadMiniSlotConfig(data: MiniSlotNeedData): Resource<ApiResponse<MiniSlotConfigInfoResponse>> {
                // Unlike the other loaders, this does not return an empty success: it wraps a
                // fresh DownloadError in Resource.Failure, so callers see the load as failed.
                return Resource.Failure(DownloadError())
            }

            /**
             * Reporting and launching a lucky game are ignored here for any type, including null,
             * and any params.
             */
            override fun reportLuckyGame(type: LuckyGameType?, params: Map<String, String>?) {

            }

            override fun launchLuckyGame(type: LuckyGameType?, params: Map<String, String>?) {
            }

        }
    }

    /**
     * Returning getService().onStart() returns Unit, so it behaves like a plain call; the other
     * Unit methods below follow the same pattern.
     */
    override fun onStart() {
        return getService().onStart()
    }

    /**
     * Answers whatever the current service says; when getService() yields the inert service, every
     * scene reads false.
     */
    override fun isSceneActive(gameScene: IGameService.GameScene): Boolean {
        return getService().isSceneActive(gameScene)
    }

    override fun init() {
        return getService().init()
    }

    override fun release() {
        return getService().release()
    }

    override fun onSceneEnter(gameScene: IGameService.GameScene) {
        return getService().onSceneEnter(gameScene)
    }

    override fun onSceneExit(gameScene: IGameService.GameScene) {
        return getService().onSceneExit(gameScene)
    }

    override fun createGameViewModel(owner: ViewModelStoreOwner): RocketController? {
        return getService().createGameViewModel(owner)
    }

    override fun createRoomController(owner: ViewModelStoreOwner): RouletteDataSource? {
        return getService().createRoomController(owner)
    }

    override fun createPanelController(owner: ViewModelStoreOwner): RedPacketRainController? {
        return getService().createPanelController(owner)
    }

    override fun createGameController(owner: ViewModelStoreOwner): NorsaRaPkViewModel? {
        return getService().createGameController(owner)
    }

    override fun createFloatView(data: SelectableItem): BaseFloatView? {
        return getService().createFloatView(data)
    }

    override fun createMenuController(owner: ViewModelStoreOwner): GameAvailabilityProvider? {
        return getService().createMenuController(owner)
    }

    override fun reset() {
        return getService().reset()
    }

    /**
     * Forwards a possibly null info as is; no null check happens here, so null handling belongs to
     * the service.
     */
    override fun handleRedPacket(info: RedPacketInfo?) {
        getService().handleRedPacket(info)
    }

    override suspend fun loadDecorConfig(type: DecorType, currentId: Boolean): GameShowConfig? {
        return getService().loadDecorConfig(type, currentId)

    }

    override fun getDecorConfig(configType: DecorType): GameShowConfig? {
        return getService().getDecorConfig(configType)
    }

    override suspend fun loadDecorConfigs(
        list: List<DecorType>,
        currentId: Boolean
    ): Map<DecorType, GameShowConfig> {
        return getService().loadDecorConfigs(list, currentId)
    }

    override suspend fun loadDecorConfigsByIds(list: List<Int>): Map<Int, GameShowConfig> {
        return getService().loadDecorConfigsByIds(list)
    }

    override suspend fun loadUserDecorConfigs(
        uid: Long,
        list: List<DecorType>,
        currentId: Boolean
    ): Map<DecorType, GameShowConfig> {
        return getService().loadUserDecorConfigs(uid, list, currentId)
    }

    override suspend fun loadGameTeams(game: Game, abTestParam: Int?): Map<Int, List<Int>> {
        return getService().loadGameTeams(game, abTestParam)
    }

    override fun getGameType(): GameType? {
        return getService().getGameType()
    }


    /**
     * Passes the Resource through unchanged, so a Resource.Failure from the service reaches the
     * caller as is.
     */
    override suspend fun loadMiniSlotConfig(data: MiniSlotNeedData): Resource<ApiResponse<MiniSlotConfigInfoResponse>> {
        return getService().loadMiniSlotConfig(data)
    }

    override fun reportLuckyGame(type: LuckyGameType?, params: Map<String, String>?) {
        getService().reportLuckyGame(type, params)
    }

    /**
     * Callers may omit params here too, because overrides inherit the interface's null default;
     * the value, null or not, is forwarded unchanged.
     */
    override fun launchLuckyGame(type: LuckyGameType?, params: Map<String, String>?) {
        getService().launchLuckyGame(type, params)
    }

}
