/*
 * Loads the show configs for the lucky-game entrances and launches a chosen game through a chain
 * of handlers. getLuckyGameData fetches configs for every game decor type plus the room-tab
 * entrance and caches them in decorDataMap. launchLuckyGame starts a coroutine and always begins
 * with ShowConfigChain, which reads that cache. It then adds handlers for the game type: H5 games
 * open a web URL, cocos games check the version config and then open an offline H5 game, and bs
 * games check the mic seat and then open a URL taken from the user's decoration. The handlers
 * share one LuckyGameContext, and earlier handlers fill in showConfig, gameVersionConfig and
 * extraParams for later ones.
 */
package com.lanlatix.alrivio.game.manager

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.toQueryMap as getQueryParams
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.config.GameVersionConfig
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.ctrlconfig.datasource.local.CtrlConfigLocalService
import com.lanlatix.alrivio.game.data.GameAppVersionOldCanPlayGameError
import com.lanlatix.alrivio.game.data.GameVersionNotMatchError
import com.lanlatix.alrivio.game.handlerchain.LuckGameHandlerChain
import com.lanlatix.alrivio.game.handlerchain.LuckGameContext as LuckyGameContext
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toDecorType
import com.lanlatix.alrivio.module.game.toGlobalConfigType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.FishingGameDecor
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.webview.WebViewFragmentBuilder
import com.lanlatix.alrivio.module.webview.data.OfflineH5GameInfo
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.view.ResourceUtils
import app.redpacket2.GameShowConfig
import app.toast2.Toaster
import app.helpers.appendQuery

/**
 * decorDataMap is the only mutable state here; getLuckyGameData writes it and ShowConfigChain
 * reads it.
 */
class LuckyGameEntranceManager : BaseFrame<BaseView>(), LuckyGameEntranceApi {
    // 所有游戏的装饰类型
    private val decorTypes = LuckyGameType.allTypes().mapNotNull { it.decorType }

    // 从服务端获取的装饰信息
    private var decorDataMap = mapOf<DecorType, GameShowConfig>()

    /**
     * The local decorTypes hides the field and adds PROBABILITY_GAME_ROOM_TAB. The result replaces
     * the whole cache, so a type missing from a new response is no longer cached.
     */
    override suspend fun getLuckyGameData(): Map<DecorType, GameShowConfig> {
        // 同时获取其他游戏入口信息
        val decorTypes = decorTypes + listOf(DecorType.PROBABILITY_GAME_ROOM_TAB)
        decorDataMap = GameModule.loadDecorConfigs(decorTypes, true)
        return decorDataMap
    }

    /**
     * A null type returns before any coroutine starts. A type in none of the three groups runs
     * only ShowConfigChain.
     */
    override fun launchLuckyGame(luckyGameType: LuckyGameType?, urlExtraParams: Map<String, String>?) {
        luckyGameType ?: return

        launch {
            // 初始化责任链
            val chain = ShowConfigChain()
            // The checks run in order, so a type listed in more than one group gets the chain of
            // the first group that matches.
            if (luckyGameType in LuckyGameType.h5Types()) {
                chain.setNext(H5GameChain())
            } else if (luckyGameType in LuckyGameType.cocosTypes()) {
                // Validation comes before opening so that gameVersionConfig is already on the
                // context when OpenCocosChain builds its OfflineH5GameInfo.
                chain.setNext(ValidCocosChain()).setNext(OpenCocosChain())
            } else if (luckyGameType in LuckyGameType.bsTypes()) {
                chain.setNext(RoomMicChain()).setNext(OpenBsChain())
            }

            // 处理责任链
            val params = urlExtraParams?.toMutableMap() ?: mutableMapOf()
            val luckyGameContext = LuckyGameContext(luckyGameType, extraParams = params)
            chain.handle(luckyGameContext)
        }
    }

    // 校验是否显示游戏入口
    private inner class ShowConfigChain : LuckGameHandlerChain() {
        /**
         * Runs on the manager's own coroutine context, so reading and refetching decorDataMap stay
         * on that context.
         */
        override suspend fun doHandle(context: LuckyGameContext) =
            withContext(this@LuckyGameEntranceManager.coroutineContext) {
                // 获取游戏数据
                val decorType = context.gameType.toDecorType()
                var showConfig = decorDataMap[decorType]
                // The cache is refetched only once. If the type is still missing after that, the
                // handler returns false.
                if (showConfig == null) { // 如果获取到的数据为null，则重新获取一次
                    getLuckyGameData()

                    showConfig = decorDataMap[decorType]
                }

                showConfig ?: return@withContext false

                // subConfigType is passed on through extraParams. It then goes into the H5 URL
                // query or into the offline game info.
                showConfig.subConfigType?.also { subConfigType ->
                    context.extraParams["subConfigType"] = subConfigType
                }
                context.showConfig = showConfig

                // The handler's result is the config's show flag, so a config that exists but is
                // hidden still returns false.
                showConfig.show
            }
    }

    // cocos游戏校验是否可以进入
    private inner class ValidCocosChain : LuckGameHandlerChain() {
        /**
         * Decides whether a cocos game may open and how strictly updates apply. With no global
         * config type, or when the first cached config fails to parse, it returns false whatever
         * the fetch result was.
         */
        override suspend fun doHandle(context: LuckyGameContext) =
            withContext(this@LuckyGameEntranceManager.coroutineContext) {
                val type = context.gameType.toGlobalConfigType() ?: return@withContext false
                val result = getGlobalConfigManager().getConfigResult(type)
                val configs = getGlobalConfigManager().getCachedConfigs(type)
                val gameVersionConfig =
                    parseCocosConfig(configs?.firstOrNull()) ?: return@withContext false
                // Success opens the game and ignores forced updates. Either version-mismatch error
                // still opens it, but with ignoreUpdate false. Any other failure shows the error
                // message and stops.
                val canContinue = when (result) {
                    is Resource.Success -> {
                        // 忽略强制更新
                        gameVersionConfig.ignoreUpdate = true
                        true
                    }
                    is Resource.Failure -> {
                        when (val t = result.error) {
                            is GameAppVersionOldCanPlayGameError, is GameVersionNotMatchError -> {
                                gameVersionConfig.ignoreUpdate = false
                                context.gameVersionConfig = gameVersionConfig
                                true
                            }
                            else -> {
                                Toaster.toastText(t.msg)
                                false
                            }
                        }
                    }
                }
                if (canContinue) {
                    context.gameVersionConfig = gameVersionConfig
                }
                canContinue
            }

        /**
         * Gson returns null for a null string, so an empty cache gives null here. A parse
         * exception is logged and also gives null.
         */
        private fun parseCocosConfig(config: String?): GameVersionConfig? {
            return try {
                getGson().fromJson<GameVersionConfig>(config, object : TypeToken<GameVersionConfig>() {}.type)
            } catch (e: Exception) {
                AppHolder.getLogger().error("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
        }
    }

    // 校验麦位
    private inner class RoomMicChain : LuckGameHandlerChain() {
        /**
         * The mic is muted only when the user is speaking but the channel is not joined. A
         * successful mute shows a toast and continues, a failed mute returns false, and every
         * other case returns true.
         */
        override suspend fun doHandle(context: LuckyGameContext): Boolean {
            if (RoomModule.isSpeaking() && !RoomModule.isChannelJoined()) {
                when (RoomModule.setMicMuted(true, MicMuteReason.USER_INITIATIVE)) {
                    is Resource.Success -> {
                        Toaster.toastText(
                            ResourceUtils.getString(R.string.room_mic_seat_mute)
                        )
                    }
                    is Resource.Failure -> {
                        return false
                    }
                }
            }
            return true
        }
    }

    // 打开H5游戏
    private inner class OpenCocosChain : LuckGameHandlerChain() {
        /**
         * Switches to the main dispatcher because it starts an activity or shows a dialog.
         */
        override suspend fun doHandle(context: LuckyGameContext) = withContext(Dispatcher.main()) {
            val decorType = context.gameType.toDecorType() ?: return@withContext false
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return@withContext false
            // With no cocos config the ratio is 0, which takes the half-screen branch.
            val aspectRatio = context.gameType.cocosConfig?.aspectRatio ?: 0F
            val offlineH5GameInfo = OfflineH5GameInfo(
                context.gameVersionConfig?.resourceUrl,
                decorType.value,
                context.gameVersionConfig?.ignoreUpdate ?: false,
                context.extraParams
            )
            // A negative ratio opens the full-screen route. Otherwise the dialog height is ratio
            // times screen width; for example, 1.2 on a 1080 px wide screen gives 1296 px.
            if (aspectRatio < 0) {
                Router.build(activity, "/web/full_screen")
                    .withString("extra_loading_url", context.showConfig?.loadingUrl)
                    .withParcelable("extra_offline_h5_game_info", offlineH5GameInfo)
                    .start()
            } else {
                WebViewFragmentBuilder()
                    .setHeight((aspectRatio * ScreenUtils.getScreenWidth()).toInt())
                    .setLoadingUrl(context.showConfig?.loadingUrl)
                    .setOfflineH5GameInfo(offlineH5GameInfo)
                    .setGameScene(IGameService.GameScene.HalfScreenDialog)
                    .build()
                    .showUrl(activity.supportFragmentManager, "")
            }
            true
        }
    }

    /**
     * Opens a bs game from the URL stored in the current user's decoration. The decoration is
     * fetched on the caller's context, and only the routing moves to the main dispatcher.
     */
    private inner class OpenBsChain : LuckGameHandlerChain() {
        override suspend fun doHandle(context: LuckyGameContext): Boolean {
            val decorType = context.gameType.decorType ?: return false
            val gameDecor = (ProfileModule.fetchDecoration(
                ProfileModule.getSelfUserId(),
                decorType
            ) as? Resource.Success)?.data as? FishingGameDecor
            // Returns false without opening anything when the fetch fails, the decoration is not a
            // FishingGameDecor, or it has no URL.
            val url = gameDecor?.url ?: return false
            // 打开游戏
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return false
            withContext(Dispatcher.main()) {
                Router.build(activity, "/bs_web/full_screen")
                    .withString("extra_url", url)
                    .start()
            }
            return true
        }
    }

    // 打开H5游戏
    private inner class H5GameChain : LuckGameHandlerChain() {
        /**
         * The full-screen branch below reads the same control-config flag directly, not through
         * this method.
         */
        fun isHwAccDisabled(): Boolean = CtrlConfigLocalService.roomH5GameDisableHwAcc

        override suspend fun doHandle(context: LuckyGameContext): Boolean {
            val h5Config = context.gameType.h5Config ?: return false

            // The extra params, including any subConfigType added by ShowConfigChain, are appended
            // as query parameters.
            val url = (h5Config.url ?: return false).appendQuery(context.extraParams)
            if (url.isNullOrEmpty()) return false
            // An aspect_ratio query parameter takes priority over the configured ratio. For
            // example, "aspect_ratio=1.5" gives 1.5, while a value that cannot be parsed falls
            // back to h5Config.aspectRatio and then to 0.
            val ratio = Uri.parse(url).getQueryParams()["aspect_ratio"]?.toFloatOrNull()
                ?: context.gameType.h5Config?.aspectRatio ?: 0F
            val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return false
            // A negative ratio opens the full-screen web route. Otherwise the URL is shown in a
            // half-screen dialog whose height is the ratio times the screen width.
            if (ratio < 0) {
                Router.build(activity, "/web/full_screen")
                    .withString("extra_url", url)
                    .withBoolean(
                        "extra_h5_game_disable_hw_acc",
                        CtrlConfigLocalService.roomH5GameDisableHwAcc
                    )
                    .withSerializable("extra_h5_game_scene", IGameService.GameScene.FullScreenActivity)
                    .start()
            } else {
                WebViewFragmentBuilder()
                    .setHeight((ratio * ScreenUtils.getScreenWidth()).toInt())
                    .setDisableHwAcc(isHwAccDisabled())
                    .setGameScene(IGameService.GameScene.HalfScreenDialog)
                    .build()
                    .showUrl(activity.supportFragmentManager, url)
            }
            return true
        }
    }

    companion object
}
