/*
 * Binds limited-time gift rows in a multitype list and runs a countdown to each gift's expiry.
 * bindGiftItem fills the row, cancels any running timer, starts a LimitTimeCountDownTimer through
 * startCountDown, and shows or hides the combo button depending on how long ago the combo began.
 * The timer writes mm:ss into the row every second and reports the remaining millis to
 * onGiftExpired whenever the whole-minute count changes, then 0 on finish. Each started timer is
 * recorded both on its holder and in the timers map keyed by expiry. The holder's timer is
 * cancelled on recycle or detach and restarted on attach.
 */
package com.lanlatix.alrivio.gift.adapter

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import app.gift.GiftListLimitTimeData
import app.view.ResourceUtils
import com.lanlatix.frame.util.dpToPx
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.view.BaseSendGiftComboView
import com.lanlatix.alrivio.module.gift.view.ComboListener
import com.lanlatix.alrivio.module.gift.view.JackpotSendGiftComboView
import gift.binding.LimitTimeGiftBinding
import gift.listener.GiftSelectListener
import java.util.Locale
import java.util.concurrent.TimeUnit
import stat.StatisticsTracker
import com.lanlatix.frame.base.lazyFast

class GiftLimitTimeItemViewBinder(
    private val giftSelectListener: GiftSelectListener,
    private val sendGiftComboListener: ComboListener,
    private val onGiftExpired: (Long) -> Unit
) : ItemViewBinder<GiftListLimitTimeData, GiftLimitTimeItemViewBinder.ViewHolder>() {
    /**
     * Running timers keyed by limitTimeGiftExpireTime, so cancelTimer can stop one by expiry; a
     * second timer started for the same expiry replaces the earlier map entry.
     */
    private val timers = mutableMapOf<Long, CountDownTimer>()

    override fun onBindViewHolder(holder: ViewHolder, item: GiftListLimitTimeData) {
        holder.bindGiftItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = LimitTimeGiftBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.stopCountDown()
    }

    /**
     * Detaching also cancels, so off-screen rows stop ticking and calling onGiftExpired until
     * onViewAttachedToWindow restarts them.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        holder.stopCountDown()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        holder.resumeCountDown()
    }

    inner class ViewHolder(binding: LimitTimeGiftBinding) : BindingViewHolder<LimitTimeGiftBinding>(binding) {

        init {
            binding.root.setOnClickListener {
                giftInfo?.let { selectGift(it) }
            }
        }

        private var giftInfo: GiftInfo? = null
        /**
         * Set by startCountDown and cleared by stopCountDown; null means no countdown is running
         * for this row, which is what resumeCountDown checks.
         */
        var countDownTimer: CountDownTimer? = null
        val giftIconAnimator by lazyFast { NormalGiftItemViewBinder.GiftIconAnimator(binding.icon) }

        /**
         * Removes map entries by identity rather than by key, so a timer from another row stored
         * under the same expiry is left in place.
         */
        fun stopCountDown() {
            val timer = countDownTimer ?: return
            timer.cancel()
            timers.entries.removeAll { it.value === timer }
            countDownTimer = null
        }

        fun resumeCountDown() {
            // Restarts from the current clock rather than from where it stopped, because
            // startCountDown recomputes the remaining time. Rows with no bound gift, or with a
            // timer already running, are left alone.
            if (countDownTimer == null) giftInfo?.let { startCountDown(it, this) }
        }

        private fun hideCombo() {
            clearOtherCombos()
            binding.comboMask.hide()
        }

        fun showCombo(item: GiftListLimitTimeData, countdownMillis: Long) {
            val comboView = selectComboView(item)

            // Only the other combo view is reset, so the chosen one keeps its state while it
            // receives the new count and countdown.
            clearOtherCombos(comboView)
            comboView.comboListener = sendGiftComboListener
            comboView.setIsLuckyGift(item.giftInfo.isAnyLuckyGift())
            comboView.showCombo(item.combo, countdownMillis)
            binding.comboMask.show()
            comboView.tag = ResourceUtils.getString(R.string.tag_gift_combo_btn)

            // statistics：打开连击键
            StatisticsTracker.instance.track(
                "gift_guide_combo_start",
            )

            if (item.count > 0 && comboView is JackpotSendGiftComboView) {
                comboView.showWinRatio(item.count)
            }
        }

        fun selectComboView(item: GiftListLimitTimeData): BaseSendGiftComboView {
            val comboView = if (item.giftInfo.isAnyLuckyGift()) {
                binding.jackpotSendGiftComboView
            } else binding.sendGiftComboView
            return comboView
        }

        fun selectGift(giftInfo :GiftInfo) {
            giftIconAnimator.play()
            binding.root.isSelected = true
            giftSelectListener.onGiftSelected(giftInfo, absoluteAdapterPosition)
        }

        /**
         * With no argument both combo views lose their tag and listener and are reset; when a view
         * is passed, that one is skipped.
         */
        fun clearOtherCombos(comboView: BaseSendGiftComboView? = null) {
            listOf(
                binding.sendGiftComboView,
                binding.jackpotSendGiftComboView
            ).forEach {
                if (it != comboView) {
                    it.tag = null
                    it.comboListener = null
                    it.resetComboSilently()
                }
            }
        }

        fun bindGiftItem(giftItem: GiftListLimitTimeData) {
            giftInfo = giftItem.giftInfo
            binding.icon.setImageUrl(giftItem.giftInfo.iconUrl)
            binding.tvExp.text = "EXP*${giftItem.giftInfo.expAddMultiple}"
            binding.name.text = giftItem.giftInfo.name
            binding.price.text = giftItem.giftInfo.regionPrice.toString()
            // setCompoundDrawablesRelative uses the drawable's current bounds, so the icon is
            // sized to 8dp square before it is set.
            binding.tvLimitTime.setCompoundDrawablesRelative(ResourceUtils.getDrawable(com.lanlatix.alrivio.gift.R.drawable.gift_limit_time_lefticon)?.apply {
                setBounds(0, 0, dpToPx(8f), dpToPx(8f))
            }, null, null, null)
            binding.tvLimitTime.compoundDrawablePadding = dpToPx(2f)
            if (giftItem.isSelected) {
                binding.root.isSelected = true
            } else {
                giftIconAnimator.reset()
                binding.root.isSelected = false
            }
            // Cancels this row's running timer before starting a new one, so
            // rebinding does not run two countdowns.
            stopCountDown()
            // 启动倒计时
            startCountDown(giftItem.giftInfo, this)

            // 处理连击状态
            if (giftItem.combo > 0) {
                // The combo window is 3000 ms from comboStartTime. For example, a combo started
                // 1200 ms ago gives showCombo 1800 ms. At 3500 ms elapsed it is hidden, and at
                // exactly 3000 ms it still shows with 0 left.
                val currentTime = System.currentTimeMillis()
                val elapsedTime = currentTime - giftItem.comboStartTime
                if (elapsedTime > 3000) {
                    // 如果已经超时，直接隐藏连击状态
                    hideCombo()
                } else {
                    // 在连击时间窗口内，显示并出现具体的combo数量
                    val remainingTime = 3000 - elapsedTime
                    showCombo(giftItem, remainingTime)
                }
            } else {
                // 没有连击状态，隐藏连击隐藏
                hideCombo()
            }
        }
    }

    /**
     * Ticks once a second for millisInFuture ms, writing into the holder it was created for and
     * reporting through the binder's onGiftExpired.
     */
    class LimitTimeCountDownTimer(
        millisInFuture: Long, private val holder: ViewHolder,
        private val binder: GiftLimitTimeItemViewBinder
    ) : CountDownTimer(millisInFuture, 1000) {
        /**
         * This starts at 0, so the first tick with at least one whole minute left reports. A
         * countdown under a minute reports nothing until onFinish.
         */
        private var lastMinutes: Long = 0

        override fun onTick(millisUntilFinished: Long) {
            // 剩余总分钟数
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            // 剩余的分和秒
            val seconds = (millisUntilFinished / 1000) % 60
            // Example: 125400 ms left gives 125 whole seconds, which is 2 minutes and 5 seconds,
            // shown as 02:05. minutes is also 2, which differs from lastMinutes, so onGiftExpired
            // receives 125400.
            val minutesLeft = (millisUntilFinished / 1000) / 60

            val displayTime = String.format(Locale.ENGLISH, "%02d:%02d", minutesLeft, seconds)

            // Set the formatted time to the TextView
            holder.binding.tvLimitTime.text = displayTime

            // 2. 每分钟更新一次
            if (lastMinutes != minutes) {
                lastMinutes = minutes
                binder.onGiftExpired(millisUntilFinished)
            }
        }

        override fun onFinish() {
            binder.onGiftExpired.invoke(0)
        }
    }

    fun startCountDown( giftInfo: GiftInfo, holder: ViewHolder) {
        // Gifts without a positive expiry get no timer. A past expiry yields a non-positive
        // duration, and CountDownTimer.start then calls onFinish at once, reporting 0.
        if (giftInfo.limitTimeGiftExpireTime <= 0) return
        val remainTime = remainingTime(giftInfo.limitTimeGiftExpireTime)
        val timer = LimitTimeCountDownTimer(remainTime, holder, this)
        timers[giftInfo.limitTimeGiftExpireTime] = timer
        holder.countDownTimer = timer
        timer.start()
    }

    fun remainingTime(expireTime: Long): Long {
        val currentTime = System.currentTimeMillis()
        return expireTime - currentTime
    }

    /**
     * Stops the timer stored under this expiry. The holder keeps its countDownTimer reference
     * until its own stopCountDown runs.
     */
    fun cancelTimer(expireTime: Long) {
        timers[expireTime]?.cancel()
        timers.remove(expireTime)
    }
}
