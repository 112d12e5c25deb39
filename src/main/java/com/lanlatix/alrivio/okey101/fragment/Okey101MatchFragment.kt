/*
 * Runs the Okey 101 matchmaking screen. It shows the stake, the rank 1 and rank 2 winnings and the
 * loser penalties from the activity-scoped view model, and reacts to match status, room data and
 * reward updates. The close icon and the back key both lead to cancelMatching. That method either
 * offers to leave a game already in progress, or asks the view model to cancel and then reopens
 * the /okey101 route and finishes the activity. When room data arrives, a coin animation plays
 * first, and enterGame runs only after it ends.
 */
package com.lanlatix.alrivio.okey101.fragment

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.zalvovo.data.CocosInGamingError
import com.lanlatix.alrivio.zalvovo.data.GameRewardData
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.okey101.data.Okey101MatchStatus
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.comp.PlayerMatchComp
import com.lanlatix.alrivio.okey101.data.Okey101ConfigPage
import app.okey101.binding.RankResultBinding2 as FragmentOkey101MatchBinding
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel
import sound.setSoundClickListener
import app.coins.CoinCollectComponent
import app.game.GameStateWithFlag
import app.view.ResourceUtils
import com.lanlatix.frame.base.Resource
import app.toast2.toastResource
import app.toast2.toastResult

class Okey101MatchFragment : BaseOkey101Fragment<Okey101GamePageViewModel>(R.layout.fragment_okey101_match) {

    companion object {
        fun newInstance(): Okey101MatchFragment {
            return Okey101MatchFragment()
        }
    }

    /**
     * If this is still null when room data arrives, the safe call skips collectCoins, so enterGame
     * is never called.
     */
    private var coinsCollectComp: CoinCollectComponent? = null

    private var playerMatchComp: PlayerMatchComp? = null

    private val binding: FragmentOkey101MatchBinding by viewBinding(FragmentOkey101MatchBinding::bind)

    /**
     * activityViewModels shares one instance with the hosting activity, so match status, fee and
     * rewards are read from state that outlives this fragment.
     */
    override val okey101ViewModel: Okey101GamePageViewModel by activityViewModels()

    /**
     * When the current game state carries a game flag, a game is already running. Only the exit
     * dialog is shown, and no cancel request is sent.
     */
    private fun cancelMatching() {
        val gameState = okey101ViewModel.gameState
        if (gameState is GameStateWithFlag) {
            showGamingExitTip(gameState.gameId)
            return
        }
        // The result is observed with viewLifecycleOwner, so a result that arrives after the view
        // is destroyed is not delivered.
        okey101ViewModel.cancelSingleMatch().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // 取消成功，退到创建房间页
                goConfigPage(Okey101ConfigPage.CREATE)
            } else if (result is Resource.Failure) {
                // 取消失败
                val error = result.error
                if (error is CocosInGamingError) {
                    // 游戏中，退房
                    val gameId = error.data as? String
                    if (!gameId.isNullOrEmpty()) {
                        showGamingExitTip(gameId)
                    } else {
                        result.toastResult()
                    }
                } else {
                    // 取消失败，退到创建房间页
                    result.toastResult()
                    goConfigPage(Okey101ConfigPage.CREATE)
                }
            }
        }
    }

    /**
     * The page argument is not read, so every caller ends up on the same /okey101 route. If the
     * fragment has no activity, nothing happens.
     */
    private fun goConfigPage(page: Okey101ConfigPage) {
        activity?.let {
            Router.build(it, "/okey101").navigate()
            it.finish()
        }
    }

    private fun onMatchFailed() {
        toastResource(R.string.okey101_match_failed)
        goConfigPage(Okey101ConfigPage.CREATE)
    }

    private fun onMatchStart() {
        binding.closeIcon.visible()
    }

    /**
     * invisible keeps the icon's layout space while removing the cancel entry once matched.
     * onKeyDown likewise ignores back on SUCCESS.
     */
    private fun onMatchSuccess() {
        binding.closeIcon.invisible()
    }

    /**
     * The number is formatted into the template, and its first occurrence is colored white. For
     * example, 500 is found at its index and spans three characters. If indexOf returns -1, the
     * text is shown with no color.
     */
    private fun showBetsCoinsCount(count: Int) {
        val numStr = "$count"
        val text = ResourceUtils.getString(R.string.okey101_bets_coins_count, numStr)
        binding.betText.text = SpannableStringBuilder(text).apply {
            val start = text.indexOf(numStr)
            if (start >= 0) {
                setSpanSafely(
                    ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF)),
                    start,
                    start + numStr.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun showGamingExitTip(gameId: String) {
        CommonDialog.CommonDialogBuilder()
            .title(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_tips))
            .message(TextUtil.fromHtml(ResourceUtils.getString(R.string.okey101_exit_game_tip)))
            .positiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_yes))
            .negativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_no))
            .onPositive {
                okey101ViewModel.exitGame(gameId, false)
                goConfigPage(Okey101ConfigPage.CREATE)
            }
            .cancelable(false)
            .show(childFragmentManager)
    }

    /**
     * Entries at index 2 and 3 are used. Both must be present and non-zero, otherwise the text is
     * cleared. Equal values such as 200 and 200 use the single each-loser string. Different values
     * such as 200 and 300 use the per-rank string with both numbers.
     */
    private fun showLoserCoins(rewards: List<GameRewardData>?) {
        val loseCoins1 = rewards?.getOrNull(2)?.reward
        val loseCoins2 = rewards?.getOrNull(3)?.reward
        if (loseCoins1 == null || loseCoins1 == 0L || loseCoins2 == null || loseCoins2 == 0L) {
            binding.loserCoinsText.text = null
        } else {
            if (loseCoins1 == loseCoins2) {
                binding.loserCoinsText.text = ResourceUtils.getString(R.string.okey101_loser_each_lose_coins, "$loseCoins1")
            } else {
                binding.loserCoinsText.text = ResourceUtils.getString(R.string.okey101_loser_each_rank_lose_coins, "$loseCoins1", "$loseCoins2")
            }
        }
    }

    /**
     * Index 0 feeds rank 1 and index 1 feeds rank 2. A missing entry or a reward of zero or less
     * hides that row with gone, so it takes no space in the layout.
     */
    private fun showRankWinCoins(rewards: List<GameRewardData>?) {
        // 1阶赢的金币
        val rank1 = rewards?.getOrNull(0)
        if (rank1 == null || rank1.reward <= 0) {
            binding.rankText1.gone()
        } else {
            binding.rankText1.visible()
            val numStr = "${rank1.reward}"
            val text = ResourceUtils.getString(R.string.okey101_rank_coins_count, "1", numStr)
            binding.rankText1.text = SpannableStringBuilder(text).apply {
                // The span covers the first match of the reward digits in the formatted text, from
                // start up to start plus its length.
                val start = text.indexOf(numStr)
                if (start >= 0) {
                    setSpanSafely(
                        ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF)),
                        start,
                        start + numStr.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // 2阶赢的金币
        val rank2 = rewards?.getOrNull(1)
        if (rank2 == null || rank2.reward <= 0) {
            binding.rankText2.gone()
        } else {
            binding.rankText2.visible()
            val numStr = "${rank2.reward}"
            val text = ResourceUtils.getString(R.string.okey101_rank_coins_count, "2", numStr)
            binding.rankText2.text = SpannableStringBuilder(text).apply {
                val start = text.indexOf(numStr)
                if (start >= 0) {
                    setSpanSafely(
                        ForegroundColorSpan(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFFF)),
                        start,
                        start + numStr.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Both components are attached here and kept in fields. The roomData observer uses them for
     * the animation targets and the completion callback.
     */
    override fun initComponents() {
        super.initComponents()
        // 初始化金币组件
        coinsCollectComp = CoinCollectComponent(this, binding.coinsCollectView).apply {
            attach()
        }

        playerMatchComp = PlayerMatchComp(this, binding.matchingPlayer).apply {
            attach()
        }
    }

    /**
     * The reward and fee texts are first drawn from the view model's current values. The
     * gameRewardsLiveData observer redraws the rank and loser texts whenever new rewards arrive.
     */
    override fun initViews() {
        super.initViews()
        binding.closeIcon.apply {
            // 设置状态栏高度的margin
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = activity?.let { ScreenUtils.getStatusBarHeight(it) } ?: 0
            }

            setSoundClickListener {
                cancelMatching()
            }
        }
        // 展示赢金币数
        showRankWinCoins(okey101ViewModel.gameRewards)
        // 展示下注金币
        showBetsCoinsCount(okey101ViewModel.gameFee)
        // 展示输金币数
        showLoserCoins(okey101ViewModel.gameRewards)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        okey101ViewModel.playerCountLiveData.observe(viewLifecycleOwner) {
        }
        // START shows the close icon, SUCCESS hides it, and FAILED toasts and leaves the screen.
        // Any other status changes nothing.
        okey101ViewModel.matchStatusLiveData.observe(viewLifecycleOwner) { matchStatus ->
            when(matchStatus) {
                Okey101MatchStatus.START -> onMatchStart()
                Okey101MatchStatus.SUCCESS -> onMatchSuccess()
                Okey101MatchStatus.FAILED -> onMatchFailed()
                else -> {}
            }
        }
        okey101ViewModel.roomData.observe(viewLifecycleOwner) {
            // A null room value is ignored, so no animation starts and the game is not entered.
            val data = it ?: return@observe
            // enterGame is passed as the completion callback, so entering waits for the coin
            // animation. The avatar views are spread as extra targets, or none when
            // playerMatchComp is null.
            coinsCollectComp?.collectCoins({
                okey101ViewModel.enterGame(data)
            }, binding.coinsIcon, *(playerMatchComp?.getAvatarViews() ?: arrayOf()))
        }
        okey101ViewModel.gameRewardsLiveData.observe(viewLifecycleOwner) { value: List<GameRewardData>? ->
            showRankWinCoins(value)
            showLoserCoins(value)
        }
    }

    /**
     * This hook reports keys as not handled. Back handling lives in onKeyDown.
     */
    override fun onOkey101KeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Back is always consumed. It does nothing when the fragment is not alive or the match has
     * succeeded, and otherwise starts cancelMatching. Every other key returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            val fragmentActive = isFragmentAlive()
            // fragment 没有active时不操作
            if (!fragmentActive) return true
            if (okey101ViewModel.matchStatusLiveData.value == Okey101MatchStatus.SUCCESS) {
                return true
            }
            cancelMatching()
            return true
        }
        return false
    }

}
