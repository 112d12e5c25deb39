/*
 * Shows a full-screen dialog with a looping video animation of a chest whose clip reflects the
 * current open state, plus an open button or a countdown to the next free open. The
 * activity-scoped view model supplies the state: a refresh picks the idle clip, and a successful
 * open first plays an opening clip. When that clip renders its last frame, it reports a follow-up
 * state code back through setChestCount. The chestCount observer then switches to the matching
 * resting clip. Clips are fetched by the fragment-scoped download view model and played from the
 * local file path it returns.
 */
package com.lanlatix.alrivio.operation.treasurechest.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.download.viewmodel.DownloadViewModel
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.operation.R
import app.binding.TreasureChestBinding as FragmentTreasureChestBinding
import com.lanlatix.alrivio.operation.treasurechest.viewmodel.TreasureChestViewModel
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import app.download.types.DefaultResType
import app.toast2.Toaster
import app.view.ResourceUtils
import unitconvert.dpInt
import com.lanlatix.frame.base.Resource
import java.io.File
import unnamed.SignInActivityRlt
import unnamed.TreasureChestRewardDataRlt

/**
 * Every state change goes through downLoadAndShowTreasureChestEntry(type), which downloads the
 * chosen clip and swaps it into treasureChestIcon.
 */
class TreasureChestDialog : BaseDialogFragment(R.layout.treasure_chest) {

    private val binding by viewBinding(FragmentTreasureChestBinding::bind)
    /**
     * Activity scope means this instance is shared with the host activity, so open requests and
     * chestCount updates outlive a single dialog view.
     */
    private val treasureChestViewModel by activityViewModels<TreasureChestViewModel>()
    /**
     * Fragment scope ties these download requests to this dialog rather than to the activity.
     */
    private val downloadViewModel by viewModels<DownloadViewModel>()
    /**
     * Holds at most one running timer; each new countdown cancels the previous one first.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set when an open result arrives and read on the last frame of the opening clip; null falls
     * back to HAD_OPEN_EFFECT.
     */
    private var effectType: Int? = null

    /**
     * The integer codes select a clip in downLoadAndShowTreasureChestEntry(type) and also travel
     * through the view model's chestCount as the follow-up state.
     */
    companion object {
        // 可开状态特效
        private val TREASURE_CHEST_EFFECT_PATH = App.instance.aliyunOssService.getUrl("/activity/treasure_chest/operation_treausre_chest_can_open.mp4")

        // 有金币，但还未开的状态特效
        private val HAD_COIN_EFFECT_PATH = App.instance.aliyunOssService.getUrl("/activity/treasure_chest/operation_treausre_chest_opening.mp4")

        // 已开的状态特效
        private val HAD_OPEN_EFFECT_PATH = App.instance.aliyunOssService.getUrl("/activity/treasure_chest/operation_treausre_chest_had_open.mp4")

        // 金币不足的状态特效
        private val NO_COIN_EFFECT_PATH = App.instance.aliyunOssService.getUrl("/activity/treasure_chest/operation_treausre_chest_empty.mp4")

        // 宝箱都开完的状态特效
        private val EMPTY_EFFECT_PATH = App.instance.aliyunOssService.getUrl("/activity/treasure_chest/operation_treausre_chest_had_empty.mp4")

        // 有金币，但还未开的状态
        const val HAD_COIN_EFFECT = 0x01

        // 已开的状态
        const val HAD_OPEN_EFFECT = 0x02

        // 金币不足的状态
        const val NO_COIN_EFFECT = 0x03

        // 宝箱都开完的状态
        const val EMPTY_EFFECT = 0x04

        // 正常浮现特效
        const val NORMAL_EFFECT = 0x05


    }

    /**
     * Prefetches four of the state clips at normal priority without observing them, so later
     * high-priority requests can resolve sooner; the can-open clip is not included here.
     */
    private fun downLoadAndShowTreasureChestEntry() {
        val list = arrayListOf(HAD_COIN_EFFECT_PATH, HAD_OPEN_EFFECT_PATH, NO_COIN_EFFECT_PATH, EMPTY_EFFECT_PATH)
        list.forEach {
            downloadViewModel.download(it, TaskPriority.NORMAL, DefaultResType())
        }
    }

    /**
     * Maps a state code to its clip and whether it is an opening clip (needOpen true for
     * HAD_COIN_EFFECT and NO_COIN_EFFECT). Unknown codes fall through the when and do nothing.
     */
    private fun downLoadAndShowTreasureChestEntry(type: Int) {
        when (type) {
            HAD_COIN_EFFECT -> {
                downloadViewModel.download(HAD_COIN_EFFECT_PATH, TaskPriority.HIGH, DefaultResType()).observe(
                    viewLifecycleOwner
                ) {
                    // Only a non-null result of use() is played; the observer can fire again for
                    // the same request and will restart the clip.
                    it?.use()?.let { path ->
                        showTreasureChestEntry(path, true)
                    }
                }
            }

            HAD_OPEN_EFFECT -> {
                downloadViewModel.download(HAD_OPEN_EFFECT_PATH, TaskPriority.HIGH, DefaultResType()).observe(
                    viewLifecycleOwner
                ) {
                    it?.use()?.let { path ->
                        showTreasureChestEntry(path, false)
                    }
                }
            }

            NO_COIN_EFFECT -> {
                downloadViewModel.download(NO_COIN_EFFECT_PATH, TaskPriority.HIGH, DefaultResType()).observe(
                    viewLifecycleOwner
                ) {
                    it?.use()?.let { path ->
                        showTreasureChestEntry(path, true)
                    }
                }
            }

            EMPTY_EFFECT -> {
                downloadViewModel.download(EMPTY_EFFECT_PATH, TaskPriority.HIGH, DefaultResType()).observe(
                    viewLifecycleOwner
                ) {
                    it?.use()?.let { path ->
                        showTreasureChestEntry(path, false)
                    }
                }
            }

            NORMAL_EFFECT -> {
                downloadViewModel.download(TREASURE_CHEST_EFFECT_PATH, TaskPriority.HIGH, DefaultResType()).observe(
                    viewLifecycleOwner
                ) {
                    it?.use()?.let { path ->
                        showTreasureChestEntry(path, false)
                    }
                }
            }
        }
    }

    /**
     * Replaces the current clip with the file at path. needOpen selects a listener that drives the
     * reward reveal and the hand-off to the next state, while the other listener simply replays
     * the same file.
     */
    private fun showTreasureChestEntry(path: String, needOpen: Boolean) {
        // The listener is detached before stopping so the old listener's destroy or complete
        // callbacks cannot restart the previous file.
        binding.treasureChestIcon.setAnimListener(null)
        binding.treasureChestIcon.stopPlay()
        // Opening clips are not replayed on completion; the clip's own last-frame callback moves
        // the dialog to its follow-up state instead.
        if (needOpen) {
            binding.treasureChestIcon.setAnimListener(null)
            binding.treasureChestIcon.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                }

                override fun onVideoComplete() {
                }

                // Restarts the same file if playback is torn down, unless the fragment is no
                // longer alive.
                override fun onVideoDestroy() {
                    runOnUiThread {
                        if (!isAlive()) return@runOnUiThread
                        binding.treasureChestIcon.startPlay(File(path))
                    }
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                    runOnUiThread {
                        config?.let {
                            // Last frame: with effectType HAD_OPEN_EFFECT after a reward,
                            // setChestCount(2) makes the chestCount observer load the resting
                            // opened clip.
                            if (frameIndex == it.totalFrames - 1) {
                                treasureChestViewModel.setChestCount(effectType ?: HAD_OPEN_EFFECT)
                            }
                        }
                        // At frame 30 the reward label is revealed and floated up; post defers the
                        // animation until after the visibility change is laid out.
                        if (frameIndex == 30) {
                            if (!isAlive()) return@runOnUiThread
                            binding.root.post {
                                if (!isAlive()) return@post
                                binding.tvTreasureChestOpenGoldNum.show()
                                moveAndFade(binding.tvTreasureChestOpenGoldNum)
                            }
                        }
                    }
                }

                override fun onVideoStart() {
                }

            })
        } else {
            // Resting clips restart on both completion and teardown, keeping the chest animating
            // indefinitely alongside the loop setting.
            binding.treasureChestIcon.setAnimListener(null)
            binding.treasureChestIcon.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                }

                override fun onVideoComplete() {
                    runOnUiThread {
                        if (!isAlive()) return@runOnUiThread
                        binding.treasureChestIcon.startPlay(File(path))
                    }
                }

                override fun onVideoDestroy() {
                    runOnUiThread {
                        if (!isAlive()) return@runOnUiThread
                        binding.treasureChestIcon.startPlay(File(path))
                    }
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

                }

                override fun onVideoStart() {

                }

            })

        }
        // Playback starts only after the listener is in place, so early render callbacks are not
        // missed.
        binding.treasureChestIcon.startPlay(File(path))
    }

    private fun moveAndFade(view: View) {
        // TranslationY from current position up by 200
        val translationYAnim =
            ObjectAnimator.ofFloat(view, "translationY", 0f, -200f).apply { duration = 300 }
        // Alpha from 0.3 to 1
        val fadeAnim =
            ObjectAnimator.ofFloat(view, "alpha", 0.3f, 1f).apply { duration = 300 }

        // Group them into a set and play
        AnimatorSet().apply {
            // Both animators start from translationY 0 and alpha 0.3, so a repeat call snaps the
            // view back to its layout position before rising 200 px over 300 ms.
            playTogether(translationYAnim, fadeAnim)
            start()
        }
    }

    /**
     * Hides the open button and shows the countdown; when it ends, the button returns, the reward
     * label is hidden, and the can-open clip plays.
     */
    private fun treasureChestOpenCountDown(seconds: Long) {
        countDownTimer?.cancel()
        binding.tvOpenBtn.hide()
        binding.countDownGroup.show()
        // Total length is seconds × 1000 ms with one tick per second; a value of 0 finishes almost
        // immediately.
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Skips UI updates when the dialog is not showing.
                if (!isShowing()) return
                // Example: 125400 ms left gives 125 s, shown as 2 minutes and 5 seconds; the
                // seconds value is not zero-padded.
                val seconds = (millisUntilFinished / 1000).toInt()
                val mins = seconds / 60
                val remSec = seconds % 60
                val timeStr = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_ms_count_down, mins.toString(), remSec.toString())
                binding.tvNextFreeChestTime.text = timeStr
            }

            override fun onFinish() {
                if (!isShowing()) return
                binding.tvOpenBtn.show()
                binding.tvTreasureChestOpenGoldNum.hide()
                binding.countDownGroup.hide()
                downLoadAndShowTreasureChestEntry(NORMAL_EFFECT)
            }
        }.also { it.start() }
    }

    /**
     * Chooses the idle state after a refresh: can-open shows the button, an existing reward shows
     * the opened clip with its amount, and an empty list shows the empty clip. Both of the latter
     * start the countdown.
     */
    private fun updateTreasureChest(it: Resource<TreasureChestRewardDataRlt>) {
        if (it is Resource.Success) {
            if (it.data.canSignIn()) {
                // 可以开
                binding.tvOpenBtn.show()
                binding.countDownGroup.hide()
                downLoadAndShowTreasureChestEntry(NORMAL_EFFECT)
            } else {
                val signInRewardList = it.data.signRewardList
                if (signInRewardList.isNotEmpty()) {
                    // 已经开过
                    downLoadAndShowTreasureChestEntry(HAD_OPEN_EFFECT)
                    binding.tvTreasureChestOpenGoldNum.show()
                    // Uses only the first reward's num, or 0 when it is null.
                    binding.tvTreasureChestOpenGoldNum.text = ResourceUtils.getString(R.string.operation_treasure_chest_reward_num, signInRewardList.firstOrNull()?.num ?: 0)
                    // Moves the label to 20 dp from the top for the static opened view; no
                    // animation runs in this path.
                    val layoutParams = binding.tvTreasureChestOpenGoldNum.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.topMargin = 20.dpInt
                    binding.tvTreasureChestOpenGoldNum.layoutParams = layoutParams
                } else {
                    downLoadAndShowTreasureChestEntry(EMPTY_EFFECT)

                }
                treasureChestOpenCountDown(it.data.nextSignInSeconds)
            }
        } else {
            // Any non-success Resource is passed to the toaster, and the current view is left
            // unchanged.
            Toaster.toastIfFailed(it)
        }
    }

    /**
     * Handles an open result by playing an opening clip and recording which resting state should
     * follow it on the clip's last frame.
     */
    private fun treasureChestOpenEffect(it: Resource<SignInActivityRlt>) {
        if (it is Resource.Success) {
            val signRewardList = it.data.signRewardList
            if (signRewardList.isNotEmpty()) {
                // A reward means HAD_COIN_EFFECT now, then HAD_OPEN_EFFECT; no reward means
                // NO_COIN_EFFECT now, then EMPTY_EFFECT.
                effectType = HAD_OPEN_EFFECT
                downLoadAndShowTreasureChestEntry(HAD_COIN_EFFECT)
                // The label text is set here but the label stays hidden until frame 30 of the
                // opening clip.
                binding.tvTreasureChestOpenGoldNum.text = ResourceUtils.getString(R.string.operation_treasure_chest_reward_num, signRewardList.firstOrNull()?.num ?: 0)
            } else {
                effectType = EMPTY_EFFECT
                downLoadAndShowTreasureChestEntry(NO_COIN_EFFECT)
            }
            // Starting the countdown also hides the open button, so it cannot be pressed again
            // until the timer finishes.
            treasureChestOpenCountDown(it.data.nextSignInSeconds)
        } else {
            Toaster.toastIfFailed(it)
        }
    }

    override fun initViews() {
        super.initViews()
        // The prefetch runs before any observer can request a clip.
        downLoadAndShowTreasureChestEntry()

        binding.closeBtn.setOnClickListener {
            dismiss()
        }
        // A tap anywhere on the root dismisses the dialog, not only on the close button.
        binding.root.setOnClickListener {
            dismiss()
        }

        binding.tvOpenBtn.setOnClickListener {
            treasureChestViewModel.openTreasureChest()
        }
        binding.treasureChestIcon.apply {
            setScaleType(ScaleType.CENTER_CROP)
            // Int.MAX_VALUE repeats the clip for practical purposes; the listeners handle restarts
            // after completion or teardown.
            setLoop(Int.MAX_VALUE)
        }
    }

    override fun loadData() {
        super.loadData()
        // The refresh result arrives through treasureChestRewards and drives updateTreasureChest.
        treasureChestViewModel.refresh()
    }

    /**
     * All three observers use viewLifecycleOwner, so they detach with the view and are not
     * duplicated when the view is recreated.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        treasureChestViewModel.treasureChestRewards.observe(viewLifecycleOwner) {
            updateTreasureChest(it)
        }

        treasureChestViewModel.signInRewards.observe(viewLifecycleOwner) {
            treasureChestOpenEffect(it)
        }
        // Receives the follow-up code set on the last frame of an opening clip and loads that
        // state's clip.
        treasureChestViewModel.chestCount.observe(viewLifecycleOwner) {
            downLoadAndShowTreasureChestEntry(it)
        }
    }

    /**
     * Cancels the timer again at fragment destruction, in addition to the view-destroy cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On view destruction the timer is cancelled and the player is stopped with its listener
        // detached, while binding is still usable, so no callback touches the view afterwards.
        viewLifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                countDownTimer?.cancel()
                binding.treasureChestIcon.setAnimListener(null)
                binding.treasureChestIcon.stopPlay()
            }
        })
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Full-screen size lets the root view catch taps outside the chest; the transparent
        // background leaves only the 0.6 dim behind the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        window.attributes = window.attributes.apply {
            dimAmount = 0.6f
            gravity = Gravity.CENTER
        }
    }
}
