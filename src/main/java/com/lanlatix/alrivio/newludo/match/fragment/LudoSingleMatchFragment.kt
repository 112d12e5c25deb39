package com.lanlatix.alrivio.newludo.match.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import sound.setSoundClickListener
import app.coins.CoinCollectComponent
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.zalvovo.data.CocosInGamingError
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.commonui.fresco.AvatarView
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoMatchStatus
import com.lanlatix.alrivio.module.newludo.data.LudoPlayerCount
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.newludo.R
import com.lanlatix.alrivio.newludo.data.LudoGamePage
import com.lanlatix.alrivio.newludo.databinding.FragmentLudoSingleMatchBinding
import com.lanlatix.alrivio.newludo.match.component.BetsCountCoinsComp
import com.lanlatix.alrivio.newludo.match.view.SingleMatchingView
import com.lanlatix.alrivio.newludo.viewmodel.LudoViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.simpleLazy
import user.profile.DecorService
import app.zalvovo.GamePlayersInfo
import game.player.GamePlayerActionListener
import com.lanlatix.alrivio.module.newludo.data.GamingState as RetryState
import app.view.ResourceUtils
import app.toast2.Toaster

/**
 * Waiting screen for a single Ludo match: it shows up to four player slots, lets the user cancel
 * while matching, and on join data plays a coin animation before entering the game.
 */
class LudoSingleMatchFragment : BaseFragment(R.layout.fragment_ludo_single_match), GamePlayerActionListener {

    companion object {
        fun newInstance(): LudoSingleMatchFragment = LudoSingleMatchFragment()
    }

    /**
     * The binding is valid only while the fragment's view exists, so it is read only from view
     * callbacks and observers tied to viewLifecycleOwner.
     */
    private val binding: FragmentLudoSingleMatchBinding by viewBinding(FragmentLudoSingleMatchBinding::bind)
    /**
     * activityViewModels gives this fragment the same LudoViewModel as its host activity, so
     * updatePage and enterGame act on state shared beyond this screen.
     */
    private val ludoViewModel by activityViewModels<LudoViewModel>()
    /**
     * Nullable: when no service is returned, getAvatarFrame does nothing and its callback is never
     * invoked.
     */
    private val userDecorViewModel: DecorService? by simpleLazy {
        ProfileModule.getFollowViewModel(requireActivity())
    }
    /**
     * Maps slot index (0 to 3) to its view; a player index with no entry is silently skipped by
     * the ?. lookups below.
     */
    private val matchingViewMap = hashMapOf<Int, SingleMatchingView>()

    override fun initComponents() {
        super.initComponents()
        // Attached but not kept; only the coin-collect component is needed later.
        BetsCountCoinsComp(this, binding.layoutBetsCountCoins).attach()
        // Stored because the join-data observer needs it; if it were null there, collectCoins
        // would be skipped and enterGame would never run.
        coinsCollectAnimComp = CoinCollectComponent(this, binding.layoutCoinsCollectAnim).also {
            it.attach()
        }
    }

    override fun initViews() {
        super.initViews()
        // Two-stop gradient: white at position 0.0 blending into the second color at 1.0.
        binding.tvTitle.setGradient(
            listOf(
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white),
                ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF968)
            ),
            listOf(0.0f, 1.0f)
        )
        showTitle(ludoViewModel.getGameMode())
        // The close button is shown on START and hidden on SUCCESS, so cancelling is possible only
        // while a match is in progress.
        binding.ivClose.setSoundClickListener {
            cancelMatching()
        }
        // Slot order follows the player list order used by showPlayers and the join-data observer.
        matchingViewMap[0] = binding.matchingViews.matchingView1
        matchingViewMap[1] = binding.matchingViews.matchingView2
        matchingViewMap[2] = binding.matchingViews.matchingView3
        matchingViewMap[3] = binding.matchingViews.matchingView4
        // Every slot reports avatar, mic and frame requests back to this fragment.
        matchingViewMap.forEach { entry ->
            entry.value.listener = this
        }
    }

    override fun loadData() {
        super.loadData()
        // For example, with a two-player count only slots 0 and 1 stay visible.
        if (ludoViewModel.getPlayerCount() == LudoPlayerCount.PLAYER_4) {
            binding.matchingViews.matchingView3.show()
            binding.matchingViews.matchingView4.show()
        } else {
            binding.matchingViews.matchingView3.hide()
            binding.matchingViews.matchingView4.hide()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        ludoViewModel.getPlayersInfo().observe(viewLifecycleOwner) { playersInfo ->
            showPlayers(playersInfo)
        }
        ludoViewModel.getMatchStatusLiveData().observe(viewLifecycleOwner) {
            // Only START, SUCCESS and FAILED are handled; any other status leaves the screen
            // unchanged.
            when(it) {
                LudoMatchStatus.START -> onMatchStart()
                LudoMatchStatus.SUCCESS -> onMatchSuccess()
                LudoMatchStatus.FAILED -> onMatchFailed()
                else -> {}
            }
        }
        // A null emission is ignored, so no animation or game entry happens for it.
        ludoViewModel.getJoinDataLiveData().observe(viewLifecycleOwner) { data ->
            if (data == null) return@observe
            // Empty seats are removed first, so avatars are taken from the first N slots by
            // position: three real players pick slots 0, 1 and 2 as coin targets.
            val players = ludoViewModel.getCurrentPlayerList().filter { !it.isEmpty() }
            val avatarViews = arrayListOf<AvatarView>()
            players.forEachIndexed { index, _ ->
                matchingViewMap[index]?.avatarView?.let {
                    avatarViews.add(it)
                }
            }
            // Fly coins from the bets counter to the matched players' avatars, then enter the game
            coinsCollectAnimComp?.collectCoins({
                // Game entry happens only in the animation's completion callback, after the coins
                // have landed.
                ludoViewModel.enterGame(data)
            }, binding.layoutBetsCountCoins.betsCountLayout, *avatarViews.toTypedArray())
        }
    }

    private fun cancelMatching() {
        // A GamingState means the user is already in a game, so the exit prompt replaces the
        // cancel request.
        val state = ludoViewModel.getGameStateOrDefault()
        if (state is RetryState) {
            showGamingExitTip(state.gameId)
            return
        }
        // Success returns to the config page. An in-game failure with a non-empty game id opens
        // the exit prompt; with an empty or non-string id it only toasts and stays here. Any other
        // failure toasts and returns to config. Other Resource states are ignored.
        ludoViewModel.cancelSingleMatch().observe(viewLifecycleOwner) { response ->
            if (response is Resource.Success) {
                ludoViewModel.updatePage(LudoGamePage.CREATE_CONFIG)
            } else if (response is Resource.Failure) {
                val error = response.error
                if (error is CocosInGamingError) {
                    val gameId = error.data as? String
                    if (gameId.isNullOrEmpty()) {
                        Toaster.toastResult(response)
                    } else {
                        showGamingExitTip(gameId)
                    }
                } else {
                    Toaster.toastResult(response)
                    ludoViewModel.updatePage(LudoGamePage.CREATE_CONFIG)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed so the default back handling never runs here; it cancels
        // only when the close button is visible, and does nothing once the fragment is no longer
        // alive.
        return if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isAlive) return true
            val ivClose = binding.ivClose
            if (ivClose.visibility == View.VISIBLE) {
                cancelMatching()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun showTitle(mode: LudoGameMode) {
        // The when covers all three modes, so adding a mode requires a title here.
        val strRes = when(mode) {
            LudoGameMode.CLASSIC -> R.string.ludo_classic_mode
            LudoGameMode.QUICK -> R.string.ludo_quick_mode
            LudoGameMode.SURVIVE -> R.string.ludo_survive_mode
        }
        binding.tvTitle.setText(ResourceUtils.getString(strRes))
    }

    /**
     * Player i goes to slot i; players beyond index 3 have no slot and are not shown.
     */
    private fun showPlayers(r: GamePlayersInfo) {
        val gameType = ludoViewModel.getGameType()
        r.players.forEachIndexed { index, info ->
            matchingViewMap[index]?.updatePlayer(gameType, info)
        }
    }

    private fun onMatchStart() {
        binding.ivClose.show()
    }

    private fun onMatchSuccess() {
        binding.ivClose.hide()
    }

    private fun onMatchFailed() {
        // After the toast the user is sent back to the config page to start again.
        Toaster.toastResource(R.string.ludo_match_failed)
        ludoViewModel.updatePage(LudoGamePage.CREATE_CONFIG)
    }

    private fun showGamingExitTip(gameId: String) {
        // Not cancelable, so the user must choose; "no" just closes the dialog and leaves matching
        // in place, while "yes" exits the given game under the current team code and then returns
        // to config.
        CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .message(ResourceUtils.getString(com.lanlatix.alrivio.R.string.zalvovo_exit_game_tip))
            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
            .negativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            .onPositive {
                ludoViewModel.exitGame(ludoViewModel.getTeamCode(), gameId, false)
                ludoViewModel.updatePage(LudoGamePage.CREATE_CONFIG)
            }
            .cancelable(false)
            .show(childFragmentManager)
    }

    /**
     * Assigned in initComponents; stays null until then.
     */
    private var coinsCollectAnimComp: CoinCollectComponent? = null

    override fun onAvatarClick(uid: Long) {
        // The route lookup may yield null, in which case the click has no effect.
        val dialog = Router.getFragment("/room/room_member_info") as BottomDialogFragment?
        if (dialog != null) {
            val bundle = Bundle()
            // The dialog reads the user id and the source from these two argument keys.
            bundle.putLong("extra_uid", uid)
            bundle.putSerializable(
                "extra_source",
                MemberInfoDialogSource.ZalvoVo
            )
            dialog.arguments = bundle
            dialog.show(childFragmentManager)
        }
    }

    override fun onMicClick(uid: Long) {
        super.onMicClick(uid)
    }

    override fun isIAmCreator(): Boolean {
        return super.isIAmCreator()
    }

    override fun getAvatarFrame(
        uid: Long,
        callback: (Resource<DecorItem?>) -> Unit
    ) {
        // The callback runs for each emission while the view lifecycle is active, not just once.
        userDecorViewModel?.getDecoration(uid, DecorType.AVATAR_FRAME, true)
            ?.observe(viewLifecycleOwner) {
                callback(it)
            }
    }
}
