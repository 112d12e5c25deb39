package com.lanlatix.alrivio.commonui.widget

import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes

/**
 * A bottom dialog holding a text input: the soft keyboard opens with it and the window is resized
 * to stay above the keyboard.
 */
open class KeyboardBottomDialogFragment(@LayoutRes layoutId: Int) : BottomDialogFragment(layoutId) {

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
    }
}
