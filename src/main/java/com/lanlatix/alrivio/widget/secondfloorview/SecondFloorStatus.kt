/*
 * Lists the states of the second-floor pull-down, from normal through dragging, opening, opened,
 * closing and refreshing.
 */
package com.lanlatix.alrivio.widget.secondfloorview

/**
 * 状态
 */
enum class SecondFloorStatus {
    /**
     * 正常
     */
    STATE_NORMAL,

    /**
     * 拖动中
     */
    STATE_DRAGGING,

    STATE_PREPARED,

    /**
     * 展开中
     */
    STATE_OPENING,

    /**
     * 展开完成
     */
    STATE_OPENED,

    /**
     * 关闭中
     */
    STATE_CLOSING,

    /**
     * 正在刷新
     */
    STATE_REFRESH
}
