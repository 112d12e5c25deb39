/*
 * Drives the matchmaking screen of the brain-storm game, all through the activity-scoped
 * BrainStormViewModel that it shares with the host. It observes the view model's rewards, match
 * status, player list and game info, and fills the player and rank-reward views from them. A tap
 * on the back icon or the hardware back key leads to cancelMatching, which returns to the CREATE
 * page or asks to exit a running game. When game info arrives, the back icon is hidden and a
 * coin-collect animation plays before the page switches to GAME. initComponents must run before
 * observeViewModel for that animation to exist.
 */
package com.lanlatix.alrivio.brainstorm

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import callback.MatchGameCallback
import sound.setSoundClickListener
import app.coins.CoinCollectComponent
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.brainstorm.data.BrainStormGamePage
import com.lanlatix.alrivio.brainstorm.view.AnswerItemView
import com.lanlatix.alrivio.brainstorm.viewmodel.BrainStormViewModel
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.game.GameTextView
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.brainstorm.data.BrainAnswers
import com.lanlatix.alrivio.module.brainstorm.data.BrainStormMatchStatus
import com.lanlatix.alrivio.module.brainstorm.view.PlayerMatchListener
import com.lanlatix.alrivio.zalvovo.data.CocosInGamingError as LudoInGamingError
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.MemberInfoDialogSource
import com.lanlatix.frame.base.Resource
import brainstorm.binding.RankAwardBinding as FragmentBrainstormMatchBinding
import app.view.ResourceUtils
import app.toast2.Toaster

class BrainStormMatchFragment : BaseFragment(R.layout.fragment_brainstorm_match), MatchGameCallback, PlayerMatchListener {

    companion object {
        fun newInstance(): BrainStormMatchFragment {
            return BrainStormMatchFragment()
        }
    }

    private val binding by viewBinding(FragmentBrainstormMatchBinding::bind)

    /**
     * Created in initComponents and null until then, so later uses go through ?.
     */
    private var coinsCollectAnimComp: CoinCollectComponent? = null

    /**
     * Scoped to the activity, so setGamePage calls here change the page state that other observers
     * of this activity share.
     */
    internal val brainStormViewModel by activityViewModels<BrainStormViewModel>()

    /**
     * Evaluated once, on first use in showPlayers, without synchronization.
     */
    private val selfUid by lazy(LazyThreadSafetyMode.NONE) {
        ProfileModule.instance.getSelfUserId()
    }

    // 排位对应的奖金view
    private val rankCoinsViewMap = HashMap<Int, GameTextView>()

    /**
     * The outcome decides the page. On success it goes to CREATE. On an in-game error that carries
     * a game id, the exit dialog decides. On an in-game error without an id, a toast appears and
     * the match page stays. Any other failure shows a toast and goes to CREATE. Other Resource
     * states, such as loading, are ignored.
     */
    private fun cancelMatching() {
        brainStormViewModel.cancelSingleMatch().observe(viewLifecycleOwner) { userData ->
            when (userData) {
                is Resource.Success -> {
                    brainStormViewModel.setGamePage(BrainStormGamePage.CREATE)
                }

                is Resource.Failure -> {
                    val exception = userData.error
                    if (exception is LudoInGamingError) {
                        // The as? cast gives null when the error data is not a String, so that
                        // case takes the toast branch below.
                        val gameId = exception.data as? String
                        if (!gameId.isNullOrEmpty()) {
                            showGamingExitTip(gameId)
                        } else {
                            Toaster.toastResult(userData)
                        }
                    } else {
                        Toaster.toastResult(userData)
                        // 取消匹配失败则退回到创建页面
                        brainStormViewModel.setGamePage(BrainStormGamePage.CREATE)
                    }
                }

                else -> {}
            }
        }
    }

    private fun onMatchFailed() {
        Toaster.toastResource(com.lanlatix.alrivio.R.string.common_match_failed)
        brainStormViewModel.setGamePage(BrainStormGamePage.CREATE)
    }

    /**
     * The dialog cannot be dismissed. Only "yes" exits the given game and goes back to CREATE,
     * while "no" leaves the match page as it is.
     */
    private fun showGamingExitTip(gameId: String) {
        CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .message(TextUtil.formatText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_exit_game_tip)))
            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
            .negativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            .onPositive {
                brainStormViewModel.exitGame(gameId)
                brainStormViewModel.setGamePage(BrainStormGamePage.CREATE)
            }.cancelable(false).show(childFragmentManager)
    }

    /**
     * The entry whose uid equals selfUid fills the self view, and every other entry goes into the
     * single other view. If there are several other players, the last one in the list is the one
     * shown.
     */
    private fun showPlayers(list: List<UserInfo>) {
        list.forEach {
            if (it.uid == selfUid) {
                binding.playerSelfMatchView.bindPlayer(it)
            } else {
                binding.playerOtherMatchView.bindPlayer(it)
            }
        }
    }

    /**
     * Only ranks registered in rankCoinsViewMap get a view, and that is rank 1, set in initViews.
     * For example, rank 1 with reward 0 is hidden but keeps its layout space and still gets its
     * text. Rank 2 finds no view, so both ?. calls do nothing.
     */
    private fun showRankWinCoins(list: List<GameRewardData>) {
        list.forEach {
            val view = rankCoinsViewMap[it.rank]
            (if (it.reward > 0) View.VISIBLE else View.INVISIBLE).apply {
                view?.setVisibility(this)
            }
            view?.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_rank_coins_count, it.rank, it.reward)
        }
    }

    override fun initComponents() {
        super.initComponents()
        coinsCollectAnimComp = CoinCollectComponent(this, binding.vCoinsCollect).apply { attach() }
    }

    override fun initViews() {
        super.initViews()
        binding.ivBack.setSoundClickListener {
            cancelMatching()
        }

        // Shows the default bet from the view model as the entry fee.
        binding.tvEntryCoins.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_entry_coins, brainStormViewModel.getDefaultBetCoins())
        // 初始化 排位奖励
        rankCoinsViewMap[1] = binding.tvRank
        binding.playerSelfMatchView.setListener(this)
        binding.playerOtherMatchView.setListener(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        brainStormViewModel.run {
            rewardsLiveData.observe(viewLifecycleOwner) { list ->
                showRankWinCoins(list)
            }
            matchStatusLiveData.observeEvent(viewLifecycleOwner) {
                // Only FAILED, compared by identity, is acted on. Other statuses are ignored here.
                if (it === BrainStormMatchStatus.FAILED) {
                    onMatchFailed()
                }
            }
            // A null player list is skipped, so the views keep their previous bindings.
            playersLiveData.observe(viewLifecycleOwner) { list ->
                list?.let {
                    showPlayers(it)
                }
            }
            // Any non-null game info starts the hand-off. Hiding the back icon also blocks the
            // hardware-back cancel in onKeyDown, and the GAME page is only set once the animation
            // callback runs.
            gameInfoLiveData.observe(viewLifecycleOwner) {
                if (it != null) {
                    binding.ivBack.hide()
                    coinsCollectAnimComp?.collectCoins({
                        // 动画结束 切换到游戏主界面
                        brainStormViewModel.setGamePage(BrainStormGamePage.GAME)
                    }, binding.ivCoinsHeap, binding.playerSelfMatchView, binding.playerOtherMatchView)
                }
            }
        }
    }

    override fun onAvatarClick(uid: Long) {
        // If the router returns no fragment for the path, the click does nothing.
        val fragment = Router.getFragment("/room/room_member_info") as BottomDialogFragment?
        if (fragment != null) {
            fragment.arguments = Bundle().apply {
                putLong("extra_uid", uid)
                putSerializable("extra_source", MemberInfoDialogSource.ZalvoVo)
            }
            fragment.show(childFragmentManager)
        }
    }

    override fun onMicClick(uid: Long) {
        super.onMicClick(uid)
    }

    override fun onPlayerMicClick(uid: Long) {
        super.onPlayerMicClick(uid)
    }

    override fun onChooseAnswer(view: AnswerItemView, answers: BrainAnswers) {
        super.onChooseAnswer(view, answers)
    }

    override fun vibrator() {
        super.vibrator()
    }

    /**
     * Every back key press is consumed by returning true. Matching is cancelled only when the
     * fragment is alive and the back icon is still visible, so after a game starts the back key
     * does nothing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isAlive()) return true
            val isBackVisible = binding.ivBack.visibility == View.VISIBLE
            if (isBackVisible) cancelMatching()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
