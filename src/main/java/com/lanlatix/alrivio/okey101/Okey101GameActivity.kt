/*
 * Runs the landscape Okey 101 game. A web view loads a local game page, and native fragments for
 * the loading, matching and game screens are swapped into a container above it. The launch intent
 * picks the first step: create and match, rejoin an interrupted game with a room-specific URL, or
 * show the loading page. After that, view model LiveData drives the flow: page changes go to
 * showPage, idle or closed states reset chat, result and dialog state, and room data reloads the
 * web view with a URL carrying room, token, user and server endpoints. The web exit event, the
 * back key and resetState share dialogId to track the one exit dialog that may need dismissing.
 */
package com.lanlatix.alrivio.okey101

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.AppHolder
import com.lanlatix.frame.base.Resource
import app.okey101.binding.OkeyGameBinding
import statusbar.StatusBarUtil
import app.zalvovo.ExitGameDialogData
import app.zalvovo.GameRoomData
import app.zalvovo.GameStartParams
import app.game.ClosedStatus
import app.game.FinishedStatus
import app.game.GameStateIdle
import app.game.GameStateLoading
import app.game.GameStateWithFlag
import com.lanlatix.alrivio.okey101.dialog.result.adapter.AvatarClickListener
import app.view.ResourceUtils
import lifecycle.ActivityLifecycleCallback
import app.toast2.Toaster
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.extractHost
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R as AppR
import com.lanlatix.alrivio.zalvovo.BaseCocosWebGameActivity
import com.lanlatix.alrivio.zalvovo.chat.component.ZalvoVoLandScapeChatComp
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.GameRecoverFailData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.zalvovo.data.ShowGameRuleOpData
import com.lanlatix.alrivio.zalvovo.data.ShowRankOpData
import com.lanlatix.alrivio.zalvovo.data.ShowTrophyOpData
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.okey101.Okey101Module
import com.lanlatix.alrivio.module.okey101.Okey101.GamePage.LoadingAction
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.okey101.data.Okey101GameFrom
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import com.lanlatix.alrivio.module.sound.data.Okey101Sound
import com.lanlatix.alrivio.okey101.comp.MatchGameComp
import com.lanlatix.alrivio.okey101.comp.Okey101ResultComp
import com.lanlatix.alrivio.okey101.data.Okey101GamePage
import com.lanlatix.alrivio.okey101.dialog.Okey101GameDialog
import com.lanlatix.alrivio.okey101.dialog.rule.Okey101LandscapeRuleDialog
import com.lanlatix.alrivio.okey101.fragment.BaseOkey101Fragment
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.GameTabSoundViewModel
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.alrivio.ui.home.util.dirPathWithSeparator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implements AvatarClickListener so avatar taps open the member info dialog through onAvatarClick.
 */
class Okey101GameActivity :
    BaseCocosWebGameActivity<Okey101GamePageViewModel, OkeyGameBinding>(),
    AvatarClickListener,
    ActivityLifecycleCallback {

    /**
     * NONE skips locking, so the first access must come from a single thread; inflateBinding
     * returns this same instance, so the base class and this activity share one view tree.
     */
    val binding: OkeyGameBinding by lazy(LazyThreadSafetyMode.NONE) {
        OkeyGameBinding.inflate(layoutInflater)
    }

    /**
     * Also returned by the viewModel override below, so the base class works on this same
     * instance.
     */
    private val gameViewModel by viewModels<Okey101GamePageViewModel> { defaultViewModelProviderFactory }

    private val soundViewModel by viewModels<GameTabSoundViewModel> { defaultViewModelProviderFactory }

    // 聊天业务
    private val chatViewModel by viewModels<ZalvoVoChatMessageViewModel> { defaultViewModelProviderFactory }

    // 聊天组件
    private var chatComp: ZalvoVoLandScapeChatComp? = null

    // 结果展示组件
    private var resultComp: Okey101ResultComp? = null

    // 奖杯展示组件
    private var trophyComp: MatchGameComp? = null

    // 当前展示的界面
    private var currentFragment: BaseOkey101Fragment<*>? = null

    // 退出游戏弹窗id
    private var dialogId: Long? = null

    override fun getGameInfo() = Game.OKEY101

    override fun getDesignHeight() = 812f

    override fun isLandscape() = true

    /**
     * buildGameUrl starts from this local file URL and appends the room query to it.
     */
    override fun getGameUrl() = "file://" + dirPathWithSeparator(Game.OKEY101) + "index.html"

    override fun getWebView(): ZalvoVoWebView = binding.webView

    /**
     * applyTopMargin adjusts this view's layout params.
     */
    override val containerView: View get() = binding.vSafe

    override val viewModel: Okey101GamePageViewModel get() = gameViewModel

    fun initData() {}

    /**
     * Any earlier exit dialog is dismissed first so only one is tracked; the dialog's fragment tag
     * is the id, which lets dismissDialogFragment find it later.
     */
    override fun onWebViewEvent(data: ExitGameDialogData) {
        clearDialogId()
        dialogId = data.id
        showOnlineExitGameDialog(data.id)
    }

    /**
     * The base class handles the event first; only result data opens the result flow here.
     */
    override fun handleUiEvent(data: GameRoomData) {
        super.handleUiEvent(data)
        if (data is GameResultDialogData) {
            showGameResult(data)
        }
    }

    /**
     * Sets the start margin, not the top margin, to the status bar height. The cast throws
     * ClassCastException unless vSafe sits in a ConstraintLayout.
     */
    override fun applyTopMargin() {
        val view = containerView
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = StatusBarUtil.getStatusBarHeight(this)
        view.layoutParams = params
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Registers with the router before the base class goes on creating the activity.
        Router.register(this)
    }

    /**
     * Reading binding here inflates it if nothing has done so yet; each component is created and
     * then attached.
     */
    override fun onPreInit() {
        super.onPreInit()
        // 初始化聊天组件
        chatComp = ZalvoVoLandScapeChatComp(
            this,
            gameViewModel,
            binding.fcvChatMessage,
            binding.ivMessage,
            binding.dotViewMessage,
            binding.ivEmotion,
            binding.lContainer
        ).apply { attach() }
        // 初始化结果展示组件
        resultComp = Okey101ResultComp(this).apply { attach() }
    }

    /**
     * bindViews reads the launch intent; this handles intents passed in through the base class
     * hook.
     */
    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        handleIntent(intent)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        gameViewModel.run {
            // 页面变化监听
            pageLiveData.observe(this@Okey101GameActivity) {
                // Music is started before the fragment switch, only for the game page.
                if (it == Okey101GamePage.GAME) {
                    // 游戏界面播放bgm
                    playBgm()
                }
                showPage(it)
            }
            // 游戏状态监听
            gameStateLiveData.observe(this@Okey101GameActivity) { gameState ->
                when (gameState) {
                    is GameStateLoading -> {}

                    // Closed and idle states both clear the session through resetState.
                    ClosedStatus -> resetState()

                    GameStateIdle -> resetState()

                    is GameStateWithFlag -> {
                        // A true flag means a game is running and moves to the game page, which
                        // triggers the page observer above; false resets. onKeyDown treats either
                        // flag value as in-game.
                        if (gameState.flag) {
                            gameViewModel.setPage(Okey101GamePage.GAME)
                        } else resetState()
                    }

                    // No action on finish; results arrive through handleUiEvent instead.
                    FinishedStatus -> {

                    }
                }
            }
            // 消息红点显示
            enterGameData.observe(this@Okey101GameActivity) {
                // This only shows the dot; nothing in this observer hides it.
                if (it.showDot) {
                    binding.dotViewMessage.showView()
                }
            }
            // 房间数据
            roomData.observe(this@Okey101GameActivity) {
                // Null room data is ignored; otherwise the game page reloads with that room's URL.
                it ?: return@observe
                getWebView().loadUrl(buildGameUrl(it.roomId, it.gameMeta))
            }
            // 游戏事件
            gameEventLiveData.observeEvent(this@Okey101GameActivity) {
                // A failed game recovery opens a dialog offering a restart.
                handleGameRecoverFail(it)
            }
        }
        // 背景音乐开关
        soundViewModel.musicEnabledLiveData.observe(this) { bgmEnable ->
            if (bgmEnable) {
                // When music is enabled, a ready track is played directly with the music type and
                // high priority; otherwise it is played through the scene. The disabled branch
                // only calls preloadSound.
                if (soundManager().isSoundReady(Okey101Sound.BG.soundName)) {
                    soundManager().playSceneSound(
                        SoundScene.GameTab,
                        Okey101Sound.BG.soundName,
                        SoundType.MUSIC,
                        SoundPriority.HIGH,
                        -1
                    )
                } else {
                    soundManager().playSoundInScene(SoundScene.GameTab, Okey101Sound.BG.soundName)
                }
            } else {
                soundManager().preloadSound(Okey101Sound.BG.soundName)
            }
        }
    }

    /**
     * Reads the launch intent before wiring the touch handler.
     */
    override fun bindViews(binding: OkeyGameBinding) {
        // 解析来自外部界面的跳转参数
        handleIntent(intent)
        // 触摸事件
        binding.lContainer.setOnTouchListener { _, _ ->
            if (chatComp?.isChatFragmentShowing() == true) {
                chatComp?.removeChatFragment()
                return@setOnTouchListener true
            }
            trophyComp?.run {
                if (isReady()) {
                    showResult()
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    /**
     * Clears, in order, the exit dialog, view model state, chat data, the chat component and any
     * pending result dialog. Only the MATCH game type returns to the matching page; other types
     * keep the current page.
     */
    private fun resetState() {
        clearDialogId()
        gameViewModel.release()
        chatViewModel.resetChat()
        chatComp?.reset()
        resultComp?.dismissPendingDialog()
        when (gameViewModel.gameType) {
            Okey101GameType.MATCH -> gameViewModel.setPage(Okey101GamePage.MATCH)
            else -> {}
        }
    }

    /**
     * A null intent does nothing.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val createAndMatch = intent.getBooleanExtra("extra_create_and_match", false)
        // Create-and-match wins and returns early, so extra_game_from is ignored. With
        // skip_loading true, the MATCH page shows and createAndMatch runs at once; with it false,
        // the loading page is told to perform the MATCH action.
        if (createAndMatch) {
            // 加载游戏资源
            getWebView().loadUrl(getGameUrl())
            // 跳过loading
            if (intent.getBooleanExtra("extra_skip_loading", false)) {
                showPage(Okey101GamePage.MATCH)
                createAndMatch()
            } else {
                // 显示loading界面
                showPage(Okey101GamePage.LOADING, bundleOf("extra_loading_action" to LoadingAction.MATCH.action))
            }
            return
        }

        // A missing extra passes -1; any value that maps to neither case below does nothing.
        when (Okey101GameFrom.from(intent.getIntExtra("extra_game_from", -1))) {
            Okey101GameFrom.ABNORMAL_BACK -> {
                // 异常退出
                val gameInfo = intent.getParcelableExtra<Parcelable>("extra_game_info") as? PlayerGameInfo
                val channel = gameInfo?.channel
                val hasPlayer = gameInfo?.players?.any { it.playerId == AccountModule.getUid() } ?: false
                // Rejoining needs game info, a non-null, non-zero channel, and the current user
                // among the players. For example, channel 0 loads nothing and shows no page.
                if (gameInfo != null && channel != null && channel != 0L && hasPlayer) {
                    // The channel serves as the room id in the URL and, as a number and as a
                    // string, in the start parameters.
                    getWebView().loadUrl(buildGameUrl(channel, gameInfo.gameMeta))
                    // 重新进入游戏
                    gameViewModel.enterGame(
                        GameStartParams(
                            gameInfo.channel,
                            gameInfo.channel.toString(),
                            gameInfo.gameId,
                            AccountModule.getUid(),
                            gameInfo.gameMeta,
                            gameInfo.players,
                            gameInfo.configInfo,
                            creatorUid = gameInfo.creatorUid
                        )
                    )
                    // The loading page is told to perform the GAME action rather than MATCH.
                    showPage(Okey101GamePage.LOADING, bundleOf("extra_loading_action" to LoadingAction.GAME.action))
                }
            }

            // 新用户奖励
            Okey101GameFrom.NEW_USER_REWARD -> {
                // 加载游戏资源
                getWebView().loadUrl(getGameUrl())
                // 显示loading界面
                showPage(Okey101GamePage.LOADING, bundleOf("extra_loading_action" to LoadingAction.MATCH.action))
            }

            else -> {}
        }
    }

    /**
     * A loaded track is played through the scene; otherwise the full scene-sound call is made with
     * the music type and high priority.
     */
    private fun playBgm() {
        if (soundManager().isSoundLoaded(Okey101Sound.BG.soundName)) {
            soundManager().playSoundInScene(SoundScene.GameTab, Okey101Sound.BG.soundName)
        } else {
            soundManager().playSceneSound(
                SoundScene.GameTab,
                Okey101Sound.BG.soundName,
                SoundType.MUSIC,
                SoundPriority.HIGH,
                -1
            )
        }
    }

    /**
     * commitAllowingStateLoss does not throw after state is saved. Clearing currentFragment stops
     * showPage's tag check from matching a removed fragment.
     */
    private fun removeFragment() {
        currentFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss() }
        currentFragment = null
    }

    /**
     * The positive button only closes the dialog; the negative button exits through quitGame on
     * the main dispatcher. The dialogId string is the fragment tag, and outside touches do not
     * cancel.
     */
    private fun showOnlineExitGameDialog(dialogId: Long) {
        val msg = TextUtil.format(ResourceUtils.getString(AppR.string.zalvovo_exit_game_tip))
        Okey101GameDialog.Builder()
            .setTitle(ResourceUtils.getString(AppR.string.common_tips))
            .setMessage(msg)
            .setPositiveText(ResourceUtils.getString(AppR.string.commonui_cancel))
            .setNegativeText(ResourceUtils.getString(AppR.string.common_exit))
            .setOnNegative { quitGame(Dispatcher.main) }
            .setCanceledOnTouchOutside(false)
            .show(supportFragmentManager, "$dialogId")
    }

    /**
     * The dialog cannot be cancelled. Restart routes to the game again, No finishes, and onDismiss
     * also calls quitGame on the io dispatcher, which finishes this activity too.
     */
    private fun handleGameRecoverFail(eventData: GameRecoverFailData) {
        CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(AppR.string.common_tips))
            .message(eventData.getReasonMessage())
            .cancelable(false)
            .positiveText(ResourceUtils.getString(AppR.string.common_restart))
            .negativeText(ResourceUtils.getString(AppR.string.common_no))
            .onPositive {
                // 开始新游戏
                Router.route(this, "/okey101").start()
            }
            .onNegative { finish() }
            .onDismiss { quitGame(Dispatcher.io) }
            .show(supportFragmentManager)
    }

    /**
     * The key is read before clearGameState, so the leave call uses the key as it was.
     */
    private fun quitGame(context: CoroutineContext) {
        val gameId = gameViewModel.gameKey
        gameViewModel.clearGameState()
        // The scope is not tied to this activity, so the leave request can run after finish; an
        // empty key skips it. finish does not wait for it.
        CoroutineScope(context).launch {
            if (gameId.isNotEmpty()) {
                Okey101Module.leaveGame(gameId, true)
            }
        }
        finish()
    }

    /**
     * dialogId keeps its value; a later lookup by that tag finds nothing once the dialog is gone.
     */
    private fun clearDialogId() {
        dialogId?.let { dismissDialogFragment(it) }
    }

    /**
     * A missing tag, or a fragment that is not a DialogFragment, makes this a no-op.
     */
    private fun dismissDialogFragment(dialogId: Long) {
        (supportFragmentManager.findFragmentByTag("$dialogId") as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Each call adds a new observer on the returned LiveData. Success moves MATCH games to the
     * matching page, failure shows a toast and closes the activity, and any other state is
     * ignored.
     */
    fun createAndMatch() {
        gameViewModel.createGame().observe(this) {
            if (it is Resource.Success) {
                when (gameViewModel.gameType) {
                    Okey101GameType.MATCH -> gameViewModel.setPage(Okey101GamePage.MATCH)
                    else -> {}
                }
            } else if (it is Resource.Failure) {
                Toaster.toastIfFailed(it)
                finish()
            }
        }
    }

    /**
     * The query begins with "?&". For example, channel 42 gives
     * index.html?&room_id=42&token=…&user_id=…&extra=…. extra is JSON text holding http_url,
     * ws_url and game_mate; only tab characters in gameMeta are escaped, and null becomes an empty
     * string.
     */
    fun buildGameUrl(channel: Long, gameMeta: String?): String {
        return StringBuilder(getGameUrl())
            .append("?")
            .append("&room_id=").append(channel)
            .append("&token=").append(AppPref.token)
            .append("&user_id=").append(AccountModule.getUid())
            .append("&extra=").append(TextUtil.format("{\"http_url\":\"" + getHttpUrl() + "\",\"ws_url\":\"" + getWsUrl() + "\",\"game_mate\":\"" + (gameMeta?.replace("\t", "\\t") ?: "") + "\"}"))
            .toString()
    }

    fun getHttpUrl(): String {
        // The host is taken from the network service's base URL, and the scheme is always https.
        return "https://" + App.getInstance().networkService.getBaseUrl().extractHost() + "/api/okey101/game/okey101_wenext/ws/msg"
    }

    fun getWsUrl(): String {
        // Release builds use wss on the same host; other builds read the socket URL from debug
        // prefs.
        return if (AppHolder.isRelease()) {
            "wss://" + App.getInstance().networkService.getBaseUrl().extractHost() + "/api/gamewebsocket"
        } else {
            DebugPrefs.gameSocketUrl
        }
    }

    fun showGameResult(data: GameResultDialogData) {
        // 隐藏聊天fragment
        hideChat()
        resultComp?.handleGameResult(gameViewModel.gameKey, data)
    }

    fun showPage(gamePage: Okey101GamePage, bundle: Bundle? = null) {
        // The same page only gets new arguments. Fragment.setArguments throws
        // IllegalStateException once that fragment's state is saved.
        if (currentFragment?.tag == gamePage.tag) {
            currentFragment?.arguments = bundle
            return
        }
        val target = gamePage.init()
        // A page with no fragment removes the current one.
        if (target == null) {
            removeFragment()
            return
        }
        // If the target is not a BaseOkey101Fragment, currentFragment becomes null even though the
        // fragment is still shown, so the next call will replace it again.
        currentFragment = target as? BaseOkey101Fragment<*>
        currentFragment?.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv, target, gamePage.tag)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Preloads the music track as the activity is destroyed.
        soundManager().preloadSound(Okey101Sound.BG.soundName)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The current fragment gets the key first. Back during a game opens the exit dialog;
        // anything else goes to the default handling.
        if (currentFragment?.onKeyDown(keyCode, event) == true) return true
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            val state = gameViewModel.gameState
            if (state is GameStateWithFlag) {
                // The back key uses the current time as the tag. That id is stored in
                // dialogId, so resetState can dismiss this dialog.
                clearDialogId()
                val id = System.currentTimeMillis()
                dialogId = id
                showOnlineExitGameDialog(id)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onEmotionClick(data: ClickEmotionOpData) {
        // Emotion taps open the chat panel with 0 and message taps with 1.
        chatComp?.openChatFragment(0)
    }

    override fun onMessageClick(data: ClickMessageOpData) {
        chatComp?.openChatFragment(1)
    }

    override fun onShowGameRule(data: ShowGameRuleOpData) {
        // Created by reflection and shown with no arguments.
        val dialog = Okey101LandscapeRuleDialog::class.java.newInstance() as BaseDialogFragment
        dialog.arguments = null
        dialog.show(supportFragmentManager)
    }

    override fun onAvatarClick(uid: Long) {
        (Router.getFragment("/cocos_member_info") as BaseDialogFragment?)?.apply {
            arguments = bundleOf("extra_uid" to uid)
        }?.show(supportFragmentManager)
    }

    override fun dispatchOpData(opData: GameToNativeOpData) {
        // The base class dispatches first; only trophy data changes layout here, passing position
        // and size to the trophy component.
        super.dispatchOpData(opData)
        when (opData) {
            is ShowTrophyOpData -> trophyComp?.updateLayout(opData.position, opData.size)
            is ShowRankOpData -> {}
            else -> {}
        }
    }

    override fun inflateBinding(): OkeyGameBinding {
        // Hands the base class the lazily inflated binding.
        return binding
    }

    /**
     * Used by showGameResult to close chat before results.
     */
    fun hideChat() {
        chatComp?.removeChatFragment()
    }

}
