/*
 * Shows a small centered loading dialog while a match is being found, counting down 20 seconds in
 * its text, and touches outside it do not close it. A CountDownTimer started from initViews
 * updates the text each second; when it expires, it shows a failure toast and dismisses the
 * dialog. onDestroyView cancels the timer. The needCancelMatch flag records how the dialog was
 * closed and is exposed through isNeedCancelMatch.
 */
package com.lanlatix.alrivio.guessgame.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import sound.setSoundClickListener
import com.lanlatix.alrivio.commonui.ext.isAlive
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.guessgame.R
import guessgame.binding.LoadingCloseBinding as DialogMatchLoadingBinding
import app.view.ResourceUtils
import app.toast2.Toaster

class MatchLoadingDialog : BaseDialogFragment(R.layout.guessgame_loading_close) {

    override val canceledOnTouchOutside: Boolean = false

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.run {
            // A fixed 103dp square; the transparent background lets the layout's own shape show,
            // while dimAmount 0.7 darkens the screen behind.
            setLayout(ScreenUtils.dp(103f), ScreenUtils.dp(103f))
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.gravity = Gravity.CENTER // top-level window position
            layoutParams.dimAmount = 0.7f
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            attributes = layoutParams
        }
    }

    private val binding by viewBinding(DialogMatchLoadingBinding::bind)

    private var countDown: CountDownTimer? = null

    /**
     * Stays true for the close button and the timeout path; only dismissMatch(false) clears it.
     */
    private var needCancelMatch = true

    override fun initViews() {
        super.initViews()
        startTimer()

        binding.closeIv.setSoundClickListener {
            dismissMatch(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks from reaching a view that no longer exists.
        countDown?.cancel()
    }

    private fun setMatchText(matchTime: Long) {
        // Checked again here because this runs from a posted runnable, possibly after the view is
        // gone.
        if (!isAlive) {
            return
        }
        binding.contentTv.text =
            ResourceUtils.string(R.string.guess_match_loading, matchTime)
    }

    private fun startTimer() {
        // 20 s in total with 1 s ticks; the seconds shown are truncated, so 15400 ms left gives
        // 15.
        countDown = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (!isAlive) {
                    return
                }
                view?.post {
                    setMatchText(millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                if (!isAlive) {
                    return
                }
                view?.post {
                    Toaster.toastText(
                        ResourceUtils.string(R.string.guess_create_match_fail)
                    )
                    dismiss()
                }
            }
        }.apply {
            start()
        }
    }

    fun dismissMatch(needCancelMatch: Boolean) {
        this.needCancelMatch = needCancelMatch
        dismiss()
    }

    fun isNeedCancelMatch(): Boolean {
        return needCancelMatch
    }
}
