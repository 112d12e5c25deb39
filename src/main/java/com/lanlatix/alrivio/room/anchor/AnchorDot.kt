/*
 * Defines a dot node that starts hidden: its constructor launches a coroutine that dispatches a
 * not-visible event.
 */
package com.lanlatix.alrivio.room.anchor

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotVisibilityEvent
import kotlinx.coroutines.launch

class AnchorDot(children: ArrayList<Dot> = arrayListOf()) : Dot(children, "AnchorDot") {
    init {
        launch { dispatch(DotVisibilityEvent(false)) }
    }
}
