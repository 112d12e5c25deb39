/*
 * Runs a web-engine game screen. It swaps page fragments in the fcv container to follow the view
 * model's current page and game state, and wires quick-chat, chat-message and result components
 * around the web view. The launch intent sets the game type and picks one of three entry paths: a
 * fresh config page, resuming a game from saved player info, or creating a match straight away.
 * Observers registered in onPostSetup drive page changes and resets. Exit-confirmation dialogs are
 * tagged with a Long kept in gameId, so a newer dialog first dismisses the older one.
 */
package com.lanlatix.alrivio.ralsatra

import android.content.Intent
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import app.chat.MessageOpListener
import app.zalvovo.ExitGameDialogData
import app.zalvovo.GameRoomData
import app.zalvovo.GameStartParams
import com.lanlatix.frame.ext.extraOrDefault
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.ralsatra.comp.RalsatraResultComp
import com.lanlatix.alrivio.ralsatra.data.RalsatraGamePage
import com.lanlatix.alrivio.ralsatra.viewmodel.RalsatraViewModel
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
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameFrom
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameType
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.home.util.dirPathWithSeparator
import ralsatra.ui.binding.ActivityRalsatraBinding
import app.ralsatra.state.ErrorState
import app.ralsatra.state.GamingState
import app.ralsatra.state.InitState
import app.ralsatra.state.NoneState
import app.ralsatra.state.WaitingState
import kotlin.LazyThreadSafetyMode
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.Toaster
import app.webconfig.WebUrlConfig

class RalsatraActivity : BaseCocosWebGameActivity<RalsatraViewModel, ActivityRalsatraBinding>(), MessageOpListener {

    /**
     * Created on first access on the main thread; inflateBinding returns this same instance, so
     * the base class and this class share one inflated layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRalsatraBinding.inflate(layoutInflater) }

    override val viewModel by viewModels<RalsatraViewModel>()
    private val chatViewModel by viewModels<ZalvoVoChatMessageViewModel>()

    /**
     * The three components are created in onPreInit and stay null before that, which is why every
     * call on them uses a safe call.
     */
    private var quickChatComp: ZalvoVoQuickChatComp? = null
    private var chatMessageComp: ZalvoVoChatMessageComp? = null
    private var resultComp: RalsatraResultComp? = null

    /**
     * Holds the page fragment last put into fcv. showGamePage compares its tag to skip re-adding
     * the same page, and onKeyDown forwards keys to it first. If a page's fragment is not a
     * BaseFragment, this is null.
     */
    private var currentFragment: BaseFragment? = null

    /**
     * Holds the tag of the most recently shown exit dialog, not a game identifier; it stays null
     * until the first dialog appears.
     */
    private var gameId: Long? = null

    override fun onPreCreate() {
        super.onPreCreate()
        Router.inject(this)
    }

    override fun inflateBinding(): ActivityRalsatraBinding = binding

    override fun onPreInit() {
        super.onPreInit()
        quickChatComp = ZalvoVoQuickChatComp(this, binding.webView, binding.ivEmotion, binding.fcvEmotionQuickText, binding.lContainer, Game.RALSATRA, CocosRoomType.GAME_ROOM, viewModel).apply { attach() }
        chatMessageComp = ZalvoVoChatMessageComp(this, binding.ivMessage, binding.dotViewMessage, binding.fcvChatMessage, viewModel).apply { attach() }
        resultComp = RalsatraResultComp(this).apply { attach() }
    }

    override fun bindViews(viewBinding: ActivityRalsatraBinding) {
        handleIntent(intent)
        // A touch on the container closes an open quick-chat panel first, otherwise an open chat
        // fragment, and consumes the touch. It returns false when neither is open, so the touch is
        // handled normally.
        viewBinding.lContainer.setOnTouchListener { v, _ ->
            if (quickChatComp?.isQuickChatPanelShowing() == true) {
                quickChatComp?.dismissQuickChatPanel()
                true
            } else if (chatMessageComp?.isChatFragmentShowing() == true) {
                chatMessageComp?.dismissChatFragment()
                true
            } else {
                false
            }
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        // New intents go through the same parsing as the first launch, so a relaunch can switch
        // the game type and the page.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        intent ?: return
        // A missing extra falls back to the current type's value. An unknown value makes fromValue
        // return null, so the current type is kept either way.
        val gameType = RalsatraGameType.fromValue(intent.extraOrDefault("extra_game_type", viewModel.getCurrentGameType().type)) ?: viewModel.getCurrentGameType()
        viewModel.setGameType(gameType)
        // Without this extra the launch counts as INITIATIVE and shows the config page. A value
        // that maps to nothing falls through to the empty else branch.
        val gameFrom = RalsatraGameFrom.fromValue(intent.extraOrDefault("extra_game_from", RalsatraGameFrom.INITIATIVE.from))
        // The as? cast yields null for any other Parcelable, so neither the view model nor the
        // resume path receives info.
        val playerGameInfo = intent.getParcelableExtra<Parcelable>("extra_game_info") as? PlayerGameInfo
        playerGameInfo?.let { viewModel.onPlayerGameInfo(it) }
        when(gameFrom) {
            RalsatraGameFrom.INITIATIVE -> {
                showGamePage(RalsatraGamePage.CREATE_CONFIG)
            }
            RalsatraGameFrom.ABNORMAL_BACK -> {
                // The start page is shown even without player info, but enterGame runs only when
                // info exists. The channel serves as the numeric room id, and its string form as
                // the game uid.
                showGamePage(RalsatraGamePage.GAME_START)
                playerGameInfo?.let {
                    val startParams = GameStartParams(
                        roomId = it.channel,
                        gameUid = it.channel.toString(),
                        gameId = it.gameId,
                        uid = AccountModule.getUid(),
                        gameMeta = it.gameMeta,
                        players = it.players,
                        config = it.configInfo,
                        creatorUid = it.creatorUid,
                    )
                    viewModel.enterGame(startParams)
                }
            }
            RalsatraGameFrom.NEW_USER_REWARD -> {
                // The single-match page is shown before the game is created, so a later
                // SINGLE_MATCH post finds the same tag and does not rebuild it.
                showGamePage(RalsatraGamePage.SINGLE_MATCH)
                createGame()
            }
            else -> {}
        }
    }

    private fun createGame() {
        // Observed with the activity's lifecycle. Success moves MATCH games to SINGLE_MATCH,
        // failure shows a toast, and any other Resource state is ignored.
        viewModel.createGame().observe(this) {
            if (it is Resource.Success) {
                when (viewModel.getCurrentGameType()) {
                    RalsatraGameType.MATCH -> viewModel.setGamePage(RalsatraGamePage.SINGLE_MATCH)
                    else -> {}
                }
            } else if (it is Resource.Failure) {
                Toaster.toastIfFailed(it)
            }
        }
    }

    override fun onPostSetup() {
        super.onPostSetup()
        viewModel.getGamePageLiveData().observe(this) { page ->
            showGamePage(page)
        }
        // Waiting, Error and a GamingState not reported by the engine all reset the game. A
        // GamingState from the engine switches to the GAME page.
        viewModel.getGameStateLiveData().observe(this) { gameState ->
            when(gameState) {
                is InitState -> {}
                WaitingState -> resetGame()
                ErrorState -> resetGame()
                NoneState -> {}
                is GamingState -> {
                    if (gameState.fromEngine) {
                        viewModel.setGamePage(RalsatraGamePage.GAME)
                    } else {
                        resetGame()
                    }
                }
            }
        }
        viewModel.getEnterGameLiveData().observe(this) {
            // The message dot is only ever shown here. Hiding it is left to resetDot in resetGame.
            if (it.showDot) {
                binding.dotViewMessage.show()
            }
        }
        viewModel.gameEventLiveData.observe(this) {
            handleGameRecoverFail(it)
        }
    }

    private fun removeCurrentFragment() {
        currentFragment?.let {
            // commitAllowingStateLoss lets removal happen even after the activity state is saved.
            // The field is cleared whether or not a fragment existed.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        currentFragment = null
    }

    private fun showGamePage(page: RalsatraGamePage) {
        // Repeated posts of the same page return here, so the fragment and its state are kept
        // instead of being replaced.
        if (currentFragment?.tag == page.tag) {
            return
        }
        val fragment = page.init()

        // A page whose init returns null leaves the container empty.
        if (fragment == null) {
            removeCurrentFragment()
        } else {
            currentFragment = fragment as? BaseFragment
            // Passing page.tag is what lets the check above match on the next call.
            supportFragmentManager.beginTransaction().replace(com.lanlatix.alrivio.ralsatra.R.id.fcv, fragment, page.tag).commitAllowingStateLoss()
        }
    }

    override fun getGameInfo(): Game = Game.RALSATRA

    override fun getGameUrl(): String {
        return "file://" + dirPathWithSeparator(Game.RALSATRA) + "index.html"
    }

    override fun getWebView(): ZalvoVoWebView = binding.webView

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The current page fragment gets the key first; if it returns true, neither the back
        // handling nor the base class sees it.
        if (currentFragment?.onKeyDown(keyCode, event) == true) return true
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back during a game asks for confirmation instead of leaving. The dialog's tag is
            // stored in gameId, so dismissExitDialog can find and dismiss it later.
            if (viewModel.getGameState() is GamingState) {
                dismissExitDialog()
                val tag = System.currentTimeMillis()
                gameId = tag
                showOnlineExitGameDialog(tag)
                return true
            }
        }
        // Outside a game, or for non-back keys, the base activity handles the key.
        return super.onKeyDown(keyCode, event)
    }

    override fun onEmotionClick(data: ClickEmotionOpData) {
        // The quick-text panel is widened to the emotion panel size before the component handles
        // the click.
        binding.fcvEmotionQuickText.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = ResourceUtils.getDimension(R.dimen.cocos_game_emotion_panel_width).toInt()
        }
        quickChatComp?.onEmotionClick(data)
    }

    override fun onShowGameRule(data: ShowGameRuleOpData) {
        // Opens the rules page in the full-screen web route.
        Router.open(this, "/web/full_screen")
            .putExtra("extra_url", WebUrlConfig.ralsatraRuleUrl)
            .start()
    }

    override fun onMessageClick(data: ClickMessageOpData) {
        chatMessageComp?.handleMessageClick(data)
    }

    override val containerView: View get() = binding.vSafe

    override fun handleUiEvent(data: GameRoomData) {
        // The base class handles the event first; only result data additionally opens the result
        // dialog.
        super.handleUiEvent(data)
        if (data is GameResultDialogData) {
            showGameResult(data)
        }
    }

    private fun showGameResult(data: GameResultDialogData) {
        // gameKey from the view model goes along with the result so the component can relate the
        // dialog to the current game.
        resultComp?.onGameResult(viewModel.gameKey, data)
    }

    override fun onWebViewEvent(data: ExitGameDialogData) {
        // An exit request from the web view replaces any open exit dialog with one tagged by
        // data.id.
        dismissExitDialog()
        gameId = data.id
        showOnlineExitGameDialog(data.id)
    }

    private fun showOnlineExitGameDialog(gameId: Long) {
        val exitTip = ResourceUtils.getString(R.string.zalvovo_exit_game_tip)
        CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(R.string.common_tips))
            .message(exitTip)
            .positiveText(ResourceUtils.getString(R.string.common_yes))
            .negativeText(ResourceUtils.getString(R.string.common_no))
            .onPositive {
                // Confirming starts the action with true, and its failure is shown as a toast. The
                // activity finishes right away without waiting for the result.
                viewModel.getActionResultLiveData(true).observe(this@RalsatraActivity) {
                    Toaster.toastIfFailed(it)
                }
                this@RalsatraActivity.finish()
            }
            .show(supportFragmentManager, gameId.toString())
    }

    private fun dismissDialogFragment(gameId: Long) {
        (supportFragmentManager.findFragmentByTag(gameId.toString()) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private fun dismissExitDialog() {
        gameId?.let {
            dismissDialogFragment(it)
        }
    }

    private fun resetGame() {
        // The exit dialog is closed first so a pending confirmation cannot act on a game being
        // torn down. Then the view model, chat, bubbles, dot and result dialog are cleared, and
        // MATCH games return to the single-match page.
        dismissExitDialog()
        viewModel.release()
        chatViewModel.resetChat()
        quickChatComp?.clearBubbles()
        chatMessageComp?.resetDot()
        resultComp?.dismissCurrentDialog()
        when (viewModel.getCurrentGameType()) {
            RalsatraGameType.MATCH -> {
                viewModel.setGamePage(RalsatraGamePage.SINGLE_MATCH)
            }
            else -> {}
        }
    }

    private fun handleGameRecoverFail(data: GameRecoverFailData) {
        // Closing the dialog without restarting leaves the game
        var clickPositive = false
        // The dialog cannot be cancelled, so it closes only through one of its two buttons.
        CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(R.string.common_tips))
            .message(data.getReasonMessage())
            .cancelable(false)
            .positiveText(ResourceUtils.getString(R.string.common_restart))
            .negativeText(ResourceUtils.getString(R.string.common_no))
            .onPositive {
                // Setting the flag keeps the dismiss handler from finishing the activity when
                // restart is chosen. Restart returns to the config page.
                clickPositive = true
                showGamePage(RalsatraGamePage.CREATE_CONFIG)
            }
            .onNegative {
                finish()
            }
            .onDismiss {
                if (!clickPositive) {
                    finish()
                }
            }
            .show(supportFragmentManager)
    }

}
