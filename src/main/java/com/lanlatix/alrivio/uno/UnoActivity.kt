/*
 * Runs the UNO game screen. A web view loads the bundled index.html for Game.UNO, and native
 * fragment pages are swapped into one container above it. Launch intents set the game type and the
 * entry path. After that, the view model's page LiveData drives showPage, and its game state
 * LiveData either resets the game or moves to the game page. Background music follows the page
 * shown and the lifecycle, and each exit dialog is tagged with a Long id kept in dialogId so a
 * later dialog or a reset can close it.
 */
package com.lanlatix.alrivio.uno

import android.content.Intent
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.chat.MessageOpListener
import app.zalvovo.ExitGameDialogData
import app.zalvovo.GameRoomData
import app.zalvovo.GameStartParams
import app.toast2.Toaster
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig
import com.lanlatix.frame.ext.intExtra
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.commonui.BaseFragment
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
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.zalvovo.data.ShowGameRuleOpData
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameFrom
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.sound.data.UnoSound
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.uno.data.UnoGameFrom
import com.lanlatix.alrivio.module.uno.data.UnoGameType
import com.lanlatix.alrivio.sound.GameTabSoundViewModel
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.alrivio.ui.home.util.dirPathWithSeparator
import com.lanlatix.alrivio.uno.comp.UnoResultComp
import com.lanlatix.alrivio.uno.data.UnoGamePage
import com.lanlatix.alrivio.uno.dialog.UnoGameDialog
import com.lanlatix.alrivio.uno.viewmodel.UnoViewModel
import uno.EndedState
import uno.GamingState
import uno.IdleState
import uno.InitState
import uno.ReadyState
import kotlin.LazyThreadSafetyMode
import com.lanlatix.frame.base.Resource
import uno.ui.UnoActivityBinding

class UnoActivity :
    BaseCocosWebGameActivity<UnoViewModel, UnoActivityBinding>(),
    MessageOpListener {

    /**
     * Built on first access. inflateBinding, containerView and getWebView all read this one
     * instance, so they refer to the same views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        UnoActivityBinding.inflate(layoutInflater)
    }

    override val viewModel by viewModels<UnoViewModel>()

    private val soundViewModel by viewModels<GameTabSoundViewModel>()

    private val chatMessageViewModel by viewModels<ZalvoVoChatMessageViewModel>()

    private var quickChatComp: ZalvoVoQuickChatComp? = null
    private var chatMessageComp: ZalvoVoChatMessageComp? = null
    private var resultComp: UnoResultComp? = null

    /**
     * Fragment last placed by showPage. Its tag drives the duplicate check in showPage and the
     * music rule in onResume, and onKeyDown forwards keys to it. It becomes null after
     * removeCurrentFragment, or when the new fragment is not a BaseFragment.
     */
    private var currentFragment: BaseFragment? = null

    override fun getGameInfo(): Game {
        return Game.UNO
    }

    override fun getGameUrl(): String {
        // The directory path is joined straight to "index.html", so it must end with a separator.
        // Otherwise the file name would merge into the last folder name.
        return "file://" + dirPathWithSeparator(Game.UNO) + "index.html"
    }

    override val containerView: View
        get() = binding.vSafe

    override fun getWebView(): ZalvoVoWebView = binding.webView

    /**
     * Tag of the exit dialog most recently shown. It is stored as a Long and used as
     * id.toString(). It is not cleared on dismissal, so a stale id just finds no fragment and
     * nothing happens.
     */
    private var dialogId: Long? = null

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun inflateBinding() = binding

    override fun bindViews(viewBinding: UnoActivityBinding) {
        // Handles the launch intent here; onHandleIntent applies the same logic to later intents
        // delivered to this activity.
        handleIntent(intent)

        // The listener returns true only when it closed a panel, so that touch is consumed; other
        // touches pass on.
        viewBinding.lContainer.setOnTouchListener(::handleOutsideTouch)
    }

    // A touch on the container first closes an open quick chat panel or chat list.
    private fun handleOutsideTouch(v: View?, event: MotionEvent?): Boolean {
        if (quickChatComp?.isQuickChatPanelShowing() == true) {
            quickChatComp?.dismissQuickChatPanel()
            return true
        } else if (chatMessageComp?.isChatFragmentShowing() == true) {
            chatMessageComp?.dismissChatFragment()
            return true
        }
        return false
    }

    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val gameTypeVal = intent.intExtra("extra_game_type", viewModel.getGameType().type)
        val gameType = UnoGameType.fromValue(gameTypeVal)
        viewModel.loadConfigForType(gameType ?: viewModel.getGameType())

        // The default comes from RalsatraGameFrom.INITIATIVE.from. A value UnoGameFrom cannot
        // parse reaches the else branch, and then no page is shown.
        val gameFromVal = intent.intExtra("extra_game_from", RalsatraGameFrom.INITIATIVE.from)
        val gameFrom = UnoGameFrom.fromValue(gameFromVal)
        // Any extra that is not a PlayerGameInfo becomes null here, so applyGameInfo and the game
        // re-entry below are skipped.
        val gameInfo = intent.getParcelableExtra<Parcelable>("extra_game_info") as? PlayerGameInfo
        if (gameInfo != null) {
            viewModel.applyGameInfo(gameInfo)
        }
        when (gameFrom) {
            UnoGameFrom.INITIATIVE -> showPage(UnoGamePage.CREATE_CONFIG)
            // Resumes an interrupted game on the start page. The channel is passed both as a
            // number and as a string, and the current account uid is used as the player. Without
            // gameInfo, only the page and the music change.
            UnoGameFrom.ABNORMAL_BACK -> {
                showPage(UnoGamePage.GAME_START)
                playBgMusic()
                if (gameInfo != null) {
                    viewModel.enterGame(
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
                }
            }
            // Shows the match page first, then creates a game right away without waiting for any
            // user input.
            UnoGameFrom.NEW_USER_REWARD -> {
                showPage(UnoGamePage.GAME_MATCH)
                createGame()
            }
            else -> {}
        }
    }

    private fun createGame() {
        // Each call adds a new observer tied to this activity. Success moves to the match page
        // only for MATCH games, Failure shows a toast, and any other Resource state is ignored.
        viewModel.createGame().observe(this) {
            if (it is Resource.Success) {
                when(viewModel.getGameType()) {
                    UnoGameType.MATCH -> viewModel.navigateTo(UnoGamePage.GAME_MATCH)
                    else -> {}
                }
            } else if (it is Resource.Failure) {
                Toaster.toastIfFailed(it)
            }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        // Both chat components are attached here, in onInitViews. Until then, the touch handler
        // and resetGame see null and skip them.
        quickChatComp =
            ZalvoVoQuickChatComp(this, binding.webView, binding.ivEmotion, binding.fcvEmotionQuickText, binding.lContainer, Game.UNO, CocosRoomType.GAME_ROOM, viewModel).apply { attach() }
        chatMessageComp =
            ZalvoVoChatMessageComp(this, binding.ivMessage, binding.dotViewMessage, binding.fcvChatMessage, viewModel).apply { attach() }
        resultComp = UnoResultComp(this).apply { attach() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Every page emission goes through showPage, which drops repeats of the current tag.
        viewModel.getPageLiveData().observe(this) {
            showPage(it)
        }
        // EndedState and ReadyState reset the game. GamingState moves to the game page only when
        // it comes from the engine, and otherwise resets. Init and Idle do nothing.
        viewModel.getGameStateLiveData().observe(this) {
            when(it) {
                is InitState -> {}
                EndedState -> resetGame()
                ReadyState -> resetGame()
                is GamingState -> {
                    if (it.fromEngine) {
                        viewModel.navigateTo(UnoGamePage.GAME)
                    } else {
                        resetGame()
                    }
                }
                IdleState -> {

                }
            }
        }
        viewModel.getStartGameDataLiveData().observe(this) {
            // The dot is only shown here. It is cleared by chatMessageComp.resetDot in resetGame.
            if (it.showDot) {
                binding.dotViewMessage.showView()
            }
        }
        viewModel.gameEventLiveData.observeEvent(this) {
            handleGameRecoverFail(it)
        }
        // When music is enabled and the sound is ready, it starts as looping MUSIC at HIGH
        // priority with -1. When it is not ready, it is started through the scene. When music is
        // disabled, the sound is only preloaded.
        soundViewModel.musicEnabledLiveData.observe(this) {
            if (it) {
                if (soundManager().isSoundReady(UnoSound.BG.soundName)) {
                    soundManager().playSceneSound(SoundScene.GameTab, UnoSound.BG.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
                } else {
                    soundManager().playSoundInScene(SoundScene.GameTab, UnoSound.BG.soundName)
                }
            } else {
                soundManager().preloadSound(UnoSound.BG.soundName)
            }
        }
    }

    /**
     * Closes the exit dialog before releasing the view model. It then clears the chat state,
     * bubbles, dot and result dialog. MATCH games return to the match page so a new match can
     * start.
     */
    private fun resetGame() {
        dismissCurrentDialog()
        viewModel.release()
        chatMessageViewModel.resetChat()
        quickChatComp?.clearBubbles()
        chatMessageComp?.resetDot()
        resultComp?.dismissCurrentDialog()
        when (viewModel.getGameType()) {
            UnoGameType.MATCH -> viewModel.navigateTo(UnoGamePage.GAME_MATCH)
            else -> {}
        }
    }

    fun showGameResult(data: GameResultDialogData) {
        // Passes the view model's gameKey along with the result so the result component can tie
        // the dialog to this game.
        resultComp?.handleGameResult(viewModel.gameKey, data)
    }

    override fun onEmotionClick(data: ClickEmotionOpData) {
        quickChatComp?.onEmotionClick(data)
    }

    override fun onShowGameRule(data: ShowGameRuleOpData) {
        Router.build(this, "/web/full_screen").withString("extra_url", WebUrlConfig.unoRuleUrl).start()
    }

    override fun onMessageClick(data: ClickMessageOpData) {
        chatMessageComp?.handleMessageClick(data)
    }

    override fun handleUiEvent(data: GameRoomData) {
        super.handleUiEvent(data)
        // super runs first; only GameResultDialogData gets extra handling, which opens the result
        // dialog.
        when (data) {
            is GameResultDialogData -> showGameResult(data)
            else -> {}
        }
    }

    private fun showPage(page: UnoGamePage) {
        // With no current fragment, the left side is null, so any page with a non-null tag goes
        // on. A repeated page returns before any music or fragment work.
        if (currentFragment?.tag == page.tag) {
            return
        }
        val tag = page.tag
        // The match and config pages only preload the music; every other page starts it. onResume
        // uses the same rule.
        if (tag == UnoGamePage.GAME_MATCH.tag || tag == UnoGamePage.CREATE_CONFIG.tag) {
            soundManager().preloadSound(UnoSound.BG.soundName)
        } else {
            playBgMusic()
        }
        val newFragment = page.init.invoke()
        // A page whose init returns no fragment empties the container instead of showing a page.
        if (newFragment == null) {
            removeCurrentFragment()
            return
        }
        // A fragment that is not a BaseFragment is still added, but currentFragment becomes null.
        // Later duplicate checks and key forwarding then miss it.
        currentFragment = newFragment as? BaseFragment
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fcv, newFragment, page.tag)
            // Allows state loss so that LiveData-driven page changes do not throw after
            // onSaveInstanceState. Such a change may be lost on restore.
            commitAllowingStateLoss()
        }
    }

    private fun removeCurrentFragment() {
        if (currentFragment != null) {
            supportFragmentManager.beginTransaction().apply {
                remove(currentFragment!!)
                commitAllowingStateLoss()
            }
        }
        currentFragment = null
    }

    override fun onWebViewEvent(data: ExitGameDialogData) {
        // Closes any earlier exit dialog, then uses the id supplied by the web view as the new
        // dialog's tag.
        dismissCurrentDialog()
        dialogId = data.id
        showOnlineExitGameDialog(data.id)
    }

    private fun dismissCurrentDialog() {
        dialogId?.let { dismissDialogFragment(it) }
    }

    private fun showOnlineExitGameDialog(id: Long) {
        val message = ResourceUtils.getString(com.lanlatix.alrivio.R.string.zalvovo_exit_game_tip)
        UnoGameDialog.Builder()
            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .message(message)
            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
            .negativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            .onPositive {
                // The result observer is registered, and then finish() runs at once without
                // waiting for the result.
                viewModel.getActionResultLiveData(true).observe(this) { liveDataResult ->
                    Toaster.toastIfFailed(liveDataResult)
                }
                finish()
            }
            .show(supportFragmentManager, id.toString())
    }

    private fun dismissDialogFragment(id: Long) {
        val fragment = supportFragmentManager.findFragmentByTag(id.toString())
        // A missing tag, or a fragment that is not a DialogFragment, leaves nothing to dismiss.
        val dialogFragment = fragment as? DialogFragment
        dialogFragment?.dismissAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        // A null currentFragment passes both checks, so the music starts when no page is tracked.
        if (currentFragment?.tag != UnoGamePage.CREATE_CONFIG.tag &&
            currentFragment?.tag != UnoGamePage.GAME_MATCH.tag) {
            playBgMusic()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the music whenever the activity leaves the foreground. onResume restarts it where
        // the page allows.
        soundManager().stopSound(UnoSound.BG.soundName)
    }

    private fun playBgMusic() {
        // A loaded sound is played through the scene. Otherwise it starts as looping MUSIC with
        // HIGH priority and -1.
        if (soundManager().isSoundLoaded(UnoSound.BG.soundName)) {
            soundManager().playSoundInScene(SoundScene.GameTab, UnoSound.BG.soundName)
        } else {
            soundManager().playSceneSound(SoundScene.GameTab, UnoSound.BG.soundName, SoundType.MUSIC, SoundPriority.HIGH, -1)
        }
    }

    private fun handleGameRecoverFail(data: GameRecoverFailData) {
        // Dismissing the dialog closes the activity unless restart was chosen.
        var clickPositive = false
        CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .message(data.getReasonMessage())
            .cancelable(false)
            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_restart))
            .negativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            .onPositive {
                clickPositive = true
                showPage(UnoGamePage.CREATE_CONFIG)
            }
            .onNegative { finish() }
            .onDismiss {
                if (!clickPositive) {
                    finish()
                }
            }
            .show(supportFragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls resumeAll after super when the activity is destroyed.
        soundManager().resumeAll()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The current fragment gets the key first. Back during GamingState opens the exit dialog
        // and consumes the key; every other case falls through to super.
        if (currentFragment?.onKeyDown(keyCode, event) == true) {
            return true
        } else if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewModel.getGameState() is GamingState) {
                // The current time serves as the dialog tag. It is stored in dialogId, so
                // dismissCurrentDialog and resetGame can close this dialog.
                dismissCurrentDialog()
                val id = System.currentTimeMillis()
                dialogId = id
                showOnlineExitGameDialog(id)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
