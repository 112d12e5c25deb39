/*
 * Shows the end-of-game ranking for an Okey 101 round as a full-screen, non-cancelable dialog.
 * onCreate reads the GameResultDialogData argument, and initViews uses it to pick a win or lose
 * background, effect and sound based on the current account's entry. The rank list comes from that
 * data's plays, joined with per-player results from gameOverLiveData on the activity-shared view
 * model, but only when its gameId matches gameKey. Restart waits on loadingLiveData and dismisses
 * on success, while close requests an action result and finishes the activity.
 */
package com.lanlatix.alrivio.okey101.dialog.result

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import sound.setSoundClickListener
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.facebook.shimmer.Shimmer
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.data.PlayerResult
import com.lanlatix.alrivio.okey101.data.RankResultItemData
import app.okey101.binding.RankResultBinding as DialogOkey101GameResultBinding
import com.lanlatix.alrivio.okey101.dialog.result.adapter.AvatarClickListener
import com.lanlatix.alrivio.okey101.dialog.result.adapter.GameResultItemViewBinder
import com.lanlatix.alrivio.okey101.viewmodel.Okey101GamePageViewModel
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import effectconfig.EffectConfig
import app.toast2.Toaster
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy

class Okey101GameResultDialog : BaseDialogFragment(R.layout.dialog_okey101_game_result),
    AvatarClickListener {

    companion object {
        /**
         * Resolved through ossService once, when the companion object is first used; it is played
         * as the win effect.
         */
        private val WIN_URL =
            ossService().getUrl("/big_img/game/okey101_game_result_win.mp4")

        private val LOSE_URL =
            ossService().getUrl("/big_img/game/okey101_game_result_lose.tcmp4")
    }

    private val binding by ViewBindingDelegates.viewBinding(this, DialogOkey101GameResultBinding::bind)

    /**
     * activityViewModels returns the game page activity's instance, so gameOverLiveData,
     * loadingLiveData and gameKey are the same ones the game screen uses.
     */
    private val okey101ViewModel: Okey101GamePageViewModel by activityViewModels()

    /**
     * Filled in onCreate from "extra_result_data". If that argument is missing it stays null,
     * isWin returns false and the list is empty.
     */
    private var resultData: GameResultDialogData? = null

    private val listAdapter by fastLazy {
        MultiTypeListAdapter<RankResultItemData>()
    }

    /**
     * Only failed results from getActionResultLiveData(true) produce a toast; the activity is
     * finished right after the observer is attached.
     */
    private fun exitGame() {
        okey101ViewModel.getActionResultLiveData(true).observe(viewLifecycleOwner) {
            Toaster.toastIfFailed(it)
        }
        activity?.finish()
    }

    /**
     * Finds the play whose id equals the account uid. For example, with plays 7 and 9, uid 9 and
     * isWin true, this returns true. It returns false when there is no data, no match or a null
     * isWin.
     */
    private fun isWin(): Boolean {
        return resultData?.plays?.find { it.id == AccountModule.getUid() }?.isWin
            ?: false
    }

    private fun playDialogEnterAnim() {
        // Cancels any running animation so the enter animation always starts from its first frame.
        binding.root.clearAnimation()
        val anim = AnimationUtils.loadAnimation(
            context,
            R.anim.okey101_game_result_dialog_in
        )
        binding.root.startAnimation(anim)
    }

    private fun playRestartFlashAnim() {
        // Uses the shimmer set up in initViews; it is started only from the effect's onPlayEnd.
        binding.sfRestart.startShimmer()
    }

    private fun restartGame() {
        // Stays disabled until loadingLiveData emits, and any emission re-enables it. Success
        // dismisses the dialog. A CurrencyNotSufficientError shows the not-enough-gold text
        // instead of the generic failure toast. Other states are ignored.
        binding.tvRestart.isEnabled = false
        okey101ViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            binding.tvRestart.isEnabled = true
            when (it) {
                is Resource.Success -> {
                    dismiss()
                }

                is Resource.Failure -> {
                    if (it.error is CurrencyNotSufficientError) {
                        Toaster.toastText(getString(com.lanlatix.alrivio.R.string.wallet_game_gold_coin_not_enough))
                    } else {
                        Toaster.toastIfFailed(it)
                    }
                }

                else -> {}
            }
        }
    }

    private fun submitGameResult(multiPlayerResults: List<PlayerResult>?) {
        val result = resultData
        val playResults = result?.plays ?: emptyList()
        // Gives one row per play in ascending rank, so ranks 3,1,2 become rows 1,2,3. Each row
        // carries the viewer's win flag (the same for every row), the play, the players entry
        // keyed by play id, and the PlayerResult with a matching playerId, or null when
        // multiPlayerResults is null or has no match.
        val list = playResults.sortedBy { it.rank }.map {
            RankResultItemData(
                isWin(),
                it,
                result?.players?.get(it.id),
                multiPlayerResults?.find { pr -> pr.playerId == it.id }
            )
        }
        listAdapter.submitList(list)
    }

    override fun initViews() {
        super.initViews()
        val layoutParams = binding.vContentSpace.layoutParams as ConstraintLayout.LayoutParams
        // Adds the navigation bar height as the end margin when a context exists; otherwise the
        // margin is 0.
        layoutParams.marginEnd = context?.let {
            ScreenUtils.getNavigationBarHeight
        } ?: 0
        binding.vContentSpace.layoutParams = layoutParams
        // A repeat count of 0 makes the highlight sweep once over 2000 ms with a translucent white
        // base.
        val shimmerConfig = Shimmer.ColorHighlightBuilder().apply {
            setIntensity(0.0f)
            setDirection(0)
            setBaseColor(Color.parseColor("#80FFFFFF"))
            setRepeatCount(0)
            setDuration(2000)
        }.build()
        binding.sfRestart.setShimmer(shimmerConfig)
        if (isWin()) {
            binding.ivBg.setImageResource(R.drawable.okey101_result_win_bg)
            binding.ivResult.playUrl(WIN_URL)
            binding.ivResult.setConfig(EffectConfig(1))
            binding.ivResult.setListener(object : AnimListener {
                override fun onPlayStart() {
                    super.onPlayStart()
                    soundManager().playSoundByName(SoundScene.GameTab, Sound.WIN.soundName, PlayerType.SOUND_POOL)
                }

                override fun onPlayEnd() {
                    // The effect can end after the view is gone, so the shimmer starts only while
                    // the fragment is alive.
                    if (isFragmentAlive()) {
                        playRestartFlashAnim()
                    }
                }
            })
        } else {
            binding.ivBg.setImageResource(R.drawable.okey101_result_lose_bg)
            binding.ivResult.playUrl(LOSE_URL)
            binding.ivResult.setConfig(EffectConfig(1))
            binding.ivResult.setListener(object : AnimListener {
                override fun onPlayStart() {
                    super.onPlayStart()
                    soundManager().playSoundByName(SoundScene.GameTab, Sound.LOST.soundName, PlayerType.SOUND_POOL)
                }

                override fun onPlayEnd() {
                    if (isFragmentAlive()) {
                        playRestartFlashAnim()
                    }
                }
            })
        }
        binding.tvRestart.setSoundClickListener {
            restartGame()
        }
        binding.tvClose.setSoundClickListener {
            exitGame()
        }
        // The binder receives this dialog as its AvatarClickListener, so avatar taps in rows reach
        // onAvatarClick.
        listAdapter.register(RankResultItemData::class.java, GameResultItemViewBinder(this))
        binding.rvRank.adapter = listAdapter
        binding.rvRank.layoutManager = LinearLayoutManager(context)
        playDialogEnterAnim()
    }

    override fun loadData() {
        super.loadData()
        // Reuses the cached game-over value only if it belongs to the current gameKey. Otherwise
        // the rows show without per-player results until observeViewModel delivers a matching
        // value.
        val lastGameOverResult = okey101ViewModel.gameOverLiveData.value
        // if there is last game over results cache. use it direct.
        if (lastGameOverResult?.gameId == okey101ViewModel.gameKey) {
            val gameResults = lastGameOverResult?.players
            submitGameResult(gameResults)
        } else {
            submitGameResult(null)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // receive game over notify
        okey101ViewModel.gameOverLiveData.observe(viewLifecycleOwner) {
            if (it.gameId != okey101ViewModel.gameKey) return@observe
            val gameResults = it.players
            submitGameResult(gameResults)
        }
    }

    override fun onAvatarClick(uid: Long) {
        // A null router lookup shows nothing. Showing on childFragmentManager nests the member
        // dialog inside this one, and the uid is passed as "extra_uid".
        val memberInfoDialog = Router.findFragment("/cocos_member_info") as BaseDialogFragment?
        memberInfoDialog?.let {
            val args = Bundle().apply {
                this.putLong("extra_uid", uid)
            }
            it.arguments = args
            it.show(childFragmentManager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so that the full-screen theme applies.
        this.setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        // API 33 and newer use the typed getParcelable overload; older versions use the untyped
        // one.
        resultData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("extra_result_data", GameResultDialogData::class.java)
        } else {
            arguments?.getParcelable("extra_result_data")
        }
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.run {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // The transparent background and zero dimAmount let the dialog's own background image
            // fill the screen without a grey overlay.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0f
            }
        }
        dialog?.run {
            // Back presses and outside taps do not dismiss the dialog, so it is closed only
            // through its own buttons or code.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }
}
