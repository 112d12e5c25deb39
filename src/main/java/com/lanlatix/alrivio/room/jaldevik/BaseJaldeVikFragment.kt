/*
 * Base fragment for a room's seat area, inflated from the given layout; subclasses must handle
 * switching from one mic mode to another.
 */
package com.lanlatix.alrivio.room.jaldevik

import androidx.annotation.LayoutRes
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.room.data.RoomMicMode

abstract class BaseJaldeVikFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {

    /**
     * 切换语音房麦位模式
     */
    abstract fun switchMicMode(oldMode: RoomMicMode, newMode: RoomMicMode)
}
