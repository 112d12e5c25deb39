/*
 * Loads game configuration from the server and recovers a game the player has not finished.
 * pullLuckyGameConfig sends three requests at once and saves each successful result through
 * WebLocalService. getBetCoinsConfig picks one of two in-memory caches, depending on whether a
 * room type is given, and both caches fill from getBetCoinsConfigFromRemote. checkPlayingGame asks
 * the server for an unfinished game and shows a dialog: "no" calls doExitGame and "yes" calls
 * doReturnGame, which fetches the game info again and opens that game's page. The
 * playingGameChecked flag is shared between these coroutines and the dialog's cancel listener.
 */
package com.lanlatix.alrivio.game.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.game.data.GameBannerType
import com.lanlatix.alrivio.module.brainstorm.BrainStormModule
import com.lanlatix.alrivio.module.ralsatra.RalsatraModule
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameFrom
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.oblanex.OblanexModule
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameFrom
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType
import com.lanlatix.alrivio.module.newludo.NewLudoModule
import com.lanlatix.alrivio.module.newludo.data.LudoGameFrom
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.okey101.Okey101Module
import com.lanlatix.alrivio.module.okey101.data.Okey101GameFrom
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.uno.UnoModule
import com.lanlatix.alrivio.module.uno.data.UnoGameFrom
import com.lanlatix.alrivio.module.uno.data.UnoGameType
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.lanlatix.frame.base.Resource
import app.redpacket2.GameBetCoinsReq
import zalvovo.GameApi as CommonGameHttpService
import app.log.Logger as Log
import app.lottery.api.LotteryUserApi
import app.net.ApiResponse as Res
import app.view.ResourceUtils.getString
import app.toast2.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 游戏管理类，负责管理和游戏相关的接口
 */
class GameManager : BaseFrame<BaseView>(), IGameManager {

    /**
     * Created on first use from App.instance.networkService, so nothing is resolved until the
     * first request.
     */
    private val gameHttpService by lazy {
        App.instance.networkService.getService(CommonGameHttpService::class.java)
    }

    private val luckyGameHttpService by lazy {
        App.instance.networkService.getService(LotteryUserApi::class.java)
    }

    //房号和娱乐方的配置缓存
    private val betCoinsConfigCache = mutableMapOf<Game, MutableMap<Int, MutableMap<Int, List<Int>>>>()

    //缓存 娱乐方的配置缓存
    private val allBetCoinsConfigCache = mutableMapOf<Game, Map<Int, List<Int>>>()

    /**
     * Becomes true once getPlayingGameInfo returns anything other than a failure, and later
     * checkPlayingGame calls then return at once. Only cancelling the recovery dialog sets it back
     * to false, which lets the next call ask the server again.
     */
    private var playingGameChecked = false

    //主动拉取幸运游戏配置
    override fun pullLuckyGameConfig() {
        launch{
            // The three requests run at the same time and are awaited in order. Each result is
            // saved on its own, so a failed request only skips its own save and leaves any earlier
            // saved config in place.
            val luckyFruitConfigDef = async {
                luckyGameHttpService.getUserLotteryInfo()
            }

            val uefaConfigDef = async {
                luckyGameHttpService.getLuckySportsUserLotteryInfo()
            }

            val bannerConfigDef = async {
                OperationModule.requestByKeys(listOf(GameBannerType.ROOM_LIST_TOP_BANNER.type))
            }

            val luckyFruitConfig = luckyFruitConfigDef.await()
            if (luckyFruitConfig is Resource.Success){
                WebLocalService.saveGameConfig(LuckyGameType.LUCKY_FRUIT, luckyFruitConfig.value.data.toJson2())
            }
            val uefaConfigConfig = uefaConfigDef.await()
            if (uefaConfigConfig is Resource.Success){
                WebLocalService.saveGameConfig(LuckyGameType.UEFA, uefaConfigConfig.value.data.toJson2())
            }
            val bannerConfig = bannerConfigDef.await()
            if (bannerConfig is Resource.Success){
                WebLocalService.saveBannerConfig(bannerConfig.value.data.toJson2())
            }
        }
    }

    override suspend fun getBetCoinsConfig(
        game: Game,
        gameRoomType: Int?
    ): Map<Int, List<Int>> {
        // With a room type, the lookup goes through the per-room-type cache. Without one, it goes
        // through the per-game cache, which holds only the first room type's config from the
        // response.
        return if (gameRoomType != null) {
            getBetCoinsConfigBy(game, gameRoomType)
        } else {
            getAllBetCoinsConfigBy(game)
        }
    }

    override fun checkPlayingGame() {
        // Runs on Dispatcher.main, so reading and writing playingGameChecked and building the
        // dialog all happen on the main thread.
        CoroutineScope(Dispatcher.main).launch {
            if (playingGameChecked) return@launch
            val result = gameHttpService.getPlayingGameInfo()
            Log.log("tag_game", "getPlayingGameInfo", result)
            // The flag is left false here, so a failed check is tried again on the next call.
            if (result is Resource.Failure) return@launch
            // 标记检查完成
            playingGameChecked = true
            // The flag is already true at this point. If the server reports no game (null data),
            // no dialog is shown, and no further checks are made until the manager is recreated.
            val gameInfo = (result as Resource.Success<Res<PlayerGameInfo>>).value.data ?: return@launch
            val gameConfig = gameInfo.configInfo
            val game = Game.fromType(gameConfig.game) ?: return@launch
            // The dialog needs a supportFragmentManager. If the top activity is not a
            // FragmentActivity, nothing is shown, yet the flag stays true.
            val topActivity = AppUtil.topActivity() as? FragmentActivity ?: return@launch
            // 弹窗确认
            val dialog = CommonDialog.Builder()
                .title(getString(R.string.common_tips))
                .message("[${Game.displayName(game)}] ${getString(R.string.zalvovo_return_game_tip)}")
                .negativeText(getString(R.string.common_no)).onNegative {
                    // Passes the gameInfo from this check; doExitGame does not fetch it again.
                    doExitGame(gameInfo)
                }
                .positiveText(getString(R.string.common_yes)).onPositive {
                    // doReturnGame fetches the game info again instead of reusing this gameInfo,
                    // so the page it opens matches the server state at the moment the user taps.
                    doReturnGame()
                }.setOnCancelListener {
                    // Cancelling without choosing an option resets the flag, so a later
                    // checkPlayingGame can show the prompt again.
                    playingGameChecked = false
                }.build()
            dialog.show(topActivity.supportFragmentManager)
        }
    }

    /**
     * Tells the server the player leaves the unfinished game. The call differs by game: joinGame
     * with exitGame false for LUDO, RALSATRA and UNO, and leaveGame for the rest. Only a
     * Resource.Failure result shows a toast.
     */
    private fun doExitGame(gameInfo: PlayerGameInfo) {
        CoroutineScope(Dispatcher.main).launch {
            val gameConfig = gameInfo.configInfo
            val game = Game.fromType(gameConfig.game) ?: return@launch
            val result = when (game) {
                Game.LUDO -> {
                    NewLudoModule.joinGame(gameInfo.teamCode, gameInfo.gameId, exitGame = false)
                }
                Game.RALSATRA -> {
                    RalsatraModule.joinGame(gameInfo.teamCode, gameInfo.gameId, false)
                }
                Game.UNO -> {
                    UnoModule.joinGame(gameInfo.teamCode, gameInfo.gameId, exitGame = false)
                }
                Game.BRAIN_STORM -> {
                    BrainStormModule.leaveGame(gameInfo.gameId)
                }
                Game.GUESS_ANSWER -> {
                    GuessGameModule.leaveGame(gameInfo.gameId)
                }
                Game.OKEY101 -> {
                    Okey101Module.leaveGame(gameInfo.gameId, exitGame = false)
                }
                Game.OBLANEX -> {
                    OblanexModule.leaveGame(gameInfo.gameId, exitGame = false)
                }
                // These games have no leave call here and count as an immediate success. Because
                // the when is used as an expression over the Game enum, a new Game constant will
                // not compile until it gets a branch.
                Game.LUDO_SURVIVE, Game.MIC_GRAB, Game.VOICE_MATCHING, Game.VIDEO_ROOM -> Resource.Success(0)
            }
            if (result is Resource.Failure) {
                Toaster.toastIfFailed(result)
            }
        }
    }

    /**
     * On failure the user sees a toast, unlike checkPlayingGame, which fails silently.
     */
    private fun doReturnGame() {
        CoroutineScope(Dispatcher.main).launch {
            val result = gameHttpService.getPlayingGameInfo()
            Log.log("tag_game", "getPlayingGameInfo", result)
            if (result is Resource.Failure) {
                Toaster.toastIfFailed(result)
                return@launch
            }
            val gameInfo = (result as Resource.Success<Res<PlayerGameInfo>>).value.data ?: return@launch
            val gameConfig = gameInfo.configInfo
            // Any top activity works here, since Router.open only needs an activity rather than a
            // fragment manager.
            val activity = AppUtil.topActivity() ?: return@launch
            val game = Game.fromType(gameConfig.game) ?: return@launch
            // Each branch passes the full gameInfo and an ABNORMAL_BACK origin to the game's page.
            // If the game's type value does not map to a known type, the branch returns without
            // opening anything. LUDO_SURVIVE, MIC_GRAB, VOICE_MATCHING and VIDEO_ROOM fall into
            // the empty else branch.
            when (game) {
                Game.LUDO -> {
                    val gameType = LudoGameType.fromType(gameConfig.gameType) ?: return@launch
                    Router.open(activity, "/newludo/page").put("extra_game_type", gameType.type)
                        .put("extra_game_info", gameInfo).put("extra_game_from", LudoGameFrom.ABNORMAL_BACK.from)
                        .go()
                }
                Game.RALSATRA -> {
                    val gameType = LudoGameType.fromType(gameConfig.gameType) ?: return@launch
                    Router.open(activity, "/ralsatra").put("extra_game_type", gameType.type)
                        .put("extra_game_info", gameInfo).put("extra_game_from", RalsatraGameFrom.ABNORMAL_BACK.from)
                        .go()
                }
                Game.UNO -> {
                    val gameType = UnoGameType.fromType(gameConfig.gameType) ?: return@launch
                    Router.open(activity, "/uno").put("extra_game_type", gameType.type)
                        .put("extra_game_info", gameInfo).put("extra_game_from", UnoGameFrom.ABNORMAL_BACK.from)
                        .go()
                }
                Game.BRAIN_STORM -> {
                    Router.open(activity, "/brainstorm/page").put("extra_game_info", gameInfo)
                        .put("extra_game_from", LudoGameFrom.ABNORMAL_BACK.from)
                        .go()
                }
                // This game is restored by re-entering its room through gameInfo.channel, not by
                // opening a game page.
                Game.GUESS_ANSWER -> {
                    Router.open(activity, "/room")
                        .put(
                            "extra_enter_room_info",
                            EnterRoomInfo(gameInfo.channel, JoinRoomFrom.GUESS_ANSWER_RECOVER.from)
                        ).go()
                }
                Game.OKEY101 -> {
                    val gameType = Okey101GameType.fromType(gameConfig.gameType) ?: return@launch
                    Router.open(activity, "/okey101/game").put("extra_game_type", gameType.type)
                        .put("extra_game_info", gameInfo).put("extra_game_from", Okey101GameFrom.ABNORMAL_BACK.from)
                        .go()
                }
                Game.OBLANEX -> {
                    val gameType = OblanexGameType.fromType(gameConfig.gameType) ?: return@launch
                    Router.open(activity, "/oblanex").put("extra_game_type", gameType.type)
                        .put("extra_game_info", gameInfo).put("extra_game_from", OblanexGameFrom.ABNORMAL_BACK.from)
                        .go()
                }
                else -> {}
            }
        }
    }

    /**
     * Both the cached map and the stored map are copies, so callers cannot change the cache
     * through the map they get back.
     */
    private suspend fun getAllBetCoinsConfigBy( game: Game):  Map<Int, List<Int>> {
        val cached = allBetCoinsConfigCache[game]
        if (cached != null) {
            return cached.toMap()
        }
        // An empty fetch is cached as an empty map, and this game is not fetched again through
        // this path while the manager lives. A failed fetch is not cached, so the next call retries.
        val betCoinsConfig = getBetCoinsConfigFromRemote(game) ?: return mapOf()
        allBetCoinsConfigCache[game] = betCoinsConfig.toMap()
        return betCoinsConfig
    }

    /**
     * Caches the config per game and room type in nested maps, which getOrPut creates on first
     * access. Example: the first call for LUDO with room type 2 creates two empty maps, fetches,
     * and fills the inner map. The second call finds that map non-empty and makes no request.
     */
    private suspend fun getBetCoinsConfigBy(
        game: Game,
        gameRoomType: Int
    ): Map<Int, List<Int>> {
        val betCoinsByGame = betCoinsConfigCache.getOrPut(game) { mutableMapOf() }
        val betCoinsByRoomType = betCoinsByGame.getOrPut(gameRoomType) { mutableMapOf() }
        // An empty map counts as not cached. A failed fetch, an empty fetch or an unsupported game
        // therefore triggers a new request on every call.
        if (betCoinsByRoomType.isNotEmpty()) {
            return betCoinsByRoomType
        }
        val betCoinsConfig = getBetCoinsConfigFromRemote(game, gameRoomType)
        betCoinsByRoomType.putAll(betCoinsConfig ?: mapOf())
        // Returns the live cache map itself rather than a copy.
        return betCoinsByRoomType
    }

    /**
     * Returns null when the request fails or the game has no bet config. A successful response
     * with missing data or a missing room type returns an empty map instead.
     */
    private suspend fun getBetCoinsConfigFromRemote(game: Game, gameRoomType: Int? = null): Map<Int, List<Int>>? {
        val result = when (game) {
            Game.LUDO, Game.BRAIN_STORM, Game.RALSATRA, Game.UNO, Game.GUESS_ANSWER,
            Game.OKEY101, Game.OBLANEX, Game.LUDO_SURVIVE -> {
                gameHttpService.getGameBetCoins(
                    GameBetCoinsReq(
                        game.type,
                        gameRoomType
                    )
                )
            }
            // This return leaves the whole function, so the when below never sees these games.
            Game.MIC_GRAB, Game.VOICE_MATCHING, Game.VIDEO_ROOM -> {
                return null
            }
        }
        return when (result) {
            is Resource.Failure -> null
            is Resource.Success -> {
                val betCoinsConfig = result.value.data
                if (gameRoomType == null) {
                    // With no room type requested, the first entry of gameRoomTypeMap is used.
                    // Which room type that is depends on the map's iteration order.
                    betCoinsConfig?.gameRoomTypeMap?.values?.firstOrNull()?.configMap ?: mapOf()
                } else {
                    // If the response has no entry for the requested room type, the result is an
                    // empty map, which getBetCoinsConfigBy will fetch again next time.
                    betCoinsConfig?.gameRoomTypeMap?.get(gameRoomType)?.configMap ?: mapOf()
                }
            }
        }
    }
}
