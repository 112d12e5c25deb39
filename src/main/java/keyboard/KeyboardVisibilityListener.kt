/*
 * Detects the soft keyboard opening or closing. It measures the decor view's visible window height
 * on each global layout and reports jumps of more than 200 pixels to the listener. The class
 * registers itself on construction and keeps receiving layouts until unregisterLayoutListener is
 * called.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(contextObj: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    interface OnKeyboardChangeListener {
        fun onKeyboardChange(isOpen: Boolean, height: Int)
    }

    companion object {
        private const val KEYBOARD_MIN_HEIGHT = 200
    }

    private val rootView: View = getActivityDecorView(contextObj)
    /**
     * Last accepted visible height. A value of 0 means it has not been measured yet, so the first
     * layout only records it.
     */
    private var keyboardHeight = 0
    private var listener: OnKeyboardChangeListener? = null

    init {
        registerLayoutListener()
    }

    fun registerLayoutListener() {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * 移除布局监听器
     */
    fun unregisterLayoutListener() {
        rootView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    fun getActivityDecorView(activity: Activity): View {
        return activity.window.decorView
    }

    fun setListener(listener: OnKeyboardChangeListener?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val height = rect.height()

        if (keyboardHeight == 0) {
            keyboardHeight = height
        } else if (keyboardHeight != height) {
            // Example: height falls from 2000 to 1200, a difference of 800, which is over 200, so
            // it reports open with 800 and 1200 becomes the baseline. A change of 200 or less
            // reports nothing and keeps the baseline.
            if (keyboardHeight - height > KEYBOARD_MIN_HEIGHT) {
                listener?.onKeyboardChange(true, keyboardHeight - height)
                keyboardHeight = height
            } else if (height - keyboardHeight > KEYBOARD_MIN_HEIGHT) {
                listener?.onKeyboardChange(false, height - keyboardHeight)
                keyboardHeight = height
            }
        }
    }
}
