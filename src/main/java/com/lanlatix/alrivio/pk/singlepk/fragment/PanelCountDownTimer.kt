/*
 * Ticks once a second, passing the remaining time to the panel fragment; on finish it hides the
 * big countdown and reloads the PK info two seconds later.
 */
package com.lanlatix.alrivio.pk.singlepk.fragment

import android.os.CountDownTimer
import com.lanlatix.frame.util.runOnUiThreadDelayed as postDelayedOnUI
import com.lanlatix.alrivio.commonui.ext.gone

class PanelCountDownTimer(
    leftTime: Long,
    private val fragment: RoomSinglePKPanelFragment
) : CountDownTimer(leftTime, 1000L) {

    override fun onFinish() {
        fragment.updateLeftTime(0L)

        fragment.binding.bigCountdownText.gone()
        postDelayedOnUI(fragment.reLoadRunnable, 2_000L)
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.updateLeftTime(millisUntilFinished)
        // The big digits appear only in the last ten seconds.
        if (millisUntilFinished <= 10_000L) {
            fragment.updateBigLeftTime(millisUntilFinished)
        }
    }
}
