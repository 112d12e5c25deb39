/*
 * Drives the single-match waiting screen. It fills two player slots from the view model and lets
 * the user cancel matching through the close button or the back key. When a non-null exit-game
 * value arrives, it plays a coin-collect animation before asking the view model to enter the game.
 * Match status events show or hide the close button, which also decides whether back cancels. A
 * successful cancel, a match failure or a confirmed game exit returns the page to CREATE_CONFIG
 * through the shared ralsatraViewModel. As the CarromGameHost, it opens member info on avatar
 * clicks and fetches avatar frames.
 */
package com.lanlatix.alrivio.ralsatra.fragment

import android.os.Bundle
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import sound.setSoundClickListener
import app.coins.CoinCollectComponent
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.ralsatra.R
import com.lanlatix.alrivio.ralsatra.comp.MatchTitleComp
import com.lanlatix.alrivio.ralsatra.data.RalsatraGamePage
import com.lanlatix.alrivio.ralsatra.databinding.FragmentRalsatraSingleMatchBinding
import com.lanlatix.alrivio.ralsatra.view.SingleMatchingView
import com.lanlatix.alrivio.zalvovo.data.CocosInGamingError
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraMatchStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import user.profile.DecorService
import app.zalvovo.GamePlayersInfo
import app.profile.frame.RoomMicListener as CarromGameHost
import app.ralsatra.state.GamingState
import app.view.ResourceUtils
import app.toast2.Toaster

class RalsatraSingleMatchFragment : BaseRalsatraFragment(R.layout.fragment_ralsatra_single_match), CarromGameHost {
    private val binding by viewBinding { FragmentRalsatraSingleMatchBinding.bind(it) }
    private var coinsCollectComp: CoinCollectComponent? = null
    /**
     * requireActivity throws if the fragment is detached when this block is evaluated.
     */
    private val userDecorViewModel: DecorService? by LazyFactory.create {
        ProfileModule.getFollowViewModel(requireActivity())
    }
    /**
     * Maps a slot index to its view. Only keys 0 and 1 are filled, in initViews.
     */
    private val matchingViewMap = HashMap<Int, SingleMatchingView>()

    override fun initComponents() {
        super.initComponents()
        MatchTitleComp(this, binding.vMatchingTitle).attach()
        // Kept in a field because the exit-game observer needs it later; while it is null, that
        // observer does nothing.
        coinsCollectComp = CoinCollectComponent(this, binding.vCoinsCollect).apply { attach() }
    }

    override fun initViews() {
        super.initViews()
        binding.ivClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Pushes the close button below the status bar, or uses 0 when no activity is
            // attached.
            topMargin = activity?.let { ScreenUtils.getStatusBarHeight(it) } ?: 0
        }
        binding.ivClose.setSoundClickListener {
            cancelMatching()
        }
        matchingViewMap[0] = binding.vMatching.matchingView1
        matchingViewMap[1] = binding.vMatching.matchingView2
        // Assigns this fragment to `l` on every slot view registered above. Views added to the map
        // afterwards would not get it.
        matchingViewMap.entries.forEach { entry ->
            entry.value.l = this
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        ralsatraViewModel.let {
            it.getPayersInfoLiveData().observeEvent(viewLifecycleOwner) { data: GamePlayersInfo -> showPlayers(data) }
            // Statuses other than START, SUCCESS and FAILED are ignored.
            it.getMatchStatusLiveData().observeEvent(viewLifecycleOwner) { status ->
                when (status) {
                    RalsatraMatchStatus.START -> onMatchStart()
                    RalsatraMatchStatus.SUCCESS -> onMatchSuccess()
                    RalsatraMatchStatus.FAILED -> onMatchFailed()
                    else -> {}
                }
            }
            it.getExitGameLiveData().observe(viewLifecycleOwner) {
                if (it == null) return@observe
                // The lambda is the first argument and carries the enterGame call. If
                // coinsCollectComp is null, the game is never entered from here.
                coinsCollectComp?.collectCoins(
                    {
                        ralsatraViewModel.enterGame(it)
                    },
                    binding.vMatchingTitle.coinIcon,
                    binding.vMatching.matchingView1.avatarView,
                    binding.vMatching.matchingView2.avatarView
                )
            }
        }
    }

    private fun cancelMatching() {
        // During a running game, the user is asked to exit that game instead of a cancel request
        // being sent.
        ralsatraViewModel.getGameState().let {
            if (it is GamingState) {
                showGamingExitTip(it.gameId)
            } else {
                val liveData = ralsatraViewModel.cancelSingleMatch()
                // Each call observes a fresh LiveData. Non-success, non-failure results are
                // ignored.
                liveData.observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Resource.Success -> ralsatraViewModel.setGamePage(RalsatraGamePage.CREATE_CONFIG)
                        is Resource.Failure -> {
                            // An in-game error whose data is a non-empty String, e.g. a game id,
                            // prompts the exit dialog. An empty string or non-String data only
                            // toasts, and the page stays here.
                            if (result.error is CocosInGamingError) {
                                (result.error.data as? String)?.let { gameId ->
                                    if (gameId.isNotEmpty()) showGamingExitTip(gameId) else Toaster.toastResult(result)
                                } ?: Toaster.toastResult(result)
                            } else {
                                Toaster.toastResult(result)
                                // Any other failure still leaves the matching page after the
                                // toast.
                                ralsatraViewModel.setGamePage(RalsatraGamePage.CREATE_CONFIG)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onMatchFailed() {
        Toaster.toastResource(R.string.ralsatra_match_failed)
        ralsatraViewModel.setGamePage(RalsatraGamePage.CREATE_CONFIG)
    }

    private fun onMatchStart() {
        // A visible close button is what lets the back key cancel matching.
        binding.ivClose.show()
    }

    private fun onMatchSuccess() {
        // Hiding it after success makes back a no-op, so a found match cannot be cancelled.
        binding.ivClose.hide()
    }

    private fun showPlayers(data: GamePlayersInfo) {
        val gameType = ralsatraViewModel.getCurrentGameType()
        // Player i goes to slot i. Players past index 1 have no slot and are skipped.
        data.players.forEachIndexed { i, player ->
            matchingViewMap[i]?.bindPlayer(gameType, player)
        }
    }

    override fun onRalsatraKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Reads the code from the event rather than the keyCode parameter. Back is consumed even
        // when nothing is cancelled; all other keys are passed on.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isAlive()) {
                return true
            }
            if (binding.ivClose.isVisible) cancelMatching()
            return true
        }
        return false
    }

    override fun onMicClick(uid: Long) {
        super.onMicClick(uid)
    }

    override fun isIAmCreator(): Boolean = super.isIAmCreator()

    override fun onAvatarClick(uid: Long) {
        // A null route result shows nothing. A non-null fragment of another type throws
        // ClassCastException at the cast.
        val fragment = Router.getFragment("/room/room_member_info") as BottomDialogFragment?
        fragment?.let {
            it.arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
            }
            it.show(childFragmentManager)
        }
    }

    override fun getAvatarFrame(uid: Long, callback: (Resource<DecorItem?>) -> Unit) {
        // If the decor service is null, the callback is never invoked. Otherwise it runs for every
        // emission while the view lifecycle is active.
        userDecorViewModel?.getDecoration(uid, DecorType.AVATAR_FRAME, true)?.observe(viewLifecycleOwner) {
            callback(it)
        }
    }

    companion object {
        fun newInstance(): RalsatraSingleMatchFragment = RalsatraSingleMatchFragment()
    }

    private fun showGamingExitTip(gameId: String) {
        CommonDialog.Builder().setTitle(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .setBodyText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.zalvovo_exit_game_tip))
            .setPositiveButton(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
            .setNegativeButton(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            .setOnPositiveClick {
                // Exits using the current team code and the given game id, then returns to
                // configuration. The negative button has no handler, so declining keeps the
                // matching screen.
                ralsatraViewModel.exitGame(ralsatraViewModel.getTeamCode(), gameId, false)
                ralsatraViewModel.setGamePage(RalsatraGamePage.CREATE_CONFIG)
            }.cancelOutside(false).show(childFragmentManager)
    }
}
