/*
 * Runs a Ludo game inside a Cocos web view. It turns launch intent extras into view model settings
 * and picks which page fragment to show. Intent handling starts from bindViews and onHandleIntent,
 * and onPostSetup subscribes to view model live data for page changes, game state, the unread dot,
 * kick notices and player info. One page fragment sits in container fcv and is tracked by
 * currentFragment. The exit and result dialogs are tagged with Long ids kept in fields, so
 * resetGame and later dialogs can find and dismiss them, while chat emotion and message clicks are
 * forwarded to the chat components built in onPreInit.
 */
package com.lanlatix.alrivio.newludo

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import app.chat.MessageOpListener
import app.zalvovo.ExitGameDialogData
import app.zalvovo.GamePlayersInfo
import app.zalvovo.GameRoomData
import app.zalvovo.GameStartParams
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.ext.booleanExtra
import com.lanlatix.frame.ext.intExtra
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.zalvovo.BaseCocosWebGameActivity
import com.lanlatix.alrivio.zalvovo.chat.component.ZalvoVoChatMessageComp
import com.lanlatix.alrivio.zalvovo.chat.component.ZalvoVoQuickChatComp
import com.lanlatix.alrivio.zalvovo.chat.viewmodel.ZalvoVoChatMessageViewModel
import com.lanlatix.alrivio.zalvovo.data.ClickEmotionOpData
import com.lanlatix.alrivio.zalvovo.data.ClickMessageOpData
import com.lanlatix.alrivio.zalvovo.data.CocosRoomType
import com.lanlatix.alrivio.zalvovo.data.PlayerGameInfo
import com.lanlatix.alrivio.zalvovo.web.ZalvoVoWebView
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.newludo.data.LudoGameFrom
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.newludo.data.LudoMagicMode
import com.lanlatix.alrivio.module.newludo.data.LudoPlayerCount
import com.lanlatix.alrivio.newludo.data.LudoGamePage
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import com.lanlatix.alrivio.ui.home.util.dirPathWithSeparator as getGameDirPathWithSeparator
import kotlin.LazyThreadSafetyMode
import ludo.binding.ActivityLudoBinding
import com.lanlatix.alrivio.module.newludo.data.ErrorState
import com.lanlatix.alrivio.module.newludo.data.IdleState
import com.lanlatix.alrivio.module.newludo.data.LoadingState
import com.lanlatix.alrivio.module.newludo.data.NetworkErrorState
import com.lanlatix.alrivio.module.newludo.data.GamingState as RetryState
import com.lanlatix.frame.base.Resource

class LudoActivity : BaseCocosWebGameActivity<LudoViewModel, ActivityLudoBinding>(), MessageOpListener {

    /**
     * Inflated once on first use, so inflateBinding, containerView, getWebView and onPreInit all
     * share the same view instances; NONE skips synchronization, so access is expected from a
     * single thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLudoBinding.inflate(layoutInflater)
    }

    override fun getGameInfo(): Game = Game.LUDO

    /**
     * The directory path already ends with a separator, so index.html is appended directly and the
     * page loads from local files.
     */
    override fun getGameUrl(): String = "file://${getGameDirPathWithSeparator(Game.LUDO)}index.html"

    override val viewModel: LudoViewModel by viewModels()

    private val chatViewModel: ZalvoVoChatMessageViewModel by viewModels()

    private var quickChat: ZalvoVoQuickChatComp? = null

    private var chatMessage: ZalvoVoChatMessageComp? = null

    /**
     * Written only by the getPlayersInfo observer and holds the latest value emitted.
     */
    private var ludoState: GamePlayersInfo? = null

    override fun inflateBinding(): ActivityLudoBinding = binding

    override fun bindViews(viewBinding: ActivityLudoBinding) {
        handleIntent(intent)
        // A touch that closes a chat panel is consumed here and does not reach the container
        // below.
        viewBinding.lContainer.setOnTouchListener { view, event ->
            handleTouchDismiss(view, event)
        }
    }

    /**
     * Closes at most one panel per touch, checking the quick chat panel before the chat fragment,
     * and returns true only when something was dismissed.
     */
    private fun handleTouchDismiss(view: View, event: MotionEvent): Boolean {
        if (quickChat?.isQuickChatPanelShowing() == true) {
            quickChat?.dismissQuickChatPanel()
            return true
        }
        if (chatMessage?.isChatFragmentShowing() == true) {
            chatMessage?.dismissChatFragment()
            return true
        }
        return false
    }

    override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        handleIntent(intent)
    }

    /**
     * Compared by tag in showPage to skip reloading the page already shown; it is null after
     * removeCurrentFragment.
     */
    private var currentFragment: BaseFragment? = null

    /**
     * Each numeric extra defaults to the view model's current value, and a null fromValue result
     * keeps the current setting, so an intent with missing or unknown extras leaves earlier
     * choices in place.
     */
    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            return
        }
        val joinCode = intent.getStringExtra("extra_join_code")
        // type stays nullable because the ACCEPT_INVITATION branch below switches on the raw
        // parsed value, not the fallback stored in the view model.
        val type = LudoGameType.fromValue(intent.intExtra("extra_game_type", viewModel.getGameType().type))
        viewModel.setGameType(type ?: viewModel.getGameType())
        val from = LudoGameFrom.fromValue(intent.intExtra("extra_game_from", LudoGameFrom.INITIATIVE.from))
        val mode = LudoGameMode.fromValue(intent.intExtra("extra_game_mode", viewModel.getGameMode().mode))
        if (mode != null) {
            viewModel.setGameMode(mode)
        }
        val magic = LudoMagicMode.fromValue(intent.intExtra("extra_game_magic", viewModel.magicMode.mode))
        if (magic != null) {
            viewModel.setMagicMode(magic)
        }
        // The restored state is applied before the player count and bet extras, so those setters
        // run after restoreGameState.
        val gameInfo = intent.getParcelableExtra<Parcelable>("extra_game_info") as? PlayerGameInfo
        gameInfo?.let { viewModel.restoreGameState(it) }

        val playerCount = LudoPlayerCount.fromValue(intent.intExtra("extra_game_player_count", viewModel.getPlayerCount().count))
        if (playerCount != null) {
            viewModel.setPlayerCount(playerCount)
        }

        // The bet is stored against the mode that holds after the mode extra above was applied.
        val betCoinsCount = intent.intExtra("extra_game_bet_coins_count", viewModel.getCurrentValue())
        viewModel.setModeValue(viewModel.getGameMode(), betCoinsCount)
        val isStartNow = intent.booleanExtra("extra_game_start", false)

        // A null or unlisted source shows no page here, and ACCEPT_INVITATION opens a page only
        // for MATCH.
        when (from) {
            LudoGameFrom.INITIATIVE -> showPage(LudoGamePage.CREATE_CONFIG)
            LudoGameFrom.ACCEPT_INVITATION -> {
                when (type) {
                    LudoGameType.MATCH -> showPage(LudoGamePage.SINGLE_MATCH)
                    else -> {}
                }
            }
            LudoGameFrom.SHARE_LINK -> {
                showPage(LudoGamePage.CREATE_CONFIG)
            }
            LudoGameFrom.NEW_USER_REWARD -> {
                observeCreateGame()
            }
            // Used to resume an interrupted game: roomId and gameUid both come from the saved
            // channel, and re-entry happens only when the intent carried a PlayerGameInfo.
            LudoGameFrom.ABNORMAL_BACK -> {
                showPage(LudoGamePage.GAME_START)
                gameInfo?.let {
                    viewModel.enterGame(
                        GameStartParams(
                            roomId = it.channel,
                            gameUid = it.channel.toString(),
                            gameId = it.gameId,
                            uid = AccountModule.getUid(),
                            gameMeta = it.gameMeta,
                            players = it.players,
                            config = it.configInfo,
                            creatorUid = it.creatorUid
                        )
                    )
                }
            }
            else -> {}
        }
        // Joining and immediate creation run after the page dispatch, whatever the source value
        // was.
        if (joinCode != null) {
            joinGame(joinCode)
        }
        if (isStartNow) {
            observeCreateGame()
        }
    }


    override fun onPreSetup() {
        super.onPreSetup()

    }

    /**
     * The dialog cannot be cancelled or closed by touching outside it, so confirming, which
     * finishes the activity, is the only way out.
     */
    private fun showBeKickedDialog() {
        CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .message(ResourceUtils.getString(R.string.ludo_be_kicked_tip))
            .positiveButton(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ok))
            .cancelable(false)
            .onConfirm {
                finish()
            }
            .canceledOnTouchOutside(false)
            .show(supportFragmentManager)
    }

    override fun onPostSetup() {
        super.onPostSetup()
        // Page changes requested by the view model go through showPage, so a repeat of the current
        // page is ignored.
        viewModel.getPageLiveData().observe(this) {
            showPage(it)
        }
        viewModel.getGameStateLiveData().observe(this) {
            when(it) {
                is LoadingState -> {}
                // Both error states tear down the session the same way the non-delayed retry state
                // does.
                NetworkErrorState, ErrorState -> {
                    resetGame()
                }
                IdleState -> {}
                is RetryState -> {
                    if (it.needDelayGameStart) {
                        // 重试
                        viewModel.updatePage(LudoGamePage.GAME)
                    } else {
                        // 退出游戏
                        resetGame()
                    }
                }
            }
        }
        viewModel.getEnterDataLiveData().observe(this) {
            // The dot is only shown here; nothing in this observer hides it.
            if (it.showDot) {
                binding.dotViewMessage.show()
            }
        }
        // Every emission of this signal is treated as being kicked and ends with the activity
        // finishing once the user confirms.
        viewModel.getRefreshSignal().observe(this) {
            showBeKickedDialog()
        }

        viewModel.getPlayersInfo().observe(this) {
            ludoState = it
        }
    }

    /**
     * Dialogs are dismissed before the view model is released, so no dialog is left over from the
     * old game, and chat history, bubbles and the unread dot are cleared too. Only MATCH games go
     * back to the SINGLE_MATCH page; other types keep whatever page is current.
     */
    private fun resetGame() {
        dismissResultDialog()
        dismissExitDialog()
        viewModel.release()
        chatViewModel.resetChat()
        quickChat?.clearBubbles()
        chatMessage?.resetDot()
        when (viewModel.getGameType()) {
            LudoGameType.MATCH -> viewModel.updatePage(LudoGamePage.SINGLE_MATCH)
            else -> {}
        }
    }

    override val containerView: View
        get() = binding.vSafe

    override fun getWebView(): ZalvoVoWebView = binding.webView

    /**
     * Both chat components are bound to this activity's views and the game view model, and attach
     * is called right after each is built.
     */
    override fun onPreInit() {
        super.onPreInit()
        quickChat = ZalvoVoQuickChatComp(
            this,
            rootView = binding.webView,
            ivEmotion = binding.ivEmotion,
            fcvEmotionQuickText = binding.fcvEmotionQuickText,
            lContainer = binding.lContainer,
            game = getGameInfo(),
            cocosRoomType = CocosRoomType.GAME_ROOM,
            viewModel
        )
        quickChat?.attach()

        chatMessage = ZalvoVoChatMessageComp(
            this,
            binding.ivMessage,
            binding.dotViewMessage,
            binding.fcvChatMessage,
            viewModel,
        )
        chatMessage?.attach()
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // Runs after the base pre-create step so router-provided fields are injected before later
        // setup reads them.
        Router.inject(this)
    }

    /**
     * Holds the fragment tag of the latest exit dialog, either a current-time value from the back
     * key or the id sent by the web view.
     */
    private var exitDialogId: Long? = null

    private var resultDialogId: Long? = null

    private fun dismissDialogFragment(id: Long) {
        // The lookup uses the same string tag passed to show; if the dialog is already gone the
        // cast yields null and nothing happens.
        val dialog = supportFragmentManager.findFragmentByTag(id.toString()) as? DialogFragment
        dialog?.dismissAllowingStateLoss()
    }

    private fun dismissExitDialog() {
        exitDialogId?.let {
            dismissDialogFragment(it)
        }
    }

    private fun dismissResultDialog() {
        resultDialogId?.let {
            dismissDialogFragment(it)
        }
    }

    private fun showPage(page: LudoGamePage) {
        // Pages are told apart only by tag, so asking for the page already shown does nothing, and
        // a page whose init returns null clears the container.
        if (currentFragment?.tag == page.tag) return
        val fragment = page.init()
        if (fragment == null) {
            removeCurrentFragment()
            return
        }
        currentFragment = fragment as? BaseFragment
        // replace drops whatever fragment was in fcv, and commitAllowingStateLoss lets the switch
        // happen even after the activity state was saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fcv, fragment, page.tag)
            .commitAllowingStateLoss()
    }

    private fun removeCurrentFragment() {
        currentFragment?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        currentFragment = null
    }

    override fun onEmotionClick(data: ClickEmotionOpData) {
        quickChat?.onEmotionClick(data)
    }

    override fun onMessageClick(data: ClickMessageOpData) {
        chatMessage?.handleMessageClick(data)
    }

    /**
     * The current page fragment gets the key first. Back is always consumed, but an exit dialog
     * opens only when the view model is not loading; pressing back twice dismisses the first
     * dialog and shows a new one under a fresh time-based tag.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val handleFragmentBack = currentFragment?.onKeyDown(keyCode, event) ?: false
        if (handleFragmentBack) return true
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!viewModel.isLoading()) {
                dismissExitDialog()
                val id = System.currentTimeMillis()
                exitDialogId = id
                showOnlineExitGameDialog(id)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The id becomes the dialog's fragment tag so dismissExitDialog can find it later.
     */
    private fun showOnlineExitGameDialog(id: Long) {
        val tipMsg = ResourceUtils.getString(com.lanlatix.alrivio.R.string.zalvovo_exit_game_tip)
        CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .message(tipMsg)
            .positiveButton(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
            .negativeButton(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            .onConfirm {
                // The result observer is registered before finish so a failed action can still be
                // reported by toast.
                viewModel
                    .getActionResultLiveData(true)
                    .observe(this) { res ->
                        Toaster.toastIfFailed(res)
                    }
                finish()
            }
            .show(supportFragmentManager, "$id")
    }

    /**
     * A successful join needs no action here; only failures are reported.
     */
    private fun joinGame(joinCode: String) {
        val joinCodeLiveData = viewModel.joinGame(joinCode)
        joinCodeLiveData.observe(this) { res ->
            when (res) {
                is Resource.Success -> {
                }

                is Resource.Failure -> {
                    Toaster.toastIfFailed(res)
                }

                else -> {}
            }
        }
    }

    /**
     * On success, only MATCH games move to the SINGLE_MATCH page.
     */
    private fun observeCreateGame() {
        viewModel.createGame().observe(this) {
            when (it) {
                is Resource.Success -> {
                    when (viewModel.getGameType()) {
                        LudoGameType.MATCH -> viewModel.updatePage(LudoGamePage.SINGLE_MATCH)
                        else -> {}
                    }
                }

                is Resource.Failure -> {
                    Toaster.toastIfFailed(it)
                }
                else -> {}
            }
        }
    }

    /**
     * Only result dialog data is handled after the base class has processed the event.
     */
    override fun handleUiEvent(data: GameRoomData) {
        super.handleUiEvent(data)
        when (data) {
            is GameResultDialogData -> {
                showGameResultDialog(data)
            }
        }
    }

    /**
     * The web view supplies its own id, which replaces any exit dialog already shown.
     */
    override fun onWebViewEvent(data: ExitGameDialogData) {
        dismissExitDialog()
        exitDialogId = data.id
        showOnlineExitGameDialog(data.id)
    }

    /**
     * Ignored until the game is ready. Any earlier result dialog is dismissed first, and while
     * loading, the current local game record is deleted before the result is shown.
     */
    private fun showGameResultDialog(data: GameResultDialogData) {
        if (!viewModel.isGameReady()) return
        dismissResultDialog()
        resultDialogId = data.id
        if (viewModel.isLoading()) {
            val record = viewModel.getCurrentRecord()
            if (record != null) {
                viewModel.deleteLocalGameRecord(record)
            }
        }
        // The fragment comes from the router path; if none is created, nothing is shown, but
        // resultDialogId has already been updated.
        val fragment = Router.createFragment("/newludo/game_result") as BaseDialogFragment?
        if (fragment != null) {
            val args = Bundle().also {
                it.putInt("extra_start_room_type", CocosRoomType.GAME_ROOM.type)
                it.putParcelable("extra_result_data", data)
            }
            fragment.arguments = args
            // The tag matches resultDialogId so dismissResultDialog can find this dialog later.
            fragment.show(supportFragmentManager, data.id.toString())
        }
    }
}
