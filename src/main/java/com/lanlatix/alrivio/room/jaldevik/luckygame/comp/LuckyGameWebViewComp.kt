/*
 * Shows a room's lucky game in a web view and reacts to round events that the game page sends
 * back. switchLuckyGame turns the room's lucky game info into a launch entry, either a plain URL
 * or an offline H5 package, sizes the container and puts a new WebViewFragment into it. The
 * fragment reports back through the WebViewCallback methods: round flow events reset the bet view,
 * update the view model's counters, show the win result and post the top winners to chat. prepare
 * shows the first game. initialize then observes game switches and network status.
 * currentGameType, webFragment and gameFlowInfo carry state between these paths.
 */
package com.lanlatix.alrivio.room.jaldevik.luckygame.comp

import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.AppHolder
import app.chat.message.ChatMessage
import app.chat.message.LuckyGameRoomTopWinnerContent
import app.chatroom.viewmodel.ChatRoomViewModel
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.toQueryMap as parseQueryParams
import com.lanlatix.alrivio.zalvovo.data.GameFlowInfoData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeInfoData
import com.lanlatix.alrivio.zalvovo.data.ToGameMethod
import com.lanlatix.alrivio.config.GameVersionConfig
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toDecorType
import com.lanlatix.alrivio.module.game.toRoomPlayCenterType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.room.chat.data.MessageType
import com.lanlatix.alrivio.module.room.data.LuckyGameInfo
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.base.BaseRoomComp
import com.lanlatix.alrivio.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.alrivio.room.chatroom.ChatRoomFragment
import com.lanlatix.alrivio.room.luckygame.permission.luckyGamePermissionManager
import com.lanlatix.alrivio.room.luckygame.view.GameTotalBetView
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory
import com.lanlatix.alrivio.room.viewmodel.parentFragmentViewModels
import com.lanlatix.alrivio.webview.WebViewFragment
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import app.log.Logger
import room.lucky.LuckyGameViewModel
import playcentergame.PlayCenterGameUtils as PlayCenterUrl
import app.view.ResourceUtils
import app.toast2.Toaster
import unitconvert.UnitConverter
import webbridge.CombinedJsBridge
import webcallback.WebFragmentCallback as WebViewCallback
import app.webconfig.WebUrlConfig

/**
 * 幸运玩法
 */
class LuckyGameWebViewComp(
    lifecycleOwner: LifecycleOwner,
    private val viewContainer: FragmentContainerView,
    private val gameTotalBetView: GameTotalBetView
) : BaseRoomComp(lifecycleOwner), WebViewCallback {

    private val luckyGameRoomViewModel by activityViewModels<LuckyGameViewModel> { ViewModelFactory() }
    private val chatMessageViewModel by activityViewModels<ChatMessageViewModel> { ViewModelFactory() }
    /**
     * Resolved from the enclosing ChatRoomFragment rather than the activity; only closeWebView
     * uses it.
     */
    private val chatRoomViewModel by parentFragmentViewModels<ChatRoomViewModel, ChatRoomFragment>()

    /**
     * Set only on the mock path, so the same mock URL is not loaded twice in a row.
     */
    private var currentUrl: String? = null
    /**
     * Last game type shown; handleGameChange reads it as the old game before the show methods
     * overwrite it.
     */
    private var currentGameType: LuckyGameType? = null
    /**
     * Replaced by each showUrlGame or showOfflineGame call; showLuckyGame and notifyGameNetwork do
     * nothing while it is null.
     */
    private var webFragment: WebViewFragment? = null
    /**
     * Latest flow event from the game page; its round decides whether winners may be posted.
     */
    private var gameFlowInfo: GameFlowInfoData? = null

    override fun prepare() {
        super.prepare()
        // Shows the room's current game before initialize starts observing switches.
        switchLuckyGame(roomService().luckyGame.getLuckyGameInfo())
    }

    override fun initialize() {
        super.initialize()

        // 监听休闲玩法切换事件
        luckyGameRoomViewModel.gameInfoData.observe(lifecycleOwner) { gameInfo ->
            switchLuckyGame(gameInfo)
        }

        // Status strings are forwarded to the game page through the JS bridge.
        luckyGameRoomViewModel.notifyMessage.observe(lifecycleOwner) {
            notifyGameNetwork(it)
        }
    }

    // 发送幸运房间中奖消息
    private fun sendTopWinners(data: RoomLotteryResultInfo?) {
        // Each early return below drops the message: no result, an unknown game type, no decor for
        // it, or a permission that is switched off.
        data ?: return
        val gameType = LuckyGameType.fromValue(data.luckyGameType) ?: return
        val decor = gameType.toDecorType() ?: return
        if (!luckyGamePermissionManager.isProbabilityGameRoomTabEnabled()) return // 是否开启幸运房间
        if (!luckyGamePermissionManager.isDecorEnabled(decor)) return // 幸运房间-是否允许这个玩法

        // 当前局数小于开奖局数时不发送
        val currentRound = gameFlowInfo?.round ?: return
        if (currentRound < data.roundNum) {
            return
        }

        // Posts at most the first three winners, ranked 1, 2 and 3.
        data.winners.take(3).forEachIndexed { index, topWinnerInfo ->
            val win = LuckyGameRoomTopWinnerContent(topWinnerInfo, index + 1, data.roundNum)
            val message = ChatMessage.factory.create(MessageType.LUCKY_GAME_ROOM_TOP_WINNER, win)
            chatMessageViewModel.addMessage(message)
        }
    }

    /**
     * Returns the display name from a string resource, not a link; it is empty when the type has
     * no play center mapping, and it is used only in the change toast.
     */
    private fun getGameUrl(toGameType: LuckyGameType): String {
        // Only UEFA passes its decor sub-config, so its name can depend on that config.
        val subConfigType = if (toGameType == LuckyGameType.UEFA) {
            GameModule.getDecorConfig(DecorType.UEFA)?.subConfigType
        } else {
            null
        }
        val roomPlayCenterType = toGameType.toRoomPlayCenterType() ?: return ""
        return ResourceUtils.getString(PlayCenterUrl.getNameRes(roomPlayCenterType, subConfigType))
    }

    /**
     * Rebuilt on each switch. LUCKY_FRUIT is always mapped to a URL; UEFA gets an entry only when
     * its decor config loads and the first global UEFA config string parses.
     */
    private suspend fun luckyGameUrlMap(): Map<LuckyGameType, GameLaunchInfo> {
        val uefaConfig = GameModule.loadDecorConfig(DecorType.UEFA, false)
        val offlineH5GameInfo = if (uefaConfig != null) {
            val config = globalConfigManager.getConfigStrings(GlobalConfigType.GLOBAL_UEFA)?.firstOrNull()?.let {
                try {
                    // A parse failure is logged and treated as a missing config, which leaves UEFA
                    // out of the map.
                    gson.fromJson<GameVersionConfig>(it, object : TypeToken<GameVersionConfig>() {}.type)
                } catch (e: Exception) {
                    AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
            }
            if (config == null) {
                null
            } else {
                OfflineH5GameInfo(
                    config.resourceUrl,
                    DecorType.UEFA.value,
                    true,
                    mapOf(
                        "subConfigType" to uefaConfig.subConfigType,
                        "source" to "lucky_game_room",
                    )
                )
            }
        } else {
            null
        }
        return buildMap {
            put(LuckyGameType.LUCKY_FRUIT, GameLaunchInfo.UrlInfo(WebUrlConfig.greedyUrl))
            if (offlineH5GameInfo != null) {
                // The `!!` holds because offlineH5GameInfo is non-null only when uefaConfig was
                // non-null.
                put(LuckyGameType.UEFA, GameLaunchInfo.OfflineH5Info(uefaConfig!!.loadingUrl, offlineH5GameInfo))
            }
        }
    }

    /**
     * Loads into the existing fragment and creates none; the source tag is appended first.
     */
    private fun showLuckyGame(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val sourceUrl = appendSourceParam(url, "lucky_game_room")
        webFragment?.replaceAndShow(fragmentManager, viewContainer.id, sourceUrl)
    }

    /**
     * "a.html" becomes "a.html?source=lucky_game_room", and "a.html?x=1" becomes
     * "a.html?x=1&source=lucky_game_room"; nothing is encoded, and an existing source key is kept.
     */
    private fun appendSourceParam(url: String, source: String): String {
        return if (url.contains("?")) {
            "$url&source=$source"
        } else {
            "$url?source=$source"
        }
    }

    private fun showUrlGame(gameType: LuckyGameType, url: String) {
        // Each show builds a new fragment and registers this component, so game data and close or
        // recreate requests arrive here.
        webFragment = WebViewFragment().apply {
            setWebFragmentCallback(this@LuckyGameWebViewComp)
            topRadius = UnitConverter.scaleIntToInt(16) // 顶部圆角
            replaceAndShow(this@LuckyGameWebViewComp.fragmentManager, viewContainer.id, url)
        }
        // handleGameChange must run before currentGameType is updated, or the old and new game
        // would always match.
        handleGameChange(currentGameType, gameType)
        currentGameType = gameType
    }

    private fun showOfflineGame(gameType: LuckyGameType, loadingUrl: String?, offline: OfflineH5GameInfo) {
        webFragment = WebViewFragment.newInstance(loadingUrl, offline).apply {
            setWebFragmentCallback(this@LuckyGameWebViewComp)
            topRadius = UnitConverter.scaleIntToInt(16) // 顶部圆角
            // The URL is empty because the page comes from the offline info passed to newInstance.
            replaceAndShow(this@LuckyGameWebViewComp.fragmentManager, viewContainer.id, "")
        }
        handleGameChange(currentGameType, gameType)
        currentGameType = gameType
    }

    // 游戏系统数据回调
    override fun onGameData(data: GameToNativeInfoData) {
        // Other GameToNativeInfoData kinds are ignored. The event is stored before dispatch so
        // ROUND_RESULT checks winners against this round.
        if (data is GameFlowInfoData) {
            gameFlowInfo = data
            when(data.gameFlow) {
                GameFlowInfoData.Companion.GameFlow.ROUND_START.flow -> {
                    // 局开始
                    Logger.i("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_START, round=${data.round}")
                    // A new round clears the previous bet choice and records the round number as
                    // the game count.
                    gameTotalBetView.resetToChooseBet()
                    luckyGameRoomViewModel.setLuckyGameCount(data.round)
                }
                GameFlowInfoData.Companion.GameFlow.ROUND_BET_END.flow -> {
                    // 下注结束
                    Logger.i("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_BET_END, round=${data.round}")
                    // Records which round closed betting.
                    luckyGameRoomViewModel.setLuckyGameRound(data.round)
                }
                GameFlowInfoData.Companion.GameFlow.ROUND_END.flow -> {
                    // 局结束
                    Logger.i("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_END, round=${data.round}")
                }
                GameFlowInfoData.Companion.GameFlow.ROUND_RESULT.flow -> {
                    // 开奖结果
                    Logger.i("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_RESULT, round=${data.round}")
                    // The result comes from the room service, not the event; when it is null, no
                    // win is shown and sendTopWinners returns at once.
                    val result = roomService().luckyGame.getLotteryResult()
                    result?.also { gameTotalBetView.showWinResult(it) }
                    // 发送顶部三名中奖公屏消息
                    sendTopWinners(result)
                }
                GameFlowInfoData.Companion.GameFlow.ROUND_RANK.flow -> {
                    // 中奖排行榜
                    Logger.i("tag_room_lucky_game_web_view_comp", "onGameData: ROUND_RANK, round=${data.round}")
                    // Asks the view model to refresh the ranking for this round.
                    luckyGameRoomViewModel.updateRoundLotteryResult(data.round)
                }
            }
        }
    }

    private fun switchLuckyGame(game: LuckyGameInfo?) {
        Logger.i("tag_room_lucky_game_web_view_comp", "switchLuckyGame, game:$game")

        // A mock URL takes priority and the room's game info is ignored.
        val mockUrl = LuckyGameInfo.mockUrl
        if (!mockUrl.isNullOrEmpty()) {
            if (currentUrl != mockUrl) {
                currentUrl = mockUrl
                showLuckyGame(currentUrl)
            }
            return
        }

        // An unknown or missing type value gives null, and the view is left unchanged.
        val luckyGameType = LuckyGameType.fromValue(game?.luckyGameType)
        if (game == null || luckyGameType == null) {
            return
        }

        // Launched because luckyGameUrlMap suspends; a type with no entry, such as UEFA without
        // config, shows nothing new.
        lifecycleScope.launch {
            val urlMap = luckyGameUrlMap()
            val info = urlMap[luckyGameType]
            info?.let {
                when(info) {
                    is GameLaunchInfo.UrlInfo -> {
                        val sourceUrl = appendSourceParam(info.url, "lucky_game_room")
                        viewContainer.apply {
                            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                            // The URL's aspect_ratio query sets the width:height ratio: "1.5"
                            // gives "1000:1500.0", and a missing or non-numeric value gives "3:5".
                            val scaleValue = Uri.parse(sourceUrl).parseQueryParams()["aspect_ratio"]
                            layoutParams.dimensionRatio = scaleValue?.toFloatOrNull()?.let { "1000:" + it * 1000 } ?: "3:5"
                            // Assigning the params back applies the new ratio.
                            this.layoutParams = layoutParams
                        }

                        showUrlGame(luckyGameType,sourceUrl)
                    }
                    is GameLaunchInfo.OfflineH5Info -> {
                        viewContainer.apply {
                            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                            // Offline games use a fixed ratio.
                            layoutParams.dimensionRatio = "750:1060"
                            this.layoutParams = layoutParams
                        }
                        showOfflineGame(luckyGameType, info.loadingUrl, info.offlineH5GameInfo)
                    }
                }
            }
        }
    }

    /**
     * Acts only when a previous game existed and differs from the new one.
     */
    private fun handleGameChange(oldGame: LuckyGameType?, newGame: LuckyGameType) {
        if (oldGame != null && oldGame != newGame) {
            // 游戏发生了改变
            val oldGameUrl = getGameUrl(oldGame)
            val newGameUrl = getGameUrl(newGame)
            // 当前房间的主玩法是旧游戏时
            roomService().luckyGame.getLuckyGameType()?.takeIf {
                it == oldGame
            }?.takeIf {
                !GameModule.isSceneActive(IGameService.GameScene.HalfScreenDialog) &&
                        !GameModule.isSceneActive(IGameService.GameScene.FullScreenActivity)
            }?.toDecorType()?.let {
                // 重新加载出一个新的游戏界面
                GameModule.launchLuckyGame(LuckyGameType.Companion.fromDecorType(it))
                // 弹出一个toast
                    Toaster.toastText(ResourceUtils.getString(R.string.room_lucky_game_room_change_game_message,oldGameUrl,newGameUrl))
            }
        }
    }

    override fun recreateWebView() {
        // Rebuilds through the same path as prepare; the mock URL check still comes first.
        switchLuckyGame(roomService().luckyGame.getLuckyGameInfo())
    }

    override fun closeWebView() {
        // Closing hands control to the chat page event instead of removing the fragment here.
        chatRoomViewModel.fireChatPageEvent()
    }

    private fun notifyGameNetwork(status: String) {
        val bridge = webFragment?.getJsBridge(
            "we_bridge") ?: return
        val combinedJsBridge = bridge as? CombinedJsBridge ?: return
        combinedJsBridge.nativeBridge.callHandler(ToGameMethod.NETWORK_NOTIFY.methodName, status)
    }

    /**
     * The two ways to launch a game; switchLuckyGame matches both cases to choose the container
     * ratio and the show method.
     */
    sealed class GameLaunchInfo {
        data class UrlInfo(val url: String): GameLaunchInfo()
        data class OfflineH5Info(val loadingUrl: String?,val offlineH5GameInfo: OfflineH5GameInfo): GameLaunchInfo()
    }

}
