/*
 * Declares the contract a game service fulfils: lifecycle calls, scene enter and exit
 * notifications, factories for game controllers and float views, decoration config lookups and
 * loaders, team and mini-slot loading, and lucky game reporting and launch. Scene notifications
 * are annotated @MainThread, and the loaders are suspend functions.
 */
package com.lanlatix.alrivio.module.game

import androidx.annotation.MainThread
import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import app.net.ApiResponse
import app.redpacket2.GameShowConfig
import app.rocket.RocketController
import com.lanlatix.frame.aab.ModuleService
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
import com.lanlatix.frame.base.Resource

interface IGameService : ModuleService<IGameService> {

    /**
     * Each scene carries an Int code, and parse turns the text form of that code back into a
     * scene.
     */
    enum class GameScene(val value: Int) {
        HalfScreenDialog(1),
        FullScreenActivity(2),
        GameRoom(3);

        companion object {
            fun parse(value: String?): GameScene? {
                // A null, non-numeric or unknown string, such as "4" or "abc", yields null, while
                // "2" parses to 2 and matches FullScreenActivity.
                return entries.firstOrNull { it.value == value?.toIntOrNull() }
            }
        }
    }

    fun init()

    fun onStart()

    fun release()

    fun isSceneActive(gameScene: GameScene): Boolean

    /**
     * Annotated for main-thread callers, as onSceneExit is.
     */
    @MainThread
    fun onSceneEnter(gameScene: GameScene)

    @MainThread
    fun onSceneExit(gameScene: GameScene)

    /**
     * The nullable returns let an implementation provide no controller, as the inert one in
     * GameModule does for every owner.
     */
    fun createGameViewModel(owner: ViewModelStoreOwner): RocketController?
    fun createRoomController(owner: ViewModelStoreOwner): RouletteDataSource?
    fun createPanelController(owner: ViewModelStoreOwner): RedPacketRainController?
    fun createGameController(owner: ViewModelStoreOwner): NorsaRaPkViewModel?

    fun createFloatView(data: SelectableItem): BaseFloatView?
    fun createMenuController(owner: ViewModelStoreOwner): GameAvailabilityProvider?
    fun reset()

    fun handleRedPacket(info: RedPacketInfo?)

    fun getDecorConfig(configType: DecorType): GameShowConfig?

    suspend fun loadDecorConfig(type: DecorType, currentId: Boolean): GameShowConfig?

    suspend fun loadDecorConfigs(
        list: List<DecorType>,
        currentId: Boolean
    ): Map<DecorType, GameShowConfig>

    suspend fun loadDecorConfigsByIds(list: List<Int>): Map<Int, GameShowConfig>

    suspend fun loadUserDecorConfigs(
        uid: Long,
        list: List<DecorType>,
        currentId: Boolean
    ): Map<DecorType, GameShowConfig>

    suspend fun loadGameTeams(game: Game, abTestParam: Int?): Map<Int, List<Int>>

    fun getGameType(): GameType?

    suspend fun loadMiniSlotConfig(data: MiniSlotNeedData): Resource<ApiResponse<MiniSlotConfigInfoResponse>>

    /**
     * Takes a nullable type and params like launchLuckyGame but has no default for params, so
     * callers must pass it, even as null.
     */
    fun reportLuckyGame(type: LuckyGameType?, params: Map<String, String>?)

    /**
     * Opens a lucky game; a null type opens nothing. The empty service ignores the call.
     */
    fun launchLuckyGame(type: LuckyGameType?, params: Map<String, String>? = null)

}
