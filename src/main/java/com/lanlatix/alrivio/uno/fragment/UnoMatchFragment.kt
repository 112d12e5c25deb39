/*
 * Drives the UNO matchmaking screen: it fills up to four player slots, rotates a tip text while
 * resumed, and reacts to match events from the shared unoViewModel. START shows the close button,
 * SUCCESS hides it, and FAILED returns to the config page. When room data arrives, a coin-collect
 * animation runs across the four avatars and the title coin icon, and only when it completes does
 * the game get entered. Cancelling first checks for a running game and otherwise asks the view
 * model to cancel, turning failures into a toast or an exit prompt.
 */
package com.lanlatix.alrivio.uno.fragment

import android.os.Bundle
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.removeCallbacks as removeOnMain
import com.lanlatix.frame.util.runOnUiThreadDelayed as runOnMainDelayed
import com.lanlatix.alrivio.zalvovo.data.CocosInGamingError
import com.lanlatix.alrivio.commonui.ext.makeGone
import com.lanlatix.alrivio.commonui.ext.makeVisible
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.alrivio.module.uno.data.UnoMatchStatus
import com.lanlatix.alrivio.uno.R
import com.lanlatix.alrivio.uno.comp.MatchTitleComp
import com.lanlatix.alrivio.uno.data.UnoGamePage
import uno.ui.UnoMatchingBinding as FragmentUnoMatchBinding
import com.lanlatix.alrivio.uno.dialog.UnoGameDialog
import com.lanlatix.alrivio.uno.view.SingleMatchingView
import app.coins.CoinCollectComponent
import app.zalvovo.GamePlayersInfo
import app.toast2.Toaster
import app.view.ResourceUtils
import sound.click.setSoundClickListener
import uno.GamingState
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy as lazyLoad
import app.profile.frame.RoomMicListener
import kotlin.random.Random

class UnoMatchFragment : BaseUnoFragment(R.layout.fragment_uno_match), RoomMicListener {

    private val binding by ViewBindingDelegates.viewBinding(this, FragmentUnoMatchBinding::bind)
    private val userDecorViewModel by lazyLoad { ProfileModule.getFollowViewModel(requireActivity()) }

    private var coinsCollectComp: CoinCollectComponent? = null

    /**
     * Keys 0 to 3 are slot indexes matching the order of the players list; a player at index 4 or
     * above has no slot and is skipped by the safe call in showPlayers.
     */
    private val matchingViewMap = HashMap<Int, SingleMatchingView>()

    /**
     * The five strings are resolved once, when the fragment instance is constructed.
     */
    private val matchTips = listOf<String>(
        ResourceUtils.getString(R.string.uno_match_tips_1),
        ResourceUtils.getString(R.string.uno_match_tips_2),
        ResourceUtils.getString(R.string.uno_match_tips_3),
        ResourceUtils.getString(R.string.uno_match_tips_4),
        ResourceUtils.getString(R.string.uno_match_tips_5),
    )
    private var matchTipsIndex = 0

    private val playNextTipsRunnable =  Runnable {
        playNextMatchTips()
    }
    /**
     * The next tip is chosen by stepping a random 1 to 9 places forward, modulo the five tips. For
     * example, from index 2 a step of 8 gives 10 % 5 = 0. A step of 5 lands back on the same tip,
     * so the index is then bumped by one. The method then reschedules itself, so the loop runs
     * until its callback is removed.
     */
    private fun playNextMatchTips() {
        // Ends the loop once the view binding is gone, so a late callback never touches a
        // destroyed view.
        if (!isViewBindingValid())return
        var index = (matchTipsIndex + Random.nextInt(1, 10)) % matchTips.size
        // 避免连续显示同一条提示
        if (index == matchTipsIndex) {
            index = (index + 1) % matchTips.size
        }
        matchTipsIndex = index
        binding.tvTips.text = matchTips.getOrNull(index) ?: ""
        runOnMainDelayed(playNextTipsRunnable, PLAY_NEXT_TIPS)
    }

    override fun onResume() {
        super.onResume()
        // Any pending callback is removed before restarting, so repeated resumes never run two
        // rotation loops at once.
        removeOnMain(playNextTipsRunnable)
        playNextMatchTips()
    }

    override fun onPause() {
        super.onPause()
        // Stops rotation while hidden; onDestroyView removes the callback again as a guard.
        removeOnMain(playNextTipsRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeOnMain(playNextTipsRunnable)
    }

    override fun initComponents() {
        super.initComponents()
        MatchTitleComp(this, binding.vMatchingTitle).attach()
        coinsCollectComp = CoinCollectComponent(this, binding.vCoinsCollect).apply { attach() }
    }

    override fun initViews() {
        super.initViews()
        // Pushes the close button below the status bar, with a zero margin when no activity is
        // attached.
        binding.ivClose.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = activity?.let { ScreenUtils.getStatusBarHeight(it) } ?: 0
        }
        binding.ivClose.setSoundClickListener {
            cancelMatching()
        }
        matchingViewMap[0] = binding.vMatchingView.matchingView1
        matchingViewMap[1] = binding.vMatchingView.matchingView2
        matchingViewMap[2] = binding.vMatchingView.matchingView3
        matchingViewMap[3] = binding.vMatchingView.matchingView4
        // Every slot reports avatar clicks, frame lookups and mic clicks back to this fragment.
        matchingViewMap.forEach {
            it.value.listener = this
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        unoViewModel.apply {
            getPayersInfoLiveData().observeEvent(viewLifecycleOwner, Observer {
                // 显示匹配界面
                showPlayers(it)
            })
            getMatchStatusLiveData().observeEvent(viewLifecycleOwner, Observer {
                when (it) {
                    UnoMatchStatus.START -> onMatchStart() // 开始匹配
                    UnoMatchStatus.SUCCESS -> onMatchSuccess() // 匹配成功
                    UnoMatchStatus.FAILED -> onMatchFailed() // 无人匹配，匹配失败
                    else -> {}
                }
            })

            // 收到开局数据后播放金币收集动画
            getRoomDataLiveData().observe(viewLifecycleOwner, Observer {
                // Null room data is ignored. enterGame is passed as the completion callback, so
                // the game page opens only after the animation; if the component is null, nothing
                // happens.
                if (it != null) {
                    coinsCollectComp?.collectCoins(
                        { unoViewModel.enterGame(it) },
                        binding.vMatchingTitle.ivCoins,
                        binding.vMatchingView.matchingView1.avatarView,
                        binding.vMatchingView.matchingView2.avatarView,
                        binding.vMatchingView.matchingView3.avatarView,
                        binding.vMatchingView.matchingView4.avatarView
                    )
                }
            })
        }
    }

    /**
     * A back press is always consumed, so it never closes the screen. It cancels only while the
     * close button is visible, which is after START and before SUCCESS. Other keys and a null
     * event return false.
     */
    override fun onUnoKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event == null) return false
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the key without touching the binding when the fragment is no longer alive.
            if (!isFragmentAlive()) return true
            if (binding.ivClose.isVisible) {
                cancelMatching()
            }
            return true
        }
        return false
    }

    override fun isIAmCreator(): Boolean {
        return super.isIAmCreator()
    }

    private fun onMatchStart() {
        makeVisible(binding.ivClose)
    }

    private fun onMatchSuccess() {
        makeGone(binding.ivClose)
    }

    private fun onMatchFailed() {
        // Reached when nobody was matched; the user is sent back to the config page after the
        // toast.
        Toaster.toastResource(R.string.uno_match_failed)
        unoViewModel.navigateTo(UnoGamePage.CREATE_CONFIG)
    }

    /**
     * 显示匹配信息
     */
    private fun showPlayers(players: GamePlayersInfo) {
        val gameType = unoViewModel.getGameType()
        players.players.forEachIndexed { index, player ->
            matchingViewMap[index]?.updatePlayer(gameType, player)
        }
    }

    /**
     * 取消匹配
     */
    private fun cancelMatching() {
        // When already in a game, the user is offered to exit that game instead of cancelling the
        // match.
        val currentState = unoViewModel.getGameState()
        if (currentState is GamingState) {
            showGamingExitTip(currentState.gameId)
            return
        }
        unoViewModel.cancelSingleMatch().observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {
                    // Only a successful cancel leaves the page without any message.
                    unoViewModel.navigateTo(UnoGamePage.CREATE_CONFIG)
                }
                is Resource.Failure -> {
                     val error = it.error
                    // For this error, a non-empty String in data is taken as the id of the game
                    // still running. The user stays here and is asked to exit it; with no id, only
                    // a toast is shown and no navigation happens. Any other error shows a toast
                    // and returns to the config page.
                    if (error is CocosInGamingError) {
                        val data = error.data as? String
                        if (!data.isNullOrEmpty()) {
                            // 退出匹配房间时，告诉它在哪一个游戏房里面
                            showGamingExitTip(data)
                        } else {
                            Toaster.toastResult(it)
                        }
                    } else {
                        Toaster.toastResult(it)
                        unoViewModel.navigateTo(UnoGamePage.CREATE_CONFIG)
                    }
                }
            }
        })
    }

    /**
     * The positive button exits the given game in the current room code and then navigates to
     * config. The negative button only dismisses the dialog, and the top close button is hidden.
     */
    private fun showGamingExitTip(gameId: String) {
        UnoGameDialog.Builder()
            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .message(ResourceUtils.getString(com.lanlatix.alrivio.R.string.zalvovo_exit_game_tip))
            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
            .negativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            .onPositive {
                unoViewModel.exitGame(unoViewModel.getRoomCode(), gameId, false)
                unoViewModel.navigateTo(UnoGamePage.CREATE_CONFIG)
            }
            .showTopClose(false)
            .show(childFragmentManager)
    }

    override fun onAvatarClick(uid: Long) {
        // Returns silently when the route yields no fragment; otherwise the uid and source are
        // passed in as arguments.
        val fragment = Router.getFragment("/room/room_member_info") as BottomDialogFragment?
        fragment ?: return
        val bundle = Bundle()
        bundle.putLong("extra_uid", uid)
        bundle.putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
        fragment.arguments = bundle
        fragment.show(childFragmentManager)
    }

    override fun getAvatarFrame(
        uid: Long,
        callback: (result: Resource<out DecorItem?>) -> Unit
    ) {
        // Every emission of the avatar-frame lookup is forwarded to the callback. The callback is
        // never called when the profile view model is null.
        userDecorViewModel?.getDecoration(uid, DecorType.AVATAR_FRAME, true)
            ?.observe(viewLifecycleOwner, Observer { callback(it) })
    }

    override fun onMicClick(uid: Long) {
        super.onMicClick(uid)
    }

    companion object {
        fun create(): UnoMatchFragment {
            return UnoMatchFragment()
        }

        /**
         * Delay between tip changes, in milliseconds.
         */
        private const val PLAY_NEXT_TIPS = 5000L
    }
}
