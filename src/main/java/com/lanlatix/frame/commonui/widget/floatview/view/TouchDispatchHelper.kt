package com.lanlatix.frame.commonui.widget.floatview.view

import android.view.MotionEvent
import androidx.fragment.app.Fragment

/** Hands a dispatched touch on from a fragment to its child fragments that take dispatched touches. */
object TouchDispatchHelper {
    fun dispatch(fragment: Fragment, event: MotionEvent?) {
        if (!fragment.isAdded) return
        fragment.childFragmentManager.fragments.forEach {
            if (it.isAdded && it is TouchDispatchListener) it.onTouchDispatchEvent(event)
        }
    }
}
