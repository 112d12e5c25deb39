package com.lanlatix.alrivio.commonui.widget

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment

/**
 * A dialog that sits at the bottom of the screen, as wide as the screen and [height] tall.
 */
open class BottomDialogFragment(@LayoutRes layoutId: Int) : BaseDialogFragment(layoutId) {

    /**
     * Height of the window in pixels, or a ViewGroup.LayoutParams constant. Wraps the content by
     * default.
     */
    open val height: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        window.setGravity(Gravity.BOTTOM)
    }
}
