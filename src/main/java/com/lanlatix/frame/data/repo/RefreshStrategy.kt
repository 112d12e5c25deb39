/*
 * Three options for how much data a refresh reloads: all of it, only what is missing, or none.
 */
package com.lanlatix.frame.data.repo

enum class RefreshStrategy {
    /**
     * 更新全部数据
     */
    REFRESH_ALL,

    /**
     * 更新部分数据
     */
    REFRESH_MISSING,

    /**
     * 不更新数据
     */
    REFRESH_NONE
}
