/*
 * Counts hits that land within a time window of each other and reports a combo level once the
 * count reaches a threshold. registerHit extends or restarts the count, fires the start or update
 * callback, and reposts a Handler timer that calls endCombo if no hit follows within the window.
 * endCombo reports the final level through onComboEnd and clears the count, while stop only
 * cancels the timer.
 */
package animation

import android.os.Handler
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

/**
 * 连击计数器组件
 *
 * 负责维护连击窗口与计数逻辑，通过回调通知具体动画效果。
 * 使用方式：
 * ```
 * private val comboCounter = ComboCounter(
 *     onComboStart = { combo -> showStartAnim(combo) },
 *     onComboUpdate = { combo -> updateAnim(combo) },
 *     onComboEnd = { finalCombo -> showEndAnim(finalCombo) }
 * )
 * override fun onHit() {
 *     val combo = comboCounter.registerHit()
 * }
 * override fun onDestroy() { comboCounter.stop() }
 * ```
 */
public class ComboCounter(
    private val onComboStart: (Int) -> Unit,
    private val onComboUpdate: (Int) -> Unit,
    private val onComboEnd: (Int) -> Unit
) {
    private val handler: Handler = Dispatcher.handler()
    /**
     * A single shared Runnable instance lets removeCallbacks find and drop the pending reset.
     */
    private val resetRunnable = Runnable { endCombo() }

    public var comboCount = 0
        private set
    private var lastComboTime = 0L
    private var minCombo = 3
    private var comboWindowMillis = 3000L

    /**
     * 注册一次击中，返回超出阈值后的连击数（不足 [minCombo] 则返回 0）。
     */
    public fun registerHit(): Int {
        val now = System.currentTimeMillis()
        // The first hit always takes this branch because lastComboTime starts at 0. A late hit
        // ends and reports the old combo before counting again from 1.
        if (now - lastComboTime > comboWindowMillis) {
            endCombo()
            comboCount = 1
        } else {
            comboCount++
        }
        lastComboTime = now

        return if (comboCount >= minCombo) {
            // Levels start at 1 on the threshold hit. With minCombo 3, the fifth hit gives 5 - 3 +
            // 1 = 3.
            val combo = comboCount - minCombo + 1
            if (combo == 1) {
                onComboStart(combo)
            } else {
                onComboUpdate(combo)
            }
            scheduleReset()
            combo
        } else {
            scheduleReset()
            0
        }
    }

    /**
     * 立即结束连击，达到阈值时回调 [onComboEnd]，并清零。
     */
    public fun endCombo() {
        if (comboCount >= minCombo) {
            val combo = comboCount - minCombo + 1
            onComboEnd(combo)
        }
        comboCount = 0
        cancelReset()
    }

    /**
     * 取消计时器。
     */
    public fun cancelReset() {
        handler.removeCallbacks(resetRunnable)
    }

    /**
     * 更新连击间隔毫秒数。
     */
    public fun setComboWindow(windowMillis: Long) {
        comboWindowMillis = windowMillis
    }

    /**
     * 停止计时器。
     */
    public fun stop() {
        cancelReset()
    }

    public fun scheduleReset() {
        cancelReset()
        handler.postDelayed(resetRunnable, comboWindowMillis)
    }

}
