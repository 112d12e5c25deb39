package com.lanlatix.frame.frame

/**
 * FrameManager 接口，提供 listener 的添加、删除以及清理。
 */
interface FrameManager<L : BaseView> {
    fun addListener(listener: L)
    fun removeListener(listener: L)
    /**
     * What clear releases is left to each implementation.
     */
    fun clear()
}
