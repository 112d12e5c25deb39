/*
 * Shows, hides or disables a rush-to-answer button from guess-game view model data, and sends a
 * grab request when the button is tapped. onCreate sets up the click handler and then the
 * observers. Every visual change goes through updateStatus, which keeps the single status field
 * and ignores repeats. Round data picks Normal, Disable or GONE from the player's own health,
 * while stage data disables or hides the button outside the rush stage. A tap holds the requesting
 * flag and the Grabbing state until the request's result arrives.
 */
package com.lanlatix.alrivio.room.guessgame.comp

import androidx.lifecycle.LifecycleOwner
import effectconfig.EffectConfig
import sound.setSoundClickListener
import com.lanlatix.frame.effect.data.AnimFillMode
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.guessgame.GuessGameModule
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyValue
import app.room.binding.GrabButtonBinding
import app.toast2.Toaster

/**
 * 抢答按钮
 */
class GuessGameGrabButtonComp(lifecycleOwner: LifecycleOwner, private val binding: GrabButtonBinding) : ViewComponent(lifecycleOwner) {

    private enum class GrabButtonStatus {
        GONE,
        Normal,
        Grabbing,
        Disable,
    }

    private val guessGameViewModel by lazyValue { GuessGameModule.getGuessGameViewModel(getViewModelStoreOwner()) }

    private val selfUid by lazyValue { ProfileModule.getSelfUserId() }

    /**
     * Starts as GONE, so an initial updateStatus(GONE) returns early and leaves the root view as
     * inflated.
     */
    private var status = GrabButtonStatus.GONE

    /**
     * 是否正在抢答中
     */
    private var requesting: Boolean = false

    private fun initViews() {
        binding.root.setSoundClickListener {
            // 禁用 or 请求中时不响应
            if (status == GrabButtonStatus.Disable) return@setSoundClickListener
            // The requesting flag blocks a second grabAnswer while one is in flight, so a double
            // tap sends one request.
            if (requesting) return@setSoundClickListener
            requesting = true
            updateStatus(GrabButtonStatus.Grabbing)
            // Each tap observes its own result LiveData, and requesting clears on any result. On
            // failure the button goes back to Normal only if it is still Grabbing, so a Disable or
            // GONE set by round or stage data in the meantime is kept. Success leaves Grabbing
            // until later data changes it.
            guessGameViewModel?.grabAnswer()?.observe(getLifecycleOwner()) {
                requesting = false
                if (it is Resource.Success) {
                } else if (it is Resource.Failure) {
                    Toaster.toastIfFailed(it)
                    if (status == GrabButtonStatus.Grabbing) updateStatus(GrabButtonStatus.Normal)
                }
            }
        }
    }

    private fun observeViewModels() {
        guessGameViewModel?.getRoundInfoData()?.observe(getLifecycleOwner()) {
            // Updates without current round data are ignored. If selfUid has no health entry the
            // button is hidden; health 3 gives Normal and 0 gives Disable.
            val currentRoundData = it.currentRoundData ?: return@observe
            val currentHealth = currentRoundData.uidToHealth[selfUid] ?: run {
                updateStatus(GrabButtonStatus.GONE) // 没有生命值时抢答按钮不显示
                return@observe
            }
            updateStatus(if (currentHealth > 0) GrabButtonStatus.Normal else GrabButtonStatus.Disable)
        }
        guessGameViewModel?.getStage()?.observe(getLifecycleOwner()) {
            // During ANSWER_RUSH the stage observer leaves the status to the round observer and
            // the tap handler.
            if (it == GuessGameStage.ANSWER_RUSH) {
                return@observe // 抢答阶段不做处理
            }
            if ((it == GuessGameStage.ANSWERING || it == GuessGameStage.ANSWERING_SETTLEMENT)
                && guessGameViewModel?.isSelfAnswering() == true) {
                updateStatus(GrabButtonStatus.Disable) // 答题阶段中【当前答题人】为自己时，抢答按钮禁用
            } else {
                updateStatus(GrabButtonStatus.GONE) // 其他阶段不显示
            }
        }
    }

    private fun updateStatus(newStatus: GrabButtonStatus) {
        // Returning on an unchanged status keeps repeated identical updates from restarting the
        // press animation.
        if (newStatus == status) return
        status = newStatus
        when (newStatus) {
            GrabButtonStatus.Normal -> {
                binding.root.show()
                binding.grabButtonStatic.show()
                binding.grabButtonStatic.setImageResource(R.drawable.room_guess_game_grab_btn_normal)
                binding.grabButtonPressed.hide()
            }
            GrabButtonStatus.Grabbing -> {
                binding.root.show()
                binding.grabButtonStatic.hide()
                // loopCount 1 plays the press effect once each time the button enters Grabbing.
                binding.grabButtonPressed.setConfig(EffectConfig(loopCount = 1))
                binding.grabButtonPressed.show()
                binding.grabButtonPressed.playUrl(
                    getOssService().getUrl("/big_img/room/room_guess_game_grab_button_press.tcmp4")
                )
            }
            GrabButtonStatus.Disable -> {
                binding.root.show()
                binding.grabButtonStatic.show()
                binding.grabButtonStatic.setImageResource(R.drawable.room_guess_game_grab_btn_disable)
                binding.grabButtonPressed.hide()
            }
            else -> {
                binding.root.hide()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModels()
    }
}
