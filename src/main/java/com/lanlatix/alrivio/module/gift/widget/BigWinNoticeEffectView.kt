/*
 * Shows a big-win notice panel: show sets the coin amount, and a posted step makes the panel fully
 * visible, holds it for 2000 ms and fades it out over 200 ms. updateNotice changes the amount and,
 * if the panel is already visible, restarts that cycle. scheduleHide and reset end it early. The
 * active, isDisplayed and currentEntity fields track each cycle, and every teardown path cancels
 * pending runnables and the root's animator.
 */
package com.lanlatix.alrivio.module.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.BigWinEffectBinding
import com.lanlatix.alrivio.commonui.ext.hideView
import com.lanlatix.alrivio.commonui.ext.showView

/**
 * 大奖飘屏效果View
 */
class BigWinNoticeEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks for one notice: onShow fires each time the panel becomes visible, including after
     * updateNotice. onComplete fires only when the fade ends normally, and onFailed receives -1
     * when show gets a null notice.
     */
    interface BigWinNoticeListener {
        /**
         * 大奖飘屏显示
         */
        fun onShow(entity: BigWinNotice)

        /**
         * 大奖飘屏结束
         */
        fun onComplete()

        /**
         * 大奖飘屏显示失败
         */
        fun onFailed(code: Int)
    }

    /**
     * Inflated and attached to this frame; its root is the panel that every show, fade and reset
     * acts on.
     */
    val binding: BigWinEffectBinding =
        BigWinEffectBinding.inflate(LayoutInflater.from(context), this, true)

    // 是否正在显示
    private var active = false

    // 是否在显示 2s 后自动隐藏；关闭时停止消失动画并保持显示
    var shouldAutoHide: Boolean = true
        set(value) {
            field = value
            // Turning auto-hide off while the panel is visible cancels the pending fade. A
            // cancelled animator skips its end action, so onComplete will not fire until
            // scheduleHide or reset ends the notice.
            if (!value && isDisplayed) {
                binding.root.animate().cancel()
                binding.root.alpha = 1f
                binding.root.showView()
            }
        }

    /**
     * 当前内容已开始显示（区别于 active：active=true 从调用 show 起即为 true）
     * 用于判断 updateNotice 是否重新播放显示流程
     */
    var isDisplayed: Boolean = false
        private set

    // 当前显示的实体
    private var currentEntity: BigWinNotice? = null

    // 延迟隐藏任务
    private var hideRunnable: Runnable? = null

    /**
     * The root starts transparent, so nothing is seen before the first show makes it opaque.
     */
    init {
        clipChildren = false
        clipToPadding = false
        binding.root.alpha = 0f
        binding.tvWinCoins.enableFormat = false
    }

    /**
     * 重置view
     */
    fun reset() {
        // Clears all state and removes any pending delayed hide, but sends no listener callback.
        active = false
        currentEntity = null
        isDisplayed = false
        binding.root.hideView()
        hideRunnable?.let { binding.root.removeCallbacks(it) }
        hideRunnable = null
    }

    /**
     * 是否正在显示
     */
    val isActive get() = active

    /**
     * 显示飘屏
     */
    fun show(entity: BigWinNotice?, listener: BigWinNoticeListener?) {
        // A null notice fails at once with -1 and leaves the current state untouched.
        if (entity == null) {
            listener?.onFailed(-1)
            return
        }
        active = true
        currentEntity = entity
        // isDisplayed stays false until the posted step runs, so an updateNotice in between only
        // changes the amount.
        isDisplayed = false
        // 直接显示，不等待加载
        binding.tvWinCoins.setValue(entity.winCoins.toLong())
        postShow(entity, listener)
    }

    private fun postShow(entity: BigWinNotice, listener: BigWinNoticeListener?) {
        binding.root.post {
            showNoticeNow(this, listener, entity)
        }
    }

    private fun showNoticeNow(
        view: BigWinNoticeEffectView, listener: BigWinNoticeListener?, entity: BigWinNotice
    ) {
        view.apply {
            binding.apply {
                // Translation and alpha are set explicitly because a previous fade may have left
                // the root transparent.
                root.translationX = 0f
                root.alpha = 1f
                root.showView()

                isDisplayed = true
                // 显示回调
                listener?.onShow(entity)

                // 判断是否自动隐藏
                // 大奖提示 2s后隐藏
                if (shouldAutoHide) {
                    // Holds the panel for 2000 ms, then fades it over 200 ms, so it ends about 2.2
                    // s after display. The end action runs only if the fade is not cancelled.
                    root.animate().alpha(0f).setDuration(200).setStartDelay(2000).withEndAction {
                        view.apply {
                            active = false
                            currentEntity = null
                            isDisplayed = false
                            listener?.onComplete()
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * 延迟隐藏，delayMillis<=0 时立即重置
     */
    fun scheduleHide(delayMillis: Long) {
        // Drops any earlier delayed hide and any running fade first, so only the latest schedule
        // applies and no stale onComplete fires.
        hideRunnable?.let { binding.root.removeCallbacks(it) }
        hideRunnable = null
        binding.root.animate().cancel()
        if (delayMillis > 0) {
            // For example, scheduleHide(500) leaves the panel as it is and resets it 500 ms later;
            // 0 or a negative delay resets it now.
            hideRunnable = Runnable { resetNow(this) }
            binding.root.postDelayed(hideRunnable!!, delayMillis)
        } else {
            reset()
        }
    }

    private fun resetNow(view: BigWinNoticeEffectView) {
        view.reset()
    }

    /**
     * 静默更新当前大奖消息：
     * - 仅更新金额，不重播入场动画
     * - 已显示时重新开始显示回调和 2s 消失动画
     */
    fun updateNotice(entity: BigWinNotice?, listener: BigWinNoticeListener?) {
        if (entity == null) return
        // Passes only the difference to the counter: if it shows 500 and the new notice has 800,
        // increment receives 300.
        binding.tvWinCoins.increment(entity.winCoins - binding.tvWinCoins.currentValue, true)
        // 尚未显示时只更新金额
        if (isDisplayed) {
            // Cancelling the running fade skips its onComplete, and a fresh display cycle replaces
            // it.
            binding.root.animate().cancel()
            binding.root.post { showUpdatedNotice(this, listener, entity) }
        }
    }

    private fun showUpdatedNotice(
        view: BigWinNoticeEffectView, listener: BigWinNoticeListener?, entity: BigWinNotice
    ) {
        view.apply {
            binding.apply {
                root.translationX = 0f
                root.alpha = 1f
                root.showView()
                // 显示回调
                listener?.onShow(entity)
                if (shouldAutoHide) {
                    root.animate().alpha(0f).setDuration(200).setStartDelay(2000).withEndAction {
                        view.apply {
                            active = false
                            currentEntity = null
                            isDisplayed = false
                            listener?.onComplete()
                        }
                    }.start()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops the delayed hide and the fade and resets the counter. It does not clear
        // active or currentEntity and sends no callback.
        hideRunnable?.let { binding.root.removeCallbacks(it) }
        hideRunnable = null
        binding.root.animate().cancel()
        binding.tvWinCoins.reset()
    }
}
