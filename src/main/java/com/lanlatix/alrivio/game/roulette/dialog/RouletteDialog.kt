/*
 * Shows a roulette game for one room in a bottom dialog. It fetches game info through
 * RouletteViewModel, keeps the latest copy in gameInfo, and derives gameStatus (Prepare, Created,
 * StartCountDown, Playing) and, while playing, curRoundStage from the player count, the current
 * weeded-out player and the remaining seconds. Bet, weed-out, winner and cancel notifications
 * change gameInfo in place and re-run updateGameStatus, which redraws the wheel, jackpot, joined
 * count and win rate. While a game has players, a polling loop refetches every 2 seconds and does
 * a full resync only when local and server state drift apart. clear() tears down all timers,
 * posted runnables and animations when the view lifecycle ends.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import com.lanlatix.frame.ext.isActive
import com.lanlatix.frame.ext.setSpanSafely
import com.lanlatix.frame.mvvm.view.viewBindings
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.runOnUiThreadDelayed as postToUIThread
import com.lanlatix.frame.util.removeCallbacks as removeFromUIThread
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.game.R
import app.game.binding.AddBetTextBinding
import app.game.binding.RoulettePanelBinding as DialogRouletteBinding
import com.lanlatix.alrivio.game.roulette.datasource.local.RouletteLocalService
import com.lanlatix.alrivio.game.roulette.viewmodel.RouletteViewModel
import com.lanlatix.alrivio.game.roulette.viewmodel.RouletteViewModelFactory
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.IGameService
import com.lanlatix.alrivio.module.game.data.RouletteGameStatus
import com.lanlatix.alrivio.module.game.data.RouletteRoundStage
import com.lanlatix.alrivio.module.game.data.RouletteWinnerResultNotify
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.redpacket2.BetNotify
import app.redpacket2.RouletteConfig
import app.redpacket2.RouletteGameInfo
import app.redpacket2.RouletteWeedOutNotify
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.log.Logger
import app.view.ResourceUtils as ResUtils
import roulette.RoulettePlayer
import roulette.RoulettePlayerColor
import app.toast2.Toaster

class RouletteDialog : BottomDialogFragment(R.layout.dialog_roulette) {

    private val binding by viewBindings(DialogRouletteBinding::bind)
    /**
     * Default bet amounts, used when the region config has no non-empty options. They are matched
     * by index to the four bet buttons.
     */
    private val betCountList = listOf(100, 300, 1000, 10000)
    /**
     * Filled in initBetBtn. updateBetBtn toggles only these buttons, so it does nothing until
     * initViews has run.
     */
    private var betCountBtnList: List<AppCompatTextView> = ArrayList()
    private val rouletteViewModel by viewModels<RouletteViewModel> { RouletteViewModelFactory() }

    /**
     * Every fetch, bet, poll and rules lookup in this dialog runs only when this is non-null.
     */
    var roomId: Long? = 0

    /**
     * Recomputed in updateGameStatus. It stays Prepare until the first successful fetch.
     */
    private var gameStatus: RouletteGameStatus = RouletteGameStatus.Prepare
    /**
     * Set by updateCurRoundStage in Playing and moved forward by the spin and weed-out runnables.
     * While it is null, updateRoundUI does nothing.
     */
    private var curRoundStage: RouletteRoundStage? = null

    /**
     * Local copy of the server state. Countdown ticks and notifications change it in place between
     * fetches, and pollGameInfo compares it with fresh server data to detect drift.
     */
    private var gameInfo: RouletteGameInfo? = null

    private val userRegionConfigViewModel by fastLazy {
        ProfileModule.getGiftViewModel(this)
    }

    /**
     * Armed for 20 seconds while the game has a single player. If it is not removed first, it
     * refetches the game info.
     */
    private val cancelGameRunnable = Runnable {
        loadData()
    }

    /**
     * Stops repeated status updates from restarting the poll cycle. Only stopInGamePolling resets
     * it.
     */
    private var isGameInfoPollingStart = false

    /**
     * pollGameInfo posts this runnable again on every call, so one post keeps a 2-second loop
     * running until it is removed from the UI thread.
     */
    private val gameInfoPollingRunnable = Runnable {
        pollGameInfo()
    }

    /**
     * changeNextLight calls startPanelLightAnimation, which posts this runnable again. This forms
     * an endless alternation that only clear() stops.
     */
    private val lightChangeRunnable = Runnable {
        changeNextLight()
    }

    /**
     * Kept so clear() can drop a pending weed-out dismissal.
     */
    private var weepOutResultDismissRunnable: Runnable? = null

    /**
     * The end step of the last wheel spin, kept so clear() can remove it.
     */
    private var rotateResultDismissRunnable: Runnable? = null

    /**
     * Built once in updateIndicatorCountDown and restarted on each later tick of five seconds or
     * less.
     */
    private var indicatorAnimatorSet: AnimatorSet? = null

    /**
     * One timer shared by the join, start-game and betting countdowns. Each start cancels the
     * previous timer so only one ticks at a time.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Swaps which of the two light images is visible, then schedules the next swap. The interval
     * is 500 ms while a round is in progress and 1000 ms otherwise.
     */
    private fun changeNextLight() {
        if (binding.ivRouletteLight1.visibility == View.VISIBLE) {
            binding.ivRouletteLight1.visibility = View.GONE
            binding.ivRouletteLight2.visibility = View.VISIBLE
        } else {
            binding.ivRouletteLight1.visibility = View.VISIBLE
            binding.ivRouletteLight2.visibility = View.GONE
        }
        startPanelLightAnimation()
    }

    /**
     * Runs from the view-lifecycle ON_DESTROY observer. It cancels view animations, posted
     * runnables, the countdown timer and the indicator animator set so none of them touches
     * binding after the view is gone.
     */
    private fun clear() {
        binding.ivRouletteLight1.animate().cancel()
        binding.ivRouletteLight2.animate().cancel()
        binding.tvCenterCountDown.animate().cancel()
        binding.tvRouletteIndicator.animate().cancel()
        lightChangeRunnable.removeFromUIThread()
        weepOutResultDismissRunnable?.removeFromUIThread()
        rotateResultDismissRunnable?.removeFromUIThread()
        cancelGameRunnable.removeFromUIThread()
        gameInfoPollingRunnable.removeFromUIThread()
        binding.weedOutLayout.root.animate().cancel()
        binding.winRateLayout.root.animate().cancel()
        countDownTimer?.cancel()
        indicatorAnimatorSet?.cancel()
    }

    /**
     * Button labels and bet amounts come from the region config's options when that list is
     * non-empty, otherwise from betCountList. For example, options [50, 200] label and wire only
     * the first two buttons; the other two get no text and no click listener from here.
     */
    private fun initBetBtn() {
        betCountBtnList = mutableListOf(
            binding.betBtnLayout.btnBet1,
            binding.betBtnLayout.btnBet2,
            binding.betBtnLayout.btnBet3,
            binding.betBtnLayout.btnBet4
        )
        // The observer runs again on each config emission and overwrites the labels and listeners
        // set earlier.
        userRegionConfigViewModel?.getRegionConfig()?.observe(viewLifecycleOwner) { userRegionConfig ->
            val solnoToOptions = userRegionConfig?.solnoToOptions?.takeIf { it.isNotEmpty() } ?: betCountList
            betCountBtnList.forEachIndexed { index, btn ->
                if (index < solnoToOptions.size) {
                    val betNum = solnoToOptions[index]
                    btn.text = betNum.toString()
                    viewLifecycleOwner.lifecycleScope.launch {
                        btn.setOnClickListener {
                            onBetClick(betNum)
                        }
                    }
                }
            }
        }
    }

    private fun initWinRateView() {
        val selfUserInfo = ProfileModule.getSelfUserInfo()
        binding.winRateLayout.winRateAvatar.setImageUrl(selfUserInfo?.url)
        binding.winRateLayout.winRateProgressBar.visibility = View.GONE
        binding.winRateLayout.tvWinRate.visibility = View.GONE
    }

    /**
     * Nothing happens without a roomId or while LevelModule reports a level showing. A successful
     * bet whose data is true sets canBet, which later enables the win-rate panel and the bet
     * buttons; any other result is toasted.
     */
    internal fun onBetClick(betNum: Int) {
        roomId?.let {
            if (LevelModule.isLevelShowing()) {
                return
            }
            // Once the local flag is set, clicks bet directly without a confirmation dialog.
            if (RouletteLocalService.isBetEnabled()) {
                rouletteViewModel.bet(betNum, it).observe(viewLifecycleOwner) { rlt ->
                    Logger.i("tag_roulette_dialog", "betting rlt:$rlt")
                    if (rlt is Resource.Success && rlt.data) {
                        gameInfo?.canBet = true
                    } else {
                        Toaster.toastResult(rlt)
                    }
                }
            } else {
                // The first time, a confirmation dialog is shown and the bet is placed from its
                // positive button.
                CommonDialog.CommonDialogBuilder()
                    .content(ResUtils.getString(R.string.game_roulette_bet_tip, betNum))
                    .positiveText(ResUtils.getString(com.lanlatix.alrivio.R.string.commonui_confirm))
                    .onPositive {
                        rouletteViewModel.bet(betNum, it).observe(viewLifecycleOwner) { rlt ->
                            Logger.i("tag_roulette_dialog", "betting rlt:$rlt")
                            if (rlt is Resource.Success && rlt.data) {
                                gameInfo?.canBet = true
                            } else {
                                Toaster.toastResult(rlt)
                            }
                        }
                    }
                    .cancelable(true)
                    .positiveColor(CommonThemeColor.GREEN.value)
                    .build()
                    .show(childFragmentManager)
                // The flag is set as soon as the dialog is shown, whether or not the user
                // confirms. So the prompt appears at most once.
                RouletteLocalService.setBetEnabled(true)
            }
        }
    }

    /**
     * For a player already in the list, a copy carrying the new coins feeds the "+N" tip, and
     * gameInfo is left unchanged. An unknown uid is appended as a new player holding its
     * betAmount, then updateGameStatus redraws the wheel. setRoulettePlayers shows that player's
     * tip and then zeroes the pending amount.
     */
    private fun onPlayerBet(betNotify: BetNotify) {
        val gameInfo = gameInfo ?: return
        val player = gameInfo.players.firstOrNull {
            it.playerId == betNotify.uid
        }
        if (player != null) {
            val currentWeedOutPlayer = player.copy()
            currentWeedOutPlayer.betAmount = betNotify.coins
            showAddBetTip(mutableListOf(currentWeedOutPlayer))
        } else {
            // A size of 1 before the add means this bettor is the second player. leftSecond is set
            // to 23, and the following updateGameStatus moves to StartCountDown, which counts down
            // from 23.
            if (gameInfo.players.size == 1) {
                gameInfo.leftSecond = 23
            }
            gameInfo.players.add(
                RouletteConfig(
                    betNotify.avatar,
                    status = 0,
                    weedOut = false,
                    nickname = betNotify.nickname,
                    playerId = betNotify.uid
                ).also { it.betAmount = betNotify.coins }
            )
            updateGameStatus(gameInfo)
        }
    }

    /**
     * Unknown or already weeded-out players are ignored. Setting inProgress and a weeded-out
     * player makes updateGameStatus land in Playing. There updateCurRoundStage maps leftSecond 9
     * (greater than 7, no result) to RotateResult, and updateRoundUI spins for 9 - 7 = 2 seconds.
     */
    private fun onPlayerWeedOut(weedOutNotify: RouletteWeedOutNotify) {
        val gameInfo = gameInfo ?: return
        val currentWeedOutPlayer =
            gameInfo.players.firstOrNull { it.playerId == weedOutNotify.uid } ?: return
        if (currentWeedOutPlayer.weedOut) return
        updateBetBtn(false)
        gameInfo.inProgress = true
        gameInfo.leftSecond = 9
        gameInfo.currentWeedOutPlayer = currentWeedOutPlayer
        updateGameStatus(gameInfo)
    }

    /**
     * The first player who is neither weeded out nor the winner is taken as the last one to
     * eliminate. With leftSecond 4 and gameResult set, the stage is RotateResult (4 > 2) and the
     * spin lasts 4 - 2 = 2 s. The weed-out display follows, and its dismissal sees gameResult and
     * shows the winner. If no such player exists, the winner is shown at once.
     */
    private fun onPlayerWin(notify: RouletteWinnerResultNotify) {
        val gameInfo = this.gameInfo ?: return
        gameInfo.inProgress = true
        val winnerId = notify.uid
        val currentWeedOutPlayer = gameInfo.players.firstOrNull {
            !it.weedOut && it.playerId != winnerId
        }
        if (currentWeedOutPlayer != null) {
            gameInfo.leftSecond = 4
            gameInfo.gameResult = notify
            gameInfo.currentWeedOutPlayer = currentWeedOutPlayer
            updateGameStatus(gameInfo)
        } else {
            showWinnerResult(notify)
        }
    }

    /**
     * Uses the cached config when present, otherwise fetches game info to obtain it. Either way it
     * opens the "/game/roulette_rule" route with the config as a parcelable argument. If the
     * router returns null, nothing is shown.
     */
    private fun onRulesClick() {
        roomId?.let {
            if (gameInfo?.config == null) {
                rouletteViewModel.getRouletteGameInfo(it).observe(viewLifecycleOwner) { rlt ->
                    if (rlt is Resource.Success) {
                        val config = rlt.data.config

                        (Router.create("/game/roulette_rule") as BaseDialogFragment?)?.apply {
                            arguments = Bundle().apply {
                                putParcelable("extra_roulette_config", config)
                            }
                        }?.show(childFragmentManager)
                    }
                }
            } else {

                (Router.create("/game/roulette_rule") as BaseDialogFragment?)?.apply {
                    arguments = Bundle().apply {
                        putParcelable("extra_roulette_config", gameInfo?.config)
                    }
                }?.show(childFragmentManager)
            }
        }
    }

    /**
     * Each call observes a new fetch. The checks below run in order, and the first mismatch hands
     * the server data to updateGameStatus and skips the rest. When nothing mismatches, only the
     * bonus and win rate are merged into the local copy.
     */
    private fun pollGameInfo() {
        roomId?.let {
            rouletteViewModel.getRouletteGameInfo(it).observe(viewLifecycleOwner) { rlt ->
                if (rlt is Resource.Success) {
                    val gameInfo = rlt.data

                    Logger.i("tag_roulette_dialog", "pollGameInfo success, inProgress:${gameInfo.inProgress}, leftSecond:${gameInfo.leftSecond}, players:${gameInfo.players}, currentWeedOutPlayer:${gameInfo.currentWeedOutPlayer}")

                    val playerCount = this.gameInfo?.playerCount
                    // The server lists more players than the local playerCount.
                    if (playerCount != null && gameInfo.players.size > playerCount) {
                        Logger.e("tag_roulette_dialog", "pollGameInfo, playerCount unMatch")
                        updateGameStatus(gameInfo)
                        return@observe
                    } else {
                        val currentWeedOutPlayer = this.gameInfo?.currentWeedOutPlayer
                        // The server has a weeded-out player that the local state has not seen.
                        if (currentWeedOutPlayer == null && gameInfo.currentWeedOutPlayer != null) {
                            Logger.e("tag_roulette_dialog", "pollGameInfo, weedOut miss")
                            updateGameStatus(gameInfo)
                            return@observe
                        } else {
                            val leftSecond = this.gameInfo?.leftSecond
                            // Countdown drift: the local round is in progress with no weeded-out
                            // player, and the remaining seconds differ by 3 or more. For example,
                            // local 10 and server 6 differ by 4, so a resync runs; local 10 and
                            // server 8 fall through to the bonus check.
                            if (currentWeedOutPlayer == null && this.gameInfo?.inProgress == true && leftSecond != null &&
                                abs(gameInfo.leftSecond - leftSecond) >= 3
                            ) {
                                Logger.e("tag_roulette_dialog", "pollGameInfo, leftSecond offset")
                                updateGameStatus(gameInfo)
                                return@observe
                            } else {
                                val bonus = this.gameInfo?.bonus
                                // A server bonus lower than the local one is ignored, so the
                                // jackpot shown never goes down from polling. winRate is copied
                                // only along with an accepted bonus.
                                if (bonus != null && gameInfo.bonus >= bonus) {
                                    Logger.i("tag_roulette_dialog", "pollGameInfo, updateBonus:${gameInfo.bonus}, updateWinRate:${gameInfo.winRate}")
                                    this.gameInfo?.bonus = gameInfo.bonus
                                    this.gameInfo?.winRate = gameInfo.winRate
                                    updateJackpotNum()
                                    updateWinRate()
                                }
                            }
                        }
                    }
                }
            }
            // Posted outside the observer, so the next poll is scheduled whatever the result of
            // this fetch.
            gameInfoPollingRunnable.postToUIThread(2000L)
        }
    }

    private fun removeCancelCountDown() {
        cancelGameRunnable.removeFromUIThread()
    }

    /**
     * If the wheel view returns no rotation for the player, nothing happens and the round stage
     * does not advance. The spin runs from 0 to a whole number of turns minus startRotation. For
     * example, leftSecond 2 and startRotation 90 give 5 * 360 - 90 = 1710 degrees over 2000 ms.
     */
    private fun rotateRouletteResult(weedOutPlayerId: Long, leftSecond: Int = 2) {
        Logger.i("tag_roulette_dialog", "rotateRouletteResult, weedOutPlayerId:$weedOutPlayerId, leftSecond:$leftSecond")
        val startRotation = binding.rouletteView.getPlayerRotation(weedOutPlayerId)
        if (startRotation != null) {
            // short rounds spin fewer full turns before stopping on the weeded-out player
            val stopRotation = ((if (leftSecond <= 1) 2 else 4) + 1) * 360f - startRotation
            val rotateAnimator = ObjectAnimator.ofFloat(
                binding.rouletteView,
                "rotation",
                0f,
                stopRotation
            ).setDuration(leftSecond * 1000L)
            // Runs when the spin ends. It marks the player weeded out in the wheel view and in
            // gameInfo, and resets the rotation to 0. It also moves to WeedOutDisplay with
            // leftSecond 7, so updateRoundUI shows the result for 7 - 5 = 2 seconds.
            val rotate = Runnable {
                if (isViewCreated().not()) return@Runnable
                binding.rouletteView.weedOutPlayer(weedOutPlayerId)
                binding.rouletteView.rotation = 0f
                curRoundStage = RouletteRoundStage.WeedOutDisplay
                val player = gameInfo?.players?.find { it.playerId == weedOutPlayerId }
                player?.weedOut = true
                gameInfo?.leftSecond = 7
                // When the local user is the one eliminated, canBet is cleared so updateWinRate
                // hides the win-rate panel.
                if (ProfileModule.getSelfUserId() == weedOutPlayerId) {
                    gameInfo?.canBet = false
                    updateWinRate()
                }
                updateRoundUI()
            }
            rotateResultDismissRunnable = rotate
            rotateAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rotate.run()
                }
            })
            rotateAnimator.start()
        }
    }

    /**
     * Rebuilds the wheel from the players that are not weeded out, in list order. Any pending
     * betAmount moves into a copy for the "+N" tip and is zeroed on the original, so the same bet
     * is not shown again on the next redraw.
     */
    private fun setRoulettePlayers() {
        val roulettePlayers = mutableListOf<RoulettePlayer>()
        val currentWeedOutPlayers = mutableListOf<RouletteConfig>()
        val players = gameInfo?.players
        if (players != null) {
            for (player in players) {
                if (player.weedOut) continue
                if (player.betAmount > 0) {
                    val currentWeedOutPlayer = player.copy()
                    currentWeedOutPlayer.betAmount = player.betAmount
                    currentWeedOutPlayers.add(currentWeedOutPlayer)
                    player.betAmount = 0
                }
                roulettePlayers.add(RoulettePlayer(player.playerId, player.avatarUrl))
            }
        }

        binding.rouletteView.setPlayers(roulettePlayers, ROULETTE_PLAYER_COLOR)
        // Posted so the tips are placed after the wheel has laid out the new players and can
        // report avatar centers.
        binding.rouletteView.post {
            showAddBetTip(currentWeedOutPlayers)
        }
    }

    /**
     * Each tip is inflated into flRouletteAddBet. Once measured, it is centered on the player's
     * avatar, pops in over 300 ms, then rises and fades over 1 s. It is removed at the end only if
     * the fragment is still active. Players whose avatar center is not found are skipped.
     */
    private fun showAddBetTip(players: List<RouletteConfig>) {
        val context = activity ?: return
        players.forEach { player ->
            val pointF = binding.rouletteView.getPlayerAvatarCenter(player.playerId) ?: return@forEach
            val tipViewBinding = AddBetTextBinding.inflate(
                LayoutInflater.from(context),
                binding.flRouletteAddBet,
                false
            ).apply {
                root.text = "+${player.betAmount}"
                root.scaleX = 0f
                root.scaleY = 0f
                root.alpha = 0f
            }
            binding.flRouletteAddBet.addView(tipViewBinding.root)
            tipViewBinding.root.post {
                tipViewBinding.root.translationX = pointF.x - tipViewBinding.root.width / 2
                tipViewBinding.root.translationY = pointF.y - tipViewBinding.root.height / 2
                tipViewBinding.root.animate()
                    .alpha(1f).scaleX(1f).scaleY(1f).setDuration(300)
                    .withEndAction {
                        tipViewBinding.root.animate().alpha(0f)
                            .translationY(pointF.y - ScreenUtils.dp2px(30f))
                            .setDuration(1000)
                            .withEndAction {
                                if (isActive()) {
                                    binding.flRouletteAddBet.removeView(tipViewBinding.root)
                                }
                            }
                    }.start()
            }
        }
    }

    /**
     * Fills in the avatar and the "lose" text, with the nickname and its trailing newline enlarged
     * to 22sp by locating the nickname inside the formatted string. The panel pops in over 300 ms,
     * and the dismissal runs leftSecond seconds later.
     */
    private fun showWeedOutResult(weedOutPlayer: RouletteConfig, leftSecond: Int = 2) {
        Logger.i("tag_roulette_dialog", "showWeedOutResult, weedOutPlayerInfo:$weedOutPlayer, leftSecond:$leftSecond")
        binding.weedOutLayout.weedOutAvatar.setImageUrl(weedOutPlayer.avatar)

        val nickName = weedOutPlayer.nickname + "\n"
        val spanText = ResUtils.getString(R.string.game_roulette_lose, nickName)
        val text = SpannableStringBuilder(spanText)
        val index = spanText.indexOf(nickName)
        text.setSpanSafely(
            AbsoluteSizeSpan(ScreenUtils.sp2px(22f)),
            index,
            nickName.length + index,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.weedOutLayout.weedOutTv.text = text

        binding.weedOutLayout.root.scaleX = 0f
        binding.weedOutLayout.root.scaleY = 0f
        binding.weedOutLayout.root.alpha = 0f
        binding.weedOutLayout.root.visibility = View.VISIBLE
        binding.weedOutLayout.root.animate()
            .scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(300L)
            .start()
        val weedOutDismissRunnable = Runnable {
            binding.weedOutLayout.root.animate()
                .scaleX(0f).scaleY(0f).alpha(0f)
                .setDuration(300L)
                .start()
            // With no game result, the round returns to Betting with leftSecond 5, so
            // updateRoundUI starts a 5-second betting countdown. With a result, the wheel is
            // redrawn without the eliminated player and the winner dialog opens.
            val notify = gameInfo?.gameResult
            if (notify == null) {
                Logger.i("tag_roulette_dialog", "weedOutDismissRunnable, gameResult null")
                curRoundStage = RouletteRoundStage.Betting
                gameInfo?.leftSecond = 5
                updateRoundUI()
            } else {
                Logger.i("tag_roulette_dialog", "weedOutDismissRunnable, gameResult.uid:${notify.uid}")
                setRoulettePlayers()
                showWinnerResult(notify)
            }
        }
        weepOutResultDismissRunnable = weedOutDismissRunnable
        weedOutDismissRunnable.postToUIThread(leftSecond * 1000L)
    }

    /**
     * Refetches game info before opening the winner route, so the panel is rebuilt from server
     * state behind the dialog.
     */
    private fun showWinnerResult(notify: RouletteWinnerResultNotify) {
        Logger.i("tag_roulette_dialog", "showWinnerResult")
        loadData()
        (Router.create("/game/roulette_winner") as BaseDialogFragment?)?.apply {
            arguments = Bundle().apply {
                putParcelable("extra_roulette_winner_notify", notify)
            }
        }?.show(childFragmentManager)
    }

    /**
     * Countdown for the Betting stage. Each tick decrements gameInfo.leftSecond, so later stage
     * checks and poll comparisons use the current remaining time. rint absorbs timer jitter: 4980
     * ms gives 4.98, which rounds to 5. When it finishes, it hides the bet timer, shows the
     * default indicator and disables betting.
     */
    private fun startBettingCountDown(leftSecond: Int = 5) {
        countDownTimer?.cancel()
        binding.tvBetTime.visibility = View.VISIBLE
        Logger.i("tag_roulette_dialog", "startBettingCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000L) {
            override fun onFinish() {
                Logger.i("tag_roulette_dialog", "startBettingCountDown onFinish")
                updateIndicatorCountDown(0)
                binding.tvBetTime.visibility = View.GONE
                updateBetBtn(false)
            }

            override fun onTick(millisUntilFinished: Long) {
                gameInfo?.let { info ->
                    info.leftSecond--
                }
                val second = Math.rint(millisUntilFinished / 1000.0).toInt()
                updateIndicatorCountDown(second)
            }
        }.start()
    }

    /**
     * Restarts the 20-second reload window from now. The same two steps are repeated in the
     * Created branch of updateRoulettePanel.
     */
    private fun startCancelCountDown() {
        cancelGameRunnable.removeFromUIThread()
        cancelGameRunnable.postToUIThread(20000L)
    }

    /**
     * The first poll waits 2100 to 3000 ms, in 100 ms steps. After that, pollGameInfo keeps a
     * steady 2-second interval.
     */
    private fun startGameInfoPolling() {
        if (isGameInfoPollingStart) return
        gameInfoPollingRunnable.removeFromUIThread()
        isGameInfoPollingStart = true
        val offsetTime = (1..10).random() * 100L
        gameInfoPollingRunnable.postToUIThread(2000 + offsetTime)
    }

    /**
     * Used when more than 3 seconds remain. The indicator shows the seconds minus 3, so it reaches
     * 0 when 3 are left. Then the center shows 3, 2, 1 with betting disabled. For example, 23
     * seconds show 20 down to 1 on the indicator, then 3 to 1 in the center. When it finishes, it
     * marks the round in progress.
     */
    private fun startJoinCountDown(leftSecond: Int) {
        countDownTimer?.cancel()
        Logger.i("tag_roulette_dialog", "startJoinCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000L) {
            override fun onFinish() {
                Logger.i("tag_roulette_dialog", "joinCountDownTimer onFinish")
                gameInfo?.inProgress = true
                updateCenterCountDownText(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                gameInfo?.let { info ->
                    info.leftSecond--
                }
                val second = Math.rint(millisUntilFinished / 1000.0).toInt()
                if (second <= 3) {
                    updateIndicatorCountDown(0)
                    updateBetBtn(false)
                    updateCenterCountDownText(second)
                } else {
                    updateIndicatorCountDown(second - 3)
                }
            }
        }.start()
    }

    /**
     * Removes any pending swap before posting, so repeated calls from every panel update keep a
     * single light cycle running. It reads inProgress at call time, so updateRoulettePanel calls
     * it after the status has been set.
     */
    @Suppress("KotlinConstantConditions")
    private fun startPanelLightAnimation() {
        lightChangeRunnable.removeFromUIThread()
        val delayTime = if (gameInfo?.inProgress == true) 500L else 1000L
        lightChangeRunnable.postToUIThread(delayTime)
    }

    /**
     * With 3 seconds or less, only the center countdown runs. Otherwise the join countdown runs
     * and switches to the center digits at 3 seconds itself.
     */
    private fun startPreCountDown() {
        val gameInfo = gameInfo ?: return
        val leftSecond = gameInfo.leftSecond
        if (leftSecond <= 3) {
            startStartGameCountDown(leftSecond)
        } else {
            startJoinCountDown(leftSecond)
        }
    }

    /**
     * Final center countdown. Betting is disabled from its start.
     */
    private fun startStartGameCountDown(leftSecond: Int) {
        countDownTimer?.cancel()
        updateBetBtn(false)
        Logger.i("tag_roulette_dialog", "startStartGameCountDown, leftSecond: $leftSecond")
        countDownTimer = object : CountDownTimer(leftSecond * 1000L, 1000L) {
            override fun onFinish() {
                Logger.i("tag_roulette_dialog", "startGameCountDownTimer onFinish")
                gameInfo?.inProgress = true
                updateCenterCountDownText(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                gameInfo?.let { info ->
                    info.leftSecond--
                }
                val second = Math.rint(millisUntilFinished / 1000.0).toInt()
                updateCenterCountDownText(second)
            }
        }.start()
    }

    /**
     * Clearing the flag lets the next updateGameStatus start polling again.
     */
    private fun stopInGamePolling() {
        isGameInfoPollingStart = false
        gameInfoPollingRunnable.removeFromUIThread()
    }

    private fun updateBetBtn(enable: Boolean) {
        for (btn in betCountBtnList) {
            btn.isEnabled = enable
        }
    }

    /**
     * Zero or less hides the mask and the number. Any other value shows the mask and pulses the
     * digit to 1.6x in 100 ms, then back to 1x in 50 ms.
     */
    private fun updateCenterCountDownText(secondText: Int) {
        if (secondText <= 0) {
            binding.panelMask.visibility = View.GONE
            binding.tvCenterCountDown.visibility = View.GONE
        } else {
            binding.panelMask.visibility = View.VISIBLE
            binding.tvCenterCountDown.visibility = View.VISIBLE
            binding.tvCenterCountDown.text = secondText.toString()
            binding.tvCenterCountDown.animate()
                .scaleX(1.6f)
                .scaleY(1.6f)
                .setDuration(100L)
                .withEndAction {
                    binding.tvCenterCountDown.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(50L)
                        .start()
                }
                .start()
        }
    }

    /**
     * Only changes the stage while Playing. With a result, more than 2 seconds means RotateResult
     * and 2 or fewer means WeedOutDisplay. Without one, more than 7 is RotateResult, 6 or 7 is
     * WeedOutDisplay, and 5 or fewer is Betting. For example, a poll reporting 6 with no result
     * gives WeedOutDisplay, shown for 6 - 5 = 1 second.
     */
    private fun updateCurRoundStage() {
        val gameInfo = gameInfo ?: return
        val leftSecond = gameInfo.leftSecond
        if (gameStatus == RouletteGameStatus.Playing) {
            // the remaining seconds tell which part of the round is running
            if (gameInfo.gameResult != null) {
                curRoundStage = if (leftSecond <= 2) {
                    RouletteRoundStage.WeedOutDisplay
                } else {
                    RouletteRoundStage.RotateResult
                }
            } else {
                curRoundStage = when {
                    leftSecond > 7 -> {
                        RouletteRoundStage.RotateResult
                    }
                    leftSecond > 5 -> {
                        RouletteRoundStage.WeedOutDisplay
                    }
                    else -> {
                        RouletteRoundStage.Betting
                    }
                }
            }
        }
    }

    /**
     * Stores the given info, which may be null, then picks the status. No info or no players gives
     * Prepare and stops polling. One player with no round in progress gives Created, arms the 20 s
     * reload and polls. Several players with no weeded-out player give StartCountDown. Anything
     * else is Playing. The round stage is computed before updateRoulettePanel so updateRoundUI
     * reads the new stage.
     */
    private fun updateGameStatus(gameInfo: RouletteGameInfo?) {
        this.gameInfo = gameInfo
        if (gameInfo == null ||
            gameInfo.players.isEmpty()
        ) {
            gameStatus = RouletteGameStatus.Prepare
            stopInGamePolling()
        } else if (gameInfo.players.size == 1 && gameInfo.inProgress.not()) {
            gameStatus = RouletteGameStatus.Created
            startCancelCountDown()
            startGameInfoPolling()
        } else if (gameInfo.players.size > 1 && gameInfo.currentWeedOutPlayer == null) {
            removeCancelCountDown()
            startGameInfoPolling()
            gameStatus = RouletteGameStatus.StartCountDown
        } else {
            removeCancelCountDown()
            startGameInfoPolling()
            gameStatus = RouletteGameStatus.Playing
            updateCurRoundStage()
        }
        updateRoulettePanel()
    }

    /**
     * Zero or less shows the default indicator instead of the number. At 5 seconds or less, each
     * update restarts a one-second pulse (scale 1.0 to 1.1 and back). Above 5, only the text
     * changes. Cancelling first makes each restart begin from the start of the set.
     */
    private fun updateIndicatorCountDown(secondText: Int) {
        if (secondText <= 0) {
            binding.tvDefaultRouletteIndicator.visibility = View.VISIBLE
            binding.tvRouletteIndicator.visibility = View.GONE
            return
        }

        binding.tvDefaultRouletteIndicator.visibility = View.GONE
        binding.tvRouletteIndicator.visibility = View.VISIBLE
        indicatorAnimatorSet?.cancel()
        if (secondText <= 5) {
            indicatorAnimatorSet = indicatorAnimatorSet ?: run {
                val panelAnimator1 = ObjectAnimator.ofFloat(binding.tvRouletteIndicator, "scaleX", 1.0f, 1.1f).apply {
                    duration = 500
                }
                val panelAnimator2 = ObjectAnimator.ofFloat(binding.tvRouletteIndicator, "scaleY", 1.0f, 1.1f).apply {
                    duration = 500
                }
                val panelAnimator3 =
                    ObjectAnimator.ofFloat(binding.tvRouletteIndicator, "scaleX", 1.1f, 1.0f).apply {
                        duration = 500
                    }
                val panelAnimator4 =
                    ObjectAnimator.ofFloat(binding.tvRouletteIndicator, "scaleY", 1.1f, 1.0f).apply {
                        duration = 500
                    }
                val animatorSet1 = AnimatorSet().apply {
                    playTogether(panelAnimator1, panelAnimator2)
                }
                val animatorSet2 = AnimatorSet().apply {
                    playTogether(panelAnimator3, panelAnimator4)
                }
                AnimatorSet().apply {
                    playSequentially(animatorSet1, animatorSet2)
                }
            }
            indicatorAnimatorSet?.start()
        }
        binding.tvRouletteIndicator.text = secondText.toString()
    }

    private fun updateJackpotNum() {
        // Shows 0 when there is no game info.
        binding.tvJackpotNum.text = (gameInfo?.bonus ?: 0).toString()
    }

    private fun updateJoinedInfo() {
        // Counts players not weeded out against all players, for example 3 of 5.
        val joinedPeople = gameInfo?.players?.filter { !it.weedOut }?.size ?: 0
        binding.tvJoinedPeople.text = ResUtils.getString(
            R.string.game_roulette_joined_people,
            joinedPeople,
            gameInfo?.players?.size ?: 0
        )
    }

    /**
     * Outside Playing, the bet buttons follow canBet. Prepare resets the wheel, Created re-arms
     * the 20-second reload, StartCountDown starts the countdown, and Playing forces inProgress and
     * runs the round UI. The shared redraw below runs in every status, and the light cycle starts
     * last so its speed reflects the new inProgress.
     */
    private fun updateRoulettePanel() {
        when (gameStatus) {
            RouletteGameStatus.Prepare -> {
                updateBetBtn(gameInfo?.canBet == true)
                binding.rouletteView.reset()
            }

            RouletteGameStatus.Created -> {
                updateBetBtn(gameInfo?.canBet == true)
                cancelGameRunnable.removeFromUIThread()
                cancelGameRunnable.postToUIThread(20000L)
            }

            RouletteGameStatus.StartCountDown -> {
                updateBetBtn(gameInfo?.canBet == true)
                startPreCountDown()
            }

            RouletteGameStatus.Playing -> {
                gameInfo?.inProgress = true
                updateRoundUI()
            }

            else -> {}
        }

        setRoulettePlayers()
        updateJackpotNum()
        updateJoinedInfo()
        updateWinRate()
        startPanelLightAnimation()
    }

    /**
     * Needs the view, a stage, game info and a current weeded-out player; if any is missing,
     * nothing happens.
     */
    private fun updateRoundUI() {
        if (!isViewCreated()) return
        val curRoundStage = curRoundStage ?: return
        val gameInfo = this.gameInfo ?: return
        val leftSecond = gameInfo.leftSecond
        val weedOutPlayer = this.gameInfo?.currentWeedOutPlayer ?: return
        when (curRoundStage) {
            // The spin uses the seconds left before the next window: leftSecond - 2 with a result,
            // or leftSecond - 7 without one. For example, 9 seconds and no result give a 2-second
            // spin.
            RouletteRoundStage.RotateResult -> {
                updateBetBtn(false)
                rotateRouletteResult(
                    weedOutPlayer.playerId,
                    if (this.gameInfo?.gameResult != null) {
                        leftSecond - 2
                    } else {
                        leftSecond - 7
                    }
                )
            }

            RouletteRoundStage.WeedOutDisplay -> {
                updateBetBtn(false)
                // Displays the weed-out panel for leftSecond - 5 seconds. For example, 7 gives 2.
                showWeedOutResult(weedOutPlayer, leftSecond - 5)
            }

            else -> {
                // Betting is enabled only when the local user is still in the game and canBet is
                // true. The betting countdown then starts from leftSecond.
                ProfileModule.getSelfUserId()
                    .let { selfId -> this.gameInfo?.players?.any { it.playerId == selfId && !it.weedOut } == true }
                    .let { isSelfJoined ->
                        if (isSelfJoined && this.gameInfo?.canBet == true) {
                            updateBetBtn(true)
                        } else {
                            updateBetBtn(false)
                        }
                    }
                startBettingCountDown(leftSecond)
            }
        }
    }

    /**
     * canBet true shows the panel with progress winRate / 100 (35 gives 0.35) and the rate text,
     * with the number enlarged to 14sp. Otherwise the panel slides by the hide dimension over 300
     * ms and its progress and text are hidden.
     */
    private fun updateWinRate() {
        val gameInfo = gameInfo
        if (gameInfo?.canBet == true) {
            binding.winRateLayout.root.translationY = 0f
            binding.winRateLayout.winRateProgressBar.visibility = View.VISIBLE
            binding.winRateLayout.winRateProgressBar.setProgress(
                (this.gameInfo?.winRate ?: 0).toFloat() / 100
            )
            binding.winRateLayout.tvWinRate.visibility = View.VISIBLE
            val winRateText = "\n" + (this.gameInfo?.winRate ?: 0)
            val spanText = ResUtils.getString(
                R.string.game_roulette_win_rate,
                winRateText
            )
            val text = SpannableStringBuilder(spanText)
            val index = spanText.indexOf(winRateText)
            text.setSpanSafely(
                AbsoluteSizeSpan(ScreenUtils.sp2px(14f)),
                index,
                winRateText.length + index,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.winRateLayout.tvWinRate.text = text
        } else {
            binding.winRateLayout.root.animate().translationY(
                ResUtils.getDimension(R.dimen.game_roulette_win_rate_cl_hide_translate_y)
            ).setDuration(300).start()
            binding.winRateLayout.winRateProgressBar.visibility = View.GONE
            binding.winRateLayout.tvWinRate.visibility = View.GONE
        }
    }

    /**
     * Fetch results drive updateGameStatus. The first fetch that reports canBet shows a one-time
     * tip, and failures are toasted. A cancel notify refetches. Bet and weed-out notifies update
     * the local state. The winner notify stops polling before the result plays out.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        rouletteViewModel.getFetchedRouletteGameInfoRlt().observe(viewLifecycleOwner) { rlt ->
            if (rlt is Resource.Success) {
                val gameInfo = rlt.data
                Logger.i("tag_roulette_dialog", "fetchedRouletteGameInfoRlt success, inProgress:${gameInfo.inProgress}, leftSecond:${gameInfo.leftSecond}, players:${gameInfo.players}, currentWeedOutPlayer:${gameInfo.currentWeedOutPlayer}")
                if (gameInfo.canBet && !RouletteLocalService.isBetTipShown()) {
                    RouletteLocalService.setBetTipShown(true)
                    Toaster.toastResource(
                        R.string.game_roulette_click_bet_tip
                    )
                }
                updateGameStatus(gameInfo)
            } else if (rlt is Resource.Failure) {
                Logger.e("tag_roulette_dialog", "fetchedRouletteGameInfoRlt, failed:${rlt.error}")
                Toaster.toastResult(rlt)
            }
        }
        rouletteViewModel.getRouletteCancelNotify().observe(viewLifecycleOwner) { notify ->
            Logger.i("tag_roulette_dialog", "rouletteCancelNotify, roomId:${notify.roomId}")
            loadData()
        }
        rouletteViewModel.getRouletteBetNotify().observe(viewLifecycleOwner) { notify ->
            Logger.i("tag_roulette_dialog", "rouletteBetNotify, uid:${notify.uid}, coins:${notify.coins}, isNew:${notify.isNew}")
            onPlayerBet(notify)
        }
        rouletteViewModel.getRouletteWeedOutNotify().observe(viewLifecycleOwner) { notify ->
            Logger.i("tag_roulette_dialog", "rouletteWeedOutNotify, uid:${notify.uid}")
            onPlayerWeedOut(notify)
        }
        rouletteViewModel.getRouletteWinnerNotify().observe(viewLifecycleOwner) { notify ->
            Logger.i("tag_roulette_dialog", "rouletteWinnerNotify, uid:${notify.uid}, coins:${notify.coins}")
            stopInGamePolling()
            onPlayerWin(notify)
        }
    }

    /**
     * Wires the rules and collapse buttons, starts the light cycle and sets up the bet buttons and
     * win-rate panel. It calls GameModule.onSceneExit for HalfScreenDialog; onDestroyView makes
     * the matching onSceneEnter call.
     */
    override fun initViews() {
        super.initViews()
        binding.btnRules.setOnClickListener {
            onRulesClick()
        }
        binding.btnCollapse.setOnClickListener {
            dismiss()
        }
        startPanelLightAnimation()
        initBetBtn()
        initWinRateView()
        GameModule.onSceneExit(IGameService.GameScene.HalfScreenDialog)
    }

    /**
     * The result arrives through the observer in observeViewModel, not as a return value.
     */
    override fun loadData() {
        super.loadData()
        roomId?.let {
            rouletteViewModel.fetchRouletteGameInfo(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    /**
     * Clean-up is tied to the view lifecycle because every animation, timer and posted runnable
     * cleared there uses the view binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                clear()
            }
        })
    }

    /**
     * Pairs with the onSceneExit call made in initViews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        GameModule.onSceneEnter(IGameService.GameScene.HalfScreenDialog)
    }

    companion object {

        /**
         * Ten two-stop gradients (positions 0 and 1), passed to the wheel together with the
         * players on every setRoulettePlayers call. The colors are resolved once, when the
         * companion object is initialized.
         */
        private var ROULETTE_PLAYER_COLOR = listOf(
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE6AD),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFBE2E)
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD0AD),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF872E)
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFBDAD),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF3E2E)
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFADEF),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFF2ED5)
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFE9ADFF),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFC62BFF)
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFADD9FF),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FF2E9EFF)
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFADF5FF),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FF13D9F6)
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFADFFE1),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FF17E399)
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFADFFBA),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FF4EEA66)
                ),
                listOf(0f, 1f)
            ),
            RoulettePlayerColor(
                listOf(
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFF7FCAB),
                    ResUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE81E)
                ),
                listOf(0f, 1f)
            )
        )
    }
}
