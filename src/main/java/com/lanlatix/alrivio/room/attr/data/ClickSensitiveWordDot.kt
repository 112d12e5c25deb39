/*
 * Shows the sensitive word settings red dot until it is acknowledged. Init dispatches visibility
 * from a stored flag, and acknowledgeSensitiveWord persists the flag and hides the dot.
 */
package com.lanlatix.alrivio.room.attr.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotVisibilityEvent
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import kotlinx.coroutines.launch

class ClickSensitiveWordDot : Dot(arrayListOf(), "ClickSensitiveWordDot") {
    init {
        launch {
            // 敏感词设置小红点
            val localVisible = !RoomLocalService.clickSensitiveWordDot
            dispatch(DotVisibilityEvent(localVisible))
        }
    }

    fun acknowledgeSensitiveWord() {
        RoomLocalService.clickSensitiveWordDot = true
        dispatch(DotVisibilityEvent(false))
    }
}
