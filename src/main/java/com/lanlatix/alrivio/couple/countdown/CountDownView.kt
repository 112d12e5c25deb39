/*
 * A layout that counts down to a given end time, showing zero-padded days, hours, minutes and
 * seconds. It refreshes once a second with a Runnable that posts itself again on the view's
 * message queue. Detaching the view or reaching the end time removes that Runnable, and the end
 * time also calls callback.onFinish.
 */
package com.lanlatix.alrivio.couple.countdown

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.couple.countdown.CountDownCallback
import databinding.CountDownBinding
import java.util.Calendar
import java.util.TimeZone

class CountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: CountDownBinding = CountDownBinding.inflate(LayoutInflater.from(context), this)

    var callback: CountDownCallback? = null
    private var tickRunnable: Runnable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Removes any pending tick before making a new one, so two loops never write to the same
     * views.
     */
    fun setCountDown(endTime: Long) {
        tickRunnable?.let {
            removeCallbacks(it)
        }
        tickRunnable = object : Runnable {
            override fun run() {
                // A tick that runs while detached ends the loop without posting itself again.
                if (!isAttachedToWindow) {
                    return
                }
                val calendar: Calendar =
                    Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // timeInMillis is epoch milliseconds in any time zone, so endTime must be epoch
                // milliseconds too.
                val currentMillis = calendar.timeInMillis
                val diff: Long = endTime - currentMillis
                // Example: a diff of 90,061,000 ms gives 90,061 seconds, which shows as 01 days,
                // 01 hours, 01 minutes and 01 seconds.
                val seconds = diff / 1000
                val day = seconds / (24 * 60 * 60)
                val hour = seconds % (24 * 60 * 60) / (60 * 60)
                val minute = seconds % (60 * 60) / 60
                val second = seconds % 60

                if (diff <= 0) {
                    stop()
                    callback?.onFinish()
                    return
                }
                // Values under 10 get a leading zero, and larger values show as they are, so day
                // 123 shows "123".
                binding.tvDay.text = "${if (day < 10) "0$day" else "$day"}"
                binding.tvHour.text = "${if (hour < 10) "0$hour" else "$hour"}"
                binding.tvMinute.text = "${if (minute < 10) "0$minute" else "$minute"}"
                binding.tvSecond.text = "${if (second < 10) "0$second" else "$second"}"

                postDelayed(this, 1000)
            }
        }
        post(tickRunnable)
    }

    fun stop() {
        removeCallbacks(tickRunnable)
    }
}
