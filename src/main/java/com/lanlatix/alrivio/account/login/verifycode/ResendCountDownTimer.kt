/*
 * Drives a 60-second countdown in one-second ticks: each tick updates the screen's resend label,
 * and the finish re-enables its send button.
 */
package com.lanlatix.alrivio.account.login.verifycode

import android.os.CountDownTimer

internal class ResendCountDownTimer(
    private val activity: VerifyCodeActivity
) : CountDownTimer(
    60_000,
    1_000
) {
    override fun onTick(millisUntilFinished: Long) {
        activity.showResendLeftTime(millisUntilFinished)
    }

    override fun onFinish() {
        activity.resetSendButton()
    }
}
