/*
 * Displays the room's total bet amount and, after a draw, the total win, switching label, stroke
 * colour and background between the two states. roundNum records the round whose win is on screen:
 * showWinResult sets it, resetToChooseBet clears it, and updateFromDashboard uses it to keep
 * dashboard refreshes from overwriting a win for the same round. Showing a win also spins the view
 * with a coin sound. When the spin ends, SpinEndListener starts the expanding amount shadow if the
 * amount is positive.
 */
package com.lanlatix.alrivio.room.luckygame.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.room.binding.TotalBetBinding
import app.view.ResourceUtils
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.room.data.RoomDashboardInfo
import com.lanlatix.alrivio.module.room.data.RoomLotteryResultInfo
import com.lanlatix.alrivio.room.R
import java.util.Locale

class GameTotalBetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: TotalBetBinding
    private var roundNum: Int? = null

    init {
        binding = TotalBetBinding.inflate(LayoutInflater.from(context), this)
        background = ResourceUtils.getDrawable(R.drawable.game_total_bet_bg)
    }

    fun resetToChooseBet() {
        roundNum = null
        updateDisplay(
            text = ResourceUtils.getString(R.string.room_lucky_game_choose_bet),
            textColorRes = com.lanlatix.alrivio.R.color.color_315D38,
            amount = 0,
            background = R.drawable.game_total_bet_bg
        )
    }

    /**
     * Alpha and scale are reset before animating so a repeated call starts from full size and
     * opacity. The shadow grows to 2.5 times its size while fading out over 300 ms, then becomes
     * INVISIBLE so it keeps its layout space.
     */
    fun playBetAnimation(amount: Long) {
        val shadow = binding.amountShadow
        shadow.text = formatAmount(amount)
        shadow.alpha = 1f
        shadow.scaleX = 1f
        shadow.scaleY = 1f
        shadow.visibility = VISIBLE

        val scaleX = ObjectAnimator.ofFloat(shadow, "scaleX", 1f, 2.5f)
        val scaleY = ObjectAnimator.ofFloat(shadow, "scaleY", 1f, 2.5f)
        val alpha = ObjectAnimator.ofFloat(shadow, "alpha", 1f, 0f)
        AnimatorSet().apply {
            playTogether(scaleX, scaleY, alpha)
            duration = 300L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.amountShadow.visibility = INVISIBLE
                }
            })
            start()
        }
    }

    private fun playCoinSound() {
        App.instance.soundPlayer.playWithOptions("coin.mp3", SoundType.SOUND, SoundPriority.NORMAL, 0)
    }

    fun playSpinAnimation(amount: Long) {
        // 播放旋转音效
        playCoinSound()
        // Makes three full turns around the Y axis at constant speed in 300 ms.
        ObjectAnimator.ofFloat(this, "rotationY", 0f, 3 * 360f).apply {
            duration = 300L
            interpolator = LinearInterpolator()
            addListener(SpinEndListener(amount, this@GameTotalBetView))
            start()
        }
    }

    /**
     * A dashboard for the same round as the shown win is ignored. For a later round, roundNum is
     * cleared and the choose-bet state shows the sum of all option amounts. An earlier round still
     * redraws the choose-bet state but leaves roundNum set.
     */
    fun updateFromDashboard(dashboard: RoomDashboardInfo) {
        if (roundNum != null && dashboard.currRoundNum == roundNum) return
        if (roundNum != null && dashboard.currRoundNum > roundNum!!)  roundNum = null
        updateDisplay(
            text = ResourceUtils.getString(R.string.room_lucky_game_choose_bet),
            textColorRes = com.lanlatix.alrivio.R.color.color_315D38,
            amount = dashboard.option2Amount.values.sum(),
            background = R.drawable.game_total_bet_bg
        )
    }

    private fun updateDisplay(
        text: String,
        @ColorRes textColorRes: Int,
        amount: Long,
        @DrawableRes background: Int
    ) {
        binding.betLabel.text = text
        binding.totalAmount.text = formatAmount(amount)
        binding.totalAmount.setStrokeColor(ResourceUtils.getColor(textColorRes))
        this.background = ResourceUtils.getDrawable(background)
    }

    fun showWinResult(result: RoomLotteryResultInfo) {
        // Stored before redrawing so that dashboard updates for this round no longer replace the
        // win display.
        roundNum = result.roundNum
        updateDisplay(
            text = ResourceUtils.getString(R.string.room_lucky_game_total_win),
            textColorRes = com.lanlatix.alrivio.R.color.color_9D4100,
            amount = result.totalDrawAmount,
            background = R.drawable.game_total_win_bg
        )
        playSpinAnimation(result.totalDrawAmount)
    }

    companion object {
        /**
         * Picks the largest unit reached and shows one decimal in US format, so 1_234_567 gives
         * "1.2M" and 1_500 gives "1.5K". Values below 1_000, negatives included, are printed as
         * plain integers.
         */
        fun formatAmount(amount: Long): String {
            return when {
                amount >= 1_000_000_000_000 -> String.format(Locale.US, "%.1fT", amount / 1_000_000_000_000.0)
                amount >= 1_000_000_000 -> String.format(Locale.US, "%.1fB", amount / 1_000_000_000.0)
                amount >= 1_000_000 -> String.format(Locale.US, "%.1fM", amount / 1_000_000.0)
                amount >= 1_000 -> String.format(Locale.US, "%.1fK", amount / 1_000.0)
                else -> amount.toString()
            }
        }
    }
}
