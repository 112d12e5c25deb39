/*
 * A floating combo button for sending gifts repeatedly. showCombo reveals it and runs a progress
 * ring over what remains of a 3000 ms window. When the ring reaches 100 the combo finishes: the
 * view hides and the listener gets onComboHide. Each tap reports one combo and restarts the full
 * window. Holding the button stops the countdown and repeats combos every 180 ms; releasing it
 * restarts the window. Subclasses supply the child views and the open hooks.
 */
package com.lanlatix.alrivio.module.gift.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread as postOnUiThread
import com.lanlatix.frame.util.runOnUiThreadDelayed as postOnUiThreadDelayed
import com.lanlatix.frame.util.removeCallbacks as removeUiCallback
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar

abstract class BaseSendGiftComboView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    abstract val comboButton: View
    abstract val comboTipTv: View
    abstract val circleProgress: CircleProgressBar
    abstract val comboIv: ImageView

    var comboListener: ComboListener? = null
    var valueAnimator: ValueAnimator? = null
    /**
     * Resolved on first vibration and null if the system returns no vibrator.
     */
    val vibrator: Vibrator? by lazy {
        AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    // Repeats the combo while the button is held down.
    val onLongClickRunnable: Runnable = object : Runnable {
        override fun run() {
            // The runnable reschedules itself only while the view is visible and pressed, so it
            // ends on its own; resetCombo and touch release also remove it.
            if (visibility == VISIBLE && (comboButton.isPressed || isPressed)) {
                comboListener?.onCombo()
                onComboTick()
                animateComboPulse()
                postOnUiThreadDelayed(this, 180)
            }
        }
    }

    init {
        // The button stays hidden until showCombo is called.
        hide()

        setOnClickListener(this)
        setOnLongClickListener(this)
        setOnTouchListener(this)
    }

    open fun onComboTick() {}
    open fun onComboReset() {}
    open fun onComboStart(time: Int, total: Long) {}
    open fun onComboClicked() {}
    open fun onComboDetached() {}

    open fun setIsLuckyGift(isLuckyGift: Boolean) {}

    open fun finishCombo() {
        resetCombo(silent = false)
    }

    fun resetComboSilently() {
        resetCombo(silent = true)
    }

    /**
     * total is the milliseconds left in the 3000 ms window, and time is the combo count shown as
     * "x" plus the number.
     */
    open fun showCombo(time: Int, total: Long) {
        show()
        startProgressAnimator(total)
        updateComboCount(time)
        onComboStart(time, total)
        comboListener?.onComboShow()
    }

    fun updateComboCount(count: Int) {
        (comboTipTv as? TextView)?.text = "x$count"
    }

    open fun setOnSendGiftComboListener(listener: ComboListener?) {
        comboListener = listener
    }

    /**
     * For example, total 1200 starts the ring at (1800 / 3000 × 100) = 60 and animates it to 100
     * over 1200 ms, while total 3000 runs from 0.
     */
    fun startProgressAnimator(total: Long) {
        valueAnimator?.cancel()
        // Start from the share of the 3 s combo window that has already passed.
        valueAnimator = ValueAnimator.ofInt(
            ((3000L - total).toFloat().div(3000) * 100).toInt(),
            100
        )
        valueAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            setProgress(value)
            // finishCombo goes through resetProgress, which cancels this animator and hides the
            // view.
            if (value == 100) {
                finishCombo()
            }
        }
        valueAnimator?.duration = total
        valueAnimator?.start()
    }

    /**
     * silent skips onComboHide and is used on detach; every other step runs either way.
     */
    fun resetCombo(silent: Boolean) {
        if (!silent) {
            comboListener?.onComboHide()
        }
        comboButton.animate().cancel()
        circleProgress.setProgress(0)
        resetProgress()
        removeUiCallback(onLongClickRunnable)
        onComboReset()
        hide()
        cancelVibration()
    }

    fun resetProgress() {
        valueAnimator?.cancel()
        setProgress(0)
    }

    /**
     * Turns elapsed percent into ring settings: progress 25 gives a start degree of 360 × 0.25 −
     * 90 = 0 and a ring value of 75, so the drawn part shrinks as time passes.
     */
    fun setProgress(progress: Int) {
        circleProgress.setStartDegree(((360 * (progress / 100f)) - 90).toInt())
        circleProgress.setProgress(100 - progress)
    }

    /**
     * Every tap restarts the full 3000 ms window from zero.
     */
    override fun onClick(v: View?) {
        resetProgress()
        onComboClicked()
        comboListener?.onCombo()
        popComboButton()
        startProgressAnimator(3000)
        vibrate()
    }

    /**
     * Snaps the button to 0.9 scale and grows it back to full size over 200 ms.
     */
    open fun popComboButton() {
        if (visibility == VISIBLE) {
            show()
            comboButton.animate().cancel()
            comboButton.scaleX = 0.9f
            comboButton.scaleY = 0.9f
            comboButton.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        }
    }

    /**
     * Grows the button to full size and shrinks it back in two 90 ms steps, so one pulse fits the
     * 180 ms repeat interval.
     */
    open fun animateComboPulse() {
        if (visibility == VISIBLE) {
            comboButton.animate().cancel()
            comboButton.scaleX = 0.9f
            comboButton.scaleY = 0.9f
            comboButton.animate().scaleX(1f).scaleY(1f).setDuration(90)
                .withEndAction {
                    comboButton.animate().scaleX(0.9f).scaleY(0.9f).setDuration(90).start()
                }.start()
            vibrate()
        }
    }

    /**
     * The countdown is stopped while held so the combo cannot expire mid-press; returning true
     * consumes the long press, so onClick does not also fire.
     */
    override fun onLongClick(v: View?): Boolean {
        resetProgress()
        removeUiCallback(onLongClickRunnable)
        postOnUiThread(onLongClickRunnable)
        return true
    }

    /**
     * Returns false so the view's own click and long-click handling still run; on release the
     * countdown resumes from a full window.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP
            || event?.action == MotionEvent.ACTION_CANCEL
            || event?.action == MotionEvent.ACTION_OUTSIDE
        ) {
            startProgressAnimator(3000)
            removeUiCallback(onLongClickRunnable)
        }
        return false
    }

    /**
     * Any exception is ignored so vibration can never break combo handling.
     */
    fun vibrate() {
        try {
            if (vibrator?.hasVibrator() == true) {
                vibrator?.vibrate(50L)
            }
        } catch (_: Exception) {
        }
    }

    fun cancelVibration() {
        try {
            vibrator?.cancel()
        } catch (_: Exception) {
        }
    }

    /**
     * A visible combo is reset without notifying the listener. The listener is then dropped so no
     * callbacks arrive after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (visibility == VISIBLE) {
            resetComboSilently()
        }
        cancelVibration()
        valueAnimator?.cancel()
        onComboDetached()
        comboListener = null
    }
}
