/*
 * Hosts the Oblanex web game in a WebView that loads a local index.html, and lays native page
 * fragments, chat and emotion panels, a result view and a trophy view over it. The launching
 * intent picks the game type and entry path: the create page, recovery from a saved game, or
 * direct game creation. After that, view-model LiveData decide which page fragment is shown, when
 * per-game state is reset and when the WebView reloads with room and token parameters. Two fields
 * carry state between handlers. currentFragment gates back-key handling, background music on
 * resume and repeated page switches. pendingGameId tracks the most recent exit dialog so that a
 * newer one, or a reset, can dismiss it.
 */
package com.lanlatix.alrivio.oblanex

import android.content.Intent
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import app.chat.MessageOpListener
import app.zalvovo.ExitGameDialogData
import app.zalvovo.GameRoomData
import app.zalvovo.GameStartParams
import app.AppHolder
import com.lanlatix.frame.base.Resource
import statusbar.StatusBarUtil
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.extraOrDefault
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.frame.util.extractHost
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.showView
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.zalvovo.BaseCocosWebGameActivity
import com.lanlatix.alrivio.zalvovo.chat.component.ZalvoVoChatMessageComp
import com.lanlatix.alrivio.zalvovo.chat.component.ZalvoVoQuickChatComp
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.GameRecoverFailData
import com.lanlatix.alrivio.zalvovo.data.GameToNativeOpData
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.zalvovo.data.ShowGameRuleOpData
import com.lanlatix.alrivio.zalvovo.data.ShowTrophyOpData
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.oblanex.comp.OblanexResultComp
import com.lanlatix.alrivio.oblanex.comp.TrophyComp
import com.lanlatix.alrivio.oblanex.data.OblanexGamePage
import jackaroobinding.OblanexActivityBinding
import com.lanlatix.alrivio.oblanex.dialog.rule.OblanexRuleDialog
import com.lanlatix.alrivio.oblanex.viewmodel.OblanexViewModel
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.oblanex.OblanexModule
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameFrom
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType
import com.lanlatix.alrivio.module.sound.data.OblanexSound
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.GameCoinNotSufficientError
import com.lanlatix.alrivio.sound.GameTabSoundViewModel
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.alrivio.ui.home.util.dirPathWithSeparator
import oblanex.model.EndState
import oblanex.model.GamingState
import oblanex.model.IdleState
import oblanex.model.InitState
import oblanex.model.ReadyState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OblanexActivity : BaseCocosWebGameActivity<OblanexViewModel, OblanexActivityBinding>(),
    MessageOpListener {

    /**
     * Built once on first access without synchronization, so it must only be touched from the main
     * thread; inflateBinding hands out this same instance, so the components and handlers all work
     * on one view tree.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { OblanexActivityBinding.inflate(layoutInflater) }
    override val viewModel: OblanexViewModel by viewModels()
    private val soundViewModel: GameTabSoundViewModel by viewModels()
    private val chatViewModel: ZalvoVoChatMessageViewModel by viewModels()
    /**
     * The components are nullable and every call goes through ?., so a handler that fires while
     * one is unset does nothing instead of throwing.
     */
    private var quickChatComp: ZalvoVoQuickChatComp? = null
    private var chatMessageComp: ZalvoVoChatMessageComp? = null
    private var resultComp: OblanexResultComp? = null
    private var trophyComp: TrophyComp? = null

    /**
     * The native page fragment currently placed in the fcv container, or null when none is set;
     * onKeyDown offers keys to it first, onResume only restarts music when it is null, and
     * showPage compares its tag to skip reloading the same page.
     */
    private var currentFragment: BaseFragment? = null

    /**
     * Holds the id whose string form tagged the latest exit dialog; it is never cleared, so
     * dismissing again just finds no fragment under that tag and does nothing.
     */
    private var pendingGameId: Long? = null

    override fun getGameInfo(): Game = Game.OBLANEX

    override fun inflateBinding(): OblanexActivityBinding = binding


    override fun onPreCreate() {
        super.onPreCreate()
        Router.register(this)
    }

    override fun onPreInit() {
        super.onPreInit()
        quickChatComp = ZalvoVoQuickChatComp(
            this, binding.webView, binding.ivEmotion,
            binding.fcvEmotionQuickText, binding.lContainer, Game.OBLANEX,
            CocosRoomType.GAME_ROOM, viewModel
        ).apply {
            attach()
        }
        chatMessageComp = ZalvoVoChatMessageComp(
            this, binding.ivMessage, binding.dotViewMessage,
            binding.fcvChatMessage, viewModel
        ).apply {
            attach()
        }
        resultComp = OblanexResultComp(this).apply { attach() }
        trophyComp = TrophyComp(this, binding.vTrophySpace, binding.vTrophy).apply { attach() }
    }

    override val containerView: View get() = binding.vSafe

    override fun getWebView(): ZalvoVoWebView = binding.webView

    /**
     * buildGameUrl appends its query string to exactly this value, so both the bare load and the
     * room load point at the same local entry file.
     */
    override fun getGameUrl(): String = "file://" + dirPathWithSeparator(Game.OBLANEX) + "index.html"

    override fun onPostSetup() {
        super.onPostSetup()
        // Music is started before the fragment switch whenever GAME is posted; showPage then
        // ignores the post if the current fragment already carries that page's tag.
        viewModel.gamePage.observe(this) {
            if (it == OblanexGamePage.GAME) {
                playBackgroundMusic()
            }
            showPage(it)
        }
        // Ready, End and any GamingState not reported by the engine all reset per-game state; only
        // an engine-reported GamingState moves the UI to the GAME page, and Init and Idle are
        // ignored.
        viewModel.gameState.observe(this) { state ->
            when (state) {
                is InitState -> {}
                ReadyState -> {
                    resetGameState()
                }

                EndState -> {
                    resetGameState()
                }

                is GamingState -> {
                    if (state.fromEngine) {
                        viewModel.postGamePage(OblanexGamePage.GAME)
                    } else {
                        resetGameState()
                    }
                }

                IdleState -> {}
            }
        }
        // The dot is only ever shown here; it is cleared through chatMessageComp.resetDot during
        // resetGameState.
        viewModel.enterData.observe(this) {
            if (it.showDot) {
                binding.dotViewMessage.showView()
            }
        }
        // A null value is skipped; otherwise the room id becomes room_id together with the stored
        // token, and loading replaces whatever page the WebView had.
        viewModel.startData.observe(this) {
            if (it == null) return@observe
            getWebView().loadUrl(buildGameUrl(it.roomId.toString(), AppPref.token))
        }
        viewModel.gameEventLiveData.observeEvent(this) {
            showGameRecoverFailDialog(it)
        }

        // When enabled, a stopped track is started afresh as high-priority music in the GameTab
        // scene, otherwise it is resumed in that scene; when disabled, this branch only preloads
        // the track and does not stop it.
        soundViewModel.musicEnabledLiveData.observe(this) { enabled ->
            if (enabled) {
                val isReleased = soundManager().isSoundStopped(OblanexSound.BG.soundName)
                if (isReleased) {
                    soundManager().playSceneSound(
                        SoundScene.GameTab,
                        OblanexSound.BG.soundName, SoundType.MUSIC,
                        SoundPriority.HIGH, -1
                    )
                } else {
                    soundManager().playSoundInScene(SoundScene.GameTab, OblanexSound.BG.soundName)
                }
            } else {
                soundManager().preloadSound(OblanexSound.BG.soundName)
            }
        }
    }

    override fun bindViews(binding: OblanexActivityBinding) {
        // The launch intent is handled while views are bound; the touch listener returns true only
        // when it closed a panel, so other touches keep their normal handling.
        handleIntent(intent)
        binding.lContainer.setOnTouchListener { view, event ->
            handleTouchDismiss(view, event)
        }
    }

    /**
     * A loaded track is just resumed in the scene; an unloaded one is loaded and played on the
     * system media player, which the music-toggle path does not request.
     */
    private fun playBackgroundMusic() {
        val isLoaded = soundManager().isSoundLoaded(OblanexSound.BG.soundName)
        if (isLoaded) {
            soundManager().playSoundInScene(SoundScene.GameTab, OblanexSound.BG.soundName)
        } else {
            soundManager().playSceneSound(
                SoundScene.GameTab, OblanexSound.BG.soundName,
                SoundType.MUSIC, SoundPriority.HIGH, -1, PlayerType.SYSTEM_MEDIA
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, which restarts the track only while no page fragment is set, so
        // returning to a native page leaves the music off.
        soundManager().stopSound(OblanexSound.BG.soundName)
    }

    override fun onResume() {
        super.onResume()
        val fragment = currentFragment
        if (fragment == null) {
            playBackgroundMusic()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The visible page fragment gets the key first; back during a GamingState closes any
        // earlier exit dialog, tags a new one with the current time in milliseconds and consumes
        // the key, while every other key or state falls through to super.
        if (currentFragment?.onKeyDown(keyCode, event) == true) {
            return true
        }
        event?.let {
            if (it.keyCode == KeyEvent.KEYCODE_BACK && viewModel.currentGameState is GamingState) {
                // 在游戏进行中showOnlineExitGameDialog
                dismissPendingDialog()
                val id = System.currentTimeMillis()
                pendingGameId = id
                showOnlineExitGameDialog(id)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchOpData(opData: GameToNativeOpData) {
        super.dispatchOpData(opData)
        when (opData) {
            is ShowTrophyOpData -> {
                // Both position and size are required; if either is missing the request is dropped
                // without showing anything.
                val position = opData.position ?: return
                val size = opData.size ?: return
                trophyComp?.showAt(position, size)
            }

            else -> {}
        }
    }

    /**
     * Only result data is handled here, after the base class has seen the event.
     */
    override fun handleUiEvent(data: GameRoomData) {
        super.handleUiEvent(data)
        when (data) {
            is GameResultDialogData -> {
                showGameResult(data)
            }

            else -> {}
        }
    }

    /**
     * Same close-then-show sequence as the back key, but it uses the event's own id, so later
     * dismissals look up that tag.
     */
    override fun onWebViewEvent(data: ExitGameDialogData) {
        dismissPendingDialog()
        pendingGameId = data.id
        showOnlineExitGameDialog(data.id)
    }

    override fun onShowGameRule(data: ShowGameRuleOpData) {
        // Created reflectively through its no-argument constructor and shown with no arguments, so
        // the dialog can only rely on its own defaults.
        val dialog: BaseDialogFragment = OblanexRuleDialog::class.java.newInstance()
        dialog.arguments = null
        dialog.show(supportFragmentManager)
    }

    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        handleIntent(intent)
    }

    /**
     * The quick-text container is widened to the panel dimension before the click is forwarded;
     * toInt truncates, so 300.7 becomes 300.
     */
    override fun onEmotionClick(data: ClickEmotionOpData) {
        val emotionQuickText = binding.fcvEmotionQuickText
        val lpEmotionQuickText = emotionQuickText.layoutParams as ConstraintLayout.LayoutParams
        lpEmotionQuickText.width =
            ResourceUtils.getDimension(R.dimen.cocos_game_emotion_panel_width).toInt()
        emotionQuickText.layoutParams = lpEmotionQuickText
        quickChatComp?.onEmotionClick(data)
    }

    override fun onMessageClick(data: ClickMessageOpData) {
        chatMessageComp?.handleMessageClick(data)
    }

    /**
     * Checked in a fixed priority (quick chat, chat messages, trophy), and one touch closes only
     * the first open one; with none open it returns false.
     */
    private fun handleTouchDismiss(view: View, event: MotionEvent): Boolean {
        if (quickChatComp?.isQuickChatPanelShowing() == true) {
            // 快捷聊天面板显示中，消费该事件
            quickChatComp?.dismissQuickChatPanel()
            return true
        }
        if (chatMessageComp?.isChatFragmentShowing() == true) {
            chatMessageComp?.dismissChatFragment()
            return true
        }
        if (trophyComp?.isShown() == true) {
            trophyComp?.hide()
            return true
        }
        return false
    }

    private fun showGameResult(data: GameResultDialogData) {
        // The result is tied to whatever gameKey the view model holds at this moment.
        resultComp?.showGameResult(viewModel.gameKey, data)
    }

    /**
     * Closes the exit dialog and clears the view model, chat, bubbles, dot and pending result;
     * only MATCH returns to SINGLE_MATCH, and other types keep the current page.
     */
    private fun resetGameState() {
        dismissPendingDialog()
        viewModel.release()
        chatViewModel.resetChat()
        quickChatComp?.clearBubbles()
        chatMessageComp?.resetDot()
        resultComp?.dismissPendingResult()
        when (viewModel.currentGameType) {
            OblanexGameType.MATCH -> viewModel.postGamePage(OblanexGamePage.SINGLE_MATCH)
            else -> {}
        }
    }

    private fun showGameRecoverFailDialog(data: GameRecoverFailData) {
        // The dismiss listener runs regardless of which button was pressed, so this flag separates
        // restart from leaving; the dialog cannot be cancelled, forcing a choice.
        var clickPositive = false
        CommonDialog.Builder().setTitle(ResourceUtils.getString(R.string.common_tips))
            .setMessage(data.getReasonMessage()).setCancelable(false)
            .setPositiveText(ResourceUtils.getString(R.string.common_restart))
            .setNegativeText(ResourceUtils.getString(R.string.common_no))
            .setPositiveListener {
                clickPositive = true
                showPage(OblanexGamePage.CREATE_CONFIG)
            }
            .setNegativeListener {
                finish()
            }
            .setDismissListener {
                // A fresh scope not bound to the activity, so leaveGame is not cancelled when the
                // activity finishes; gameKey is read on the IO thread, and an empty key skips the
                // call.
                CoroutineScope(Dispatcher.io).launch {
                    val gameKey = viewModel.gameKey
                    if (gameKey.isNotEmpty()) {
                        OblanexModule.leaveGame(gameKey, false)
                    }
                }
                if (!clickPositive) {
                    this.finish()
                }
            }
            .show(supportFragmentManager)
    }

    private fun showPage(page: OblanexGamePage) {
        // page.init returning null means the page has no fragment, so the current one is removed;
        // commitAllowingStateLoss lets the swap happen even after state was saved, at the cost
        // that it may not survive restoration.
        val cur = currentFragment
        // 相同的Fragment不用重新加载
        if (cur?.tag == page.tag) return
        val fragment = page.init()
        if (fragment == null) {
            removeCurrentPage()
            return
        } else {
            currentFragment = fragment as? BaseFragment
            supportFragmentManager.beginTransaction()
                .replace(com.lanlatix.alrivio.oblanex.R.id.fcv, fragment, page.tag)
                .commitAllowingStateLoss()
        }
    }

    private fun removeCurrentPage() {
        // Does nothing when no page is set.
        val cur = currentFragment ?: return
        supportFragmentManager.beginTransaction().remove(cur).commitAllowingStateLoss()
        currentFragment = null
    }

    /**
     * Tagging the dialog with id.toString() lets dismissDialogFragment find it later; on confirm,
     * the result LiveData is observed with the activity as owner and finish follows immediately,
     * so a failure arriving after destruction is not toasted.
     */
    private fun showOnlineExitGameDialog(id: Long) {
        val msg = ResourceUtils.getString(R.string.zalvovo_exit_game_tip)
        CommonDialog.Builder()
            .setTitle(ResourceUtils.getString(R.string.common_tips))
            .setMessage(msg)
            .setPositiveText(ResourceUtils.getString(R.string.common_yes))
            .setNegativeText(ResourceUtils.getString(R.string.common_no))
            .setPositiveListener {
                viewModel.getActionResultLiveData(true).observe(this) {
                    Toaster.toastIfFailed(it)
                }
                finish()
            }
            .show(supportFragmentManager, id.toString())
    }

    private fun dismissDialogFragment(id: Long) {
        // Does nothing if no fragment has that tag or it is not a DialogFragment.
        val fragment = supportFragmentManager.findFragmentByTag(id.toString()) as? DialogFragment
        fragment?.dismissAllowingStateLoss()
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent just loads the bare game URL without changing the game type or showing a
        // page.
        if (intent == null) {
            getWebView().loadUrl(getGameUrl())
            return
        }
        // A missing extra falls back to the current type's value, and an unrecognised value makes
        // fromValue return null, so the current type is kept in both cases.
        val gameType =
            OblanexGameType.fromValue(intent.extraOrDefault("extra_game_type", viewModel.currentGameType.type))
                ?: viewModel.currentGameType
        viewModel.switchGameType(gameType)

        // Success only changes the page in MATCH mode; a coin shortage opens the game-coin
        // exchange dialog, other failures are toasted, and any other Resource state is ignored.
        fun createGame() {
            viewModel.createGame().observe(this) {
                when (it) {
                    is Resource.Success -> {
                        if (viewModel.currentGameType == OblanexGameType.MATCH) {
                            viewModel.postGamePage(OblanexGamePage.SINGLE_MATCH)
                        }
                    }

                    is Resource.Failure -> {
                        if (it.error is GameCoinNotSufficientError) {
                            WalletModule.showExchangeDialog(
                                supportFragmentManager, CommonThemeColor.WHITE,
                                Currency.GameCoins, null
                            )
                        } else {
                            Toaster.toastIfFailed(it)
                        }
                    }

                    else -> {}
                }
            }
        }

        // A missing extra means INITIATIVE; an unrecognised value yields null, and the null branch
        // below then shows no page and loads no URL.
        val gameFrom = OblanexGameFrom.fromValue(
            intent.extraOrDefault("extra_game_from", OblanexGameFrom.INITIATIVE.from)
        )
        // Passed to the view model before branching, so every entry path sees the saved player
        // info when present.
        val playerGameInfo = intent.getParcelableExtra<Parcelable>("extra_game_info") as? PlayerGameInfo
        playerGameInfo?.let { viewModel.onPlayerGameInfo(it) }
        when (gameFrom) {
            OblanexGameFrom.INITIATIVE -> {
                // 主动进入游戏，加载游戏创建页
                showPage(OblanexGamePage.CREATE_CONFIG)
                getWebView().loadUrl(getGameUrl())
            }

            // Recovery reuses the channel both as the first two start parameters and as room_id,
            // with the current account as uid; without saved info only the bare URL is loaded.
            OblanexGameFrom.ABNORMAL_BACK -> {
                // 异常返回：游戏正在进行中，恢复游戏，加载游戏
                showPage(OblanexGamePage.GAME_START)
                if (playerGameInfo != null) {
                    viewModel.enterGame(
                        GameStartParams(
                            playerGameInfo.channel,
                            playerGameInfo.channel.toString(),
                            playerGameInfo.gameId,
                            AccountModule.getUid(),
                            playerGameInfo.gameMeta,
                            playerGameInfo.players,
                            playerGameInfo.configInfo,
                            creatorUid = playerGameInfo.creatorUid
                        )
                    )
                    getWebView().loadUrl(buildGameUrl(playerGameInfo.channel.toString(), AppPref.token))
                } else {
                    getWebView().loadUrl(getGameUrl())
                }
            }

            // No page is shown and no URL is loaded in this branch; everything here follows from
            // the creation result.
            OblanexGameFrom.START_GAME_FROM_GUIDE, OblanexGameFrom.NEW_USER_REWARD -> {
                // 新人有礼：创建游戏
                createGame()
            }

            null -> {}
        }
    }

    private fun dismissPendingDialog() {
        // Nothing to dismiss until an exit dialog has been shown.
        pendingGameId?.run {
            dismissDialogFragment(this)
        }
    }

    /**
     * For channel 123 this gives getGameUrl()?app_id=…&room_id=123&token=…&language=…&extra=…. Only
     * extra is URL-encoded. It carries JSON with http_url, ws_url and top, where top is the status
     * bar height in quotes.
     */
    private fun buildGameUrl(channel: String, token: String): String {
        // Language and status bar height are read at call time, so each build reflects the current
        // settings.
        return "${getGameUrl()}?app_id=${appId()}" +
                "&room_id=${channel}" +
                "&token=${token}" +
                "&language=${App.get().languageManager.getLanguageCode()}" +
                "&extra=${
                    TextUtil.urlEncode("{\"http_url\":\"${httpUrl()}\",\"ws_url\":\"${webSocketUrl()}\",\"top\":\"${statusBarHeight()}\"}")
                }"
    }

    private fun appId(): String = "YOUR_APP_ID"

    private fun httpUrl(): String =
        if (!AppHolder.isDebug()) {
            "https://${App.get().networkService.getBaseUrl().extractHost()}"
        } else {
            "http://${App.get().networkService.getBaseUrl().extractHost()}:5001"
        }

    /**
     * Release passes the fixed wss address through replaceUrlWithGoodHost; debug builds a ws
     * address on the base host at port 5100.
     */
    private fun webSocketUrl(): String =
        if (!AppHolder.isDebug()) {
            App.get().networkService.replaceUrlWithGoodHost("wss://game-ws.example")
        } else {
            "ws://${App.get().networkService.getBaseUrl().extractHost()}:5100"
        }

    private fun statusBarHeight(): Int {
        // Read anew each time a URL is built and placed, quoted, in the top field of extra.
        return StatusBarUtil.getStatusBarHeight(this)
    }
}
