/*
 * Runs the speaking-turn panel of the guess game. Each game-info update that names an answering
 * player plays a sound and starts speech recognition when that player is the local user. It then
 * plays a seat-slot intro and, when that intro ends, shows the panel with a countdown of at most
 * five seconds. The countdown uses two mechanisms: a runnable posted once per second updates the
 * digit and colors, and a ValueAnimator drains the progress bar. When the count reaches zero,
 * answering is stopped and audio forwarding ends. The egg and rose buttons send the current
 * stageUid through the emotion view model, and the lifecycle destroy hook cancels every timer and
 * animation.
 */
package com.lanlatix.alrivio.guessgame.comp

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.activityViewModels
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.guessgame.viewmodel.GuessGameViewModel
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.guessgame.data.GuessGameStage
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.sound.data.GuessGameSound
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy as lazyUncloseable
import sound.setSoundClickListener
import guessgame.binding.GiftPanelBinding as LayoutGuessGameGiftPanelBinding
import guessgame.binding.PlayerAvatarBinding as LayoutGuessGamePlayerAvatarBinding
import app.log.Logger
import app.view.ResourceUtils

class GuessSpeakComp(
    lifecycleOwner: LifecycleOwner,
    private val binding: LayoutGuessGameGiftPanelBinding,
    private val fasterSpeakBinding: LayoutGuessGamePlayerAvatarBinding
) : ViewComponent(lifecycleOwner) {

    companion object {
        private const val TAG = "tag_guess_game_flow"
    }

    private val guessViewModel: GuessGameViewModel by activityViewModels()
    /**
     * Built once on the first intro and reused, since it always targets the same avatar layout.
     */
    private var showAnimator: Animator? = null
    /**
     * Rebuilt on every intro because its travel distance depends on the measured width of the
     * faster view; the speaker panel is shown from its end listener.
     */
    private var hideAnimator: Animator? = null
    /**
     * Drives only the progress bar; the digit is driven separately by countDownRunnable.
     */
    private var countDownAnimator: ValueAnimator? = null
    /**
     * Target of the egg and rose actions; while it is null, sendEgg and sendRose do nothing.
     */
    private var stageUid: Long? = null
    /**
     * Gates audio forwarding. It becomes true only after recognition succeeds, and it is cleared
     * when the stage becomes ANSWERING and when the countdown reaches zero.
     */
    private var speakable: Boolean = false

    private val countDownColor1 by lazyUncloseable { ResourceUtils.getColor(R.color.color_FF26FF2B) }
    private val countDownColor2 by lazyUncloseable { ResourceUtils.getColor(R.color.color_FFFFED26) }
    private val countDownColor3 by lazyUncloseable { ResourceUtils.getColor(R.color.color_FFFF4027) }

    /**
     * May be null; every use goes through a safe call, so a missing emotion view model silently
     * disables the gift prices and gift sends.
     */
    private val emotionViewModel by lazyUncloseable { EmotionModule.getEmotionViewModel(viewModelStoreOwner) }

    private var countDown: Int = 0
    /**
     * Decrements first and then schedules again, so a start of 3 shows 3, then 2, 1 and 0 one
     * second apart, and the pass that shows 0 stops answering.
     */
    private val countDownRunnable = Runnable {
        updateCountDownText(--countDown)
        scheduleCountDown()
    }

    private fun getCurrentUid(): Long {
        return AccountModule.getUid()
    }

    private fun initViews() {
        binding.giveUpButton.setSoundClickListener {
            guessViewModel.finishAnswering()
        }
        binding.eggIv.setSoundClickListener {
            sendEgg()
        }
        binding.eggTv.setSoundClickListener {
            sendEgg()
        }
        binding.roseIv.setSoundClickListener {
            sendRose()
        }
        binding.roseTv.setSoundClickListener {
            sendRose()
        }
    }

    private fun disableEmotionInput() {
        emotionViewModel?.setEmotionLoading(false)
    }

    private fun observeViewModels() {

        guessViewModel.getGameInfoData().observe(lifecycleOwner) { gameInfo ->
            val answeringPlayer = gameInfo.gamePlayers.find { it.playerId == gameInfo.currentStageData?.stageUid } ?: return@observe
            soundManager().playSoundByName(SoundScene.GameTab, GuessGameSound.ON_MIC.soundName)
            stageUid = gameInfo.currentStageData?.stageUid
            if (answeringPlayer.playerId == getCurrentUid()) {
                // A new observer is attached on each game-info update in which the local user is
                // the answerer.
                guessViewModel.startRecognize().observe(lifecycleOwner) {
                    when (it) {
                        is Resource.Success -> {
                            speakable = true
                            guessViewModel.resetReadyState()
                        }
                        is Resource.Failure -> {
                        }
                    }
                }
            }
            showSeatSlot(answeringPlayer.avatarUrl, answeringPlayer.playerId) {
                // Keeps two seconds of the stage time in reserve, caps the count at 5 and floors
                // it at 0. For example, 10 s gives 5, 4 s gives 2 and 1 s gives 0.
                val leftTimes = gameInfo.stageCountDownSec - 2
                val times = if (leftTimes > 5) 5 else leftTimes
                showSpeaker(answeringPlayer.playerId, answeringPlayer.avatarUrl, times.coerceAtLeast(0))
            }
        }

        // Any stage other than ANSWERING hides the panel; entering ANSWERING only clears
        // speakable, so audio waits for the next recognition success.
        guessViewModel.getStage().observe(lifecycleOwner) {
            when (it) {
                GuessGameStage.ANSWERING -> {
                    speakable = false
                }
                else -> {
                    binding.root.hide()
                }
            }
        }

        guessViewModel.getGameInfoData().observe(lifecycleOwner) { gameInfo ->
            stageUid = gameInfo.currentStageData?.stageUid
        }

        emotionViewModel?.observeSelectedEmotion()?.observe(lifecycleOwner) {
            // A null selection shows a price of 0.
            binding.eggTv.text = "${it?.price ?: 0}"
        }

        emotionViewModel?.observeLastEmotion()?.observe(lifecycleOwner) {
            binding.roseTv.text = "${it?.price ?: 0}"
        }

        guessViewModel.getAudioData().observe(lifecycleOwner) { data ->
            if (!speakable) return@observe
            Logger.d(TAG, "audioFrameData, size:" + data.size)
            guessViewModel.sendStreamingAudioData(data)
        }
    }

    private fun sendEgg() {
        val roomId = RoomModule.getRoomId() ?: return
        // The stageUid check sits inside the argument list, so the method returns before the call
        // when stageUid is null.
        emotionViewModel?.addEmotionsToFavorites(roomId, getCurrentUid(), mutableListOf(stageUid ?: return))
    }

    private fun sendRose() {
        val roomId = RoomModule.getRoomId() ?: return
        emotionViewModel?.removeEmotionsFromFavorites(roomId, getCurrentUid(), mutableListOf(stageUid ?: return))
    }

    private fun showSpeaker(playerUid: Long, avatarUrl: String, countDownTime: Int) {
        // Also guards the intro's end callback, which can fire when the intro animator is
        // cancelled during destroy.
        if (!isAttached()) return
        // The panel starts fully transparent and fades in over 100 ms; the local answerer sees the
        // give-up button, and everyone else sees the gift controls.
        binding.root.alpha = 0f
        binding.root.show()
        startCountDown(countDownTime)
        binding.avatarIv.setImageUrl(avatarUrl)
        if (playerUid == getCurrentUid()) {
            binding.giveUpButton.show()
            binding.trickyGiftCl.hide()
        } else {
            binding.giveUpButton.hide()
            binding.trickyGiftCl.show()
        }
        binding.root.animate().alpha(1f).setDuration(100).start()
    }

    private fun showSeatSlot(
        avatarUrl: String,
        playerUid: Long,
        callBack: () -> Unit
    ) {
        // The seat number comes from the room's mic index for this player; the local player's
        // number gets the selected background.
        val seat = RoomModule.getMicIndexByUid(playerUid).index
        if (getCurrentUid() == playerUid) {
            fasterSpeakBinding.index.setBackgroundResource(R.drawable.room_game_num_select_bg)
        } else {
            fasterSpeakBinding.index.setBackgroundResource(R.drawable.room_game_num_normal_bg)
        }
        // Resets the avatar to hidden and zero scale and puts the faster text back at full opacity
        // and no offset, so each intro starts from the same state.
        fasterSpeakBinding.avatarLayout.alpha = 0f
        fasterSpeakBinding.avatarLayout.scaleX = 0f
        fasterSpeakBinding.avatarLayout.scaleY = 0f
        fasterSpeakBinding.index.text = seat.toString()
        fasterSpeakBinding.avatarView.setImageUrl(avatarUrl)
        fasterSpeakBinding.faster.alpha = 1f
        fasterSpeakBinding.faster.translationX = 0f
        fasterSpeakBinding.root.show()
        // Posted so the faster view has been laid out and its width is known before the distance
        // is computed.
        fasterSpeakBinding.faster.post {
            playFasterAnimation(callBack)
        }
    }

    private fun playFasterAnimation(callBack: () -> Unit) {
        if (!isAttached()) return
        val width = fasterSpeakBinding.faster.width
        //rtl下从左飞出
        val distance =
            (if (ScreenUtils.isRtl()) (ScreenUtils.getScreenWidth() + width).toFloat() else -(ScreenUtils.getScreenWidth() + width).toFloat()) / 2f
        if (showAnimator == null) {
            showAnimator = createShowAnimator(fasterSpeakBinding.avatarLayout)
        }
        hideAnimator = createFasterTextAnimator(fasterSpeakBinding.faster, distance)
        showAnimator?.start()
        hideAnimator?.start()
        // The callback is tied to the text animation, which lasts 300 + 700 + 175 + 250 = 1425 ms,
        // slightly less than the avatar's 1475 ms.
        hideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                callBack.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    private fun updateCountDownText(second: Int) {
        // The text and both ends of the progress gradient use the same color, so the bar is drawn
        // as a single color for each second.
        binding.countDownTv.setTextColor(getCountDownColor(second))
        binding.countDownTv.text = second.toString()
        binding.countDownProgressBar.setProgressStartColor(getCountDownColor(second))
        binding.countDownProgressBar.setProgressEndColor(getCountDownColor(second))
    }

    /**
     * For second = 5 and totalSecond = 5, the bar goes from 100 to 0 over 5000 ms; for second = 3,
     * it starts at 60 and drains over 3000 ms. A second of 0 stops answering at once.
     */
    fun startCountDown(second: Int, totalSecond: Int = 5) {
        // Cancels any earlier tick and bar animation, so a restart never runs two tick chains at
        // once.
        resetCountDown()
        this.countDown = second
        updateCountDownText(second)
        scheduleCountDown()
        val duration = second.times(1000L)
        countDownAnimator = ValueAnimator.ofFloat(countDown.toFloat(), 0f)
        countDownAnimator?.apply {
            this.duration = duration
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.countDownProgressBar.progress = (value * 100 / totalSecond).toInt()
            }
            start()
        }
    }

    private fun resetCountDown() {
        countDown = 0
        // Shows 0 in the last-second color until the new count is written.
        updateCountDownText(0)
        countDownAnimator?.cancel()
        binding.countDownProgressBar.progress = 0
        removeCallbacks(countDownRunnable)
    }

    /**
     * Plays a pop to 1.05 over 250 ms, settles to 1 over 100 ms, holds for 875 ms, then shrinks to
     * 0.5 while fading out over 250 ms.
     */
    fun createShowAnimator(view: View): Animator {
        val scaleXAnimator1 = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1.05f)
        scaleXAnimator1.duration = 200
        val scaleYAnimator1 = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1.05f)
        scaleYAnimator1.duration = 200
        val alphaAnimator1 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        alphaAnimator1.duration = 250
        val animatorSet1 = AnimatorSet()
        animatorSet1.playTogether(scaleXAnimator1, scaleYAnimator1, alphaAnimator1)
        animatorSet1.interpolator = DecelerateInterpolator()

        // 恢复大小
        val scaleXAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.05f, 1f)
        scaleXAnimator2.duration = 100
        val scaleYAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.05f, 1f)
        scaleYAnimator2.duration = 100
        val animatorSet2 = AnimatorSet()
        animatorSet2.playTogether(scaleXAnimator2, scaleYAnimator2)
        animatorSet2.interpolator = DecelerateInterpolator()

        // 缩小飞出
        val scaleXAnimator3 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f)
        scaleXAnimator3.duration = 250
        val scaleYAnimator3 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f)
        scaleYAnimator3.duration = 250
        val alphaAnimator2 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alphaAnimator2.duration = 250
        val animatorSet3 = AnimatorSet()
        animatorSet3.playTogether(scaleXAnimator3, scaleYAnimator3, alphaAnimator2)
        animatorSet3.startDelay = 50 + 500 + 250 + 75

        val finalAnimatorSet = AnimatorSet()
        finalAnimatorSet.playSequentially(animatorSet1, animatorSet2, animatorSet3)
        return finalAnimatorSet
    }

    fun createFasterTextAnimator(view: View, distance: Float): Animator {
        // 先移动到偏移 8 像素的位置, 再回到目标位置
        val fayToCenterOutDis = distance + 8

        val alphaAnimatorHide = ObjectAnimator.ofFloat(view, "translationX", 0f, fayToCenterOutDis)
        alphaAnimatorHide.duration = 300
        alphaAnimatorHide.interpolator = DecelerateInterpolator()
        val alphaAnimatorShowReset =
            ObjectAnimator.ofFloat(view, "translationX", fayToCenterOutDis, distance)
        alphaAnimatorShowReset.duration = 700
        alphaAnimatorShowReset.interpolator = DecelerateInterpolator()
        val alphaAnimatorOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        alphaAnimatorOut.duration = 250
        alphaAnimatorOut.startDelay = 175
        val alphaAnimator = AnimatorSet()
        alphaAnimator.playSequentially(alphaAnimatorHide, alphaAnimatorShowReset, alphaAnimatorOut)
        return alphaAnimator
    }

    /**
     * A second of 1 or less uses the third color, 2 or 3 uses the second color, and anything
     * higher uses the first color.
     */
    fun getCountDownColor(second: Int): Int {
        return when {
            second <= 1 -> countDownColor3
            second <= 3 -> countDownColor2
            else -> countDownColor1
        }
    }

    private fun scheduleCountDown() {
        // A count at or below zero ends the turn: audio forwarding stops and the view model stops
        // answering. Otherwise the next tick is posted for 1000 ms later.
        if (countDown <= 0) {
            speakable = false
            guessViewModel.stopAnswering()
            return
        }
        postDelayed(countDownRunnable, 1000L)
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        observeViewModels()
        disableEmotionInput()
        // On destroy, pending ticks and all animations are cancelled so no countdown or intro
        // callback updates views afterwards.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy(owner: LifecycleOwner) {
                removeCallbacks(countDownRunnable)
                countDownAnimator?.cancel()
                showAnimator?.cancel()
                hideAnimator?.cancel()
                binding.root.animate().cancel()
            }
        })
    }
}
