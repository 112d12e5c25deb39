/*
 * TextView that, once enableDefense has been called, swallows touch events whose first pointer has
 * an unknown tool type and reports them through the callback. All other touches get normal
 * TextView handling.
 */
package com.lanlatix.alrivio.commonui.accessibility

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class DefenseAccessibilityTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    companion object {
        private const val TAG = "DefenseAccessibilityTV"
    }

    // 调用 [enableDefense] 后才启用防御
    private var defenseArmed = false
    private var defenseCallback: (() -> Unit)? = null

    /**
     * 启用防御：工具类型未知的触摸事件将被拦截，并回调 [callback]
     */
    fun enableDefense(callback: () -> Unit) {
        defenseArmed = true
        defenseCallback = callback
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!defenseArmed) return super.onTouchEvent(event)
        try {
            // Only pointer index 0 is checked. A null event does not match and goes to the default
            // handling.
            if (event?.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN) {
                defenseCallback?.invoke()
                return true
            }
        } catch (e: Exception) {
            // If reading the tool type throws, the event is logged and passed to the default
            // handler rather than dropped.
            Log.e(TAG, "onTouchEvent defense error:", e)
        }
        return super.onTouchEvent(event)
    }
}
