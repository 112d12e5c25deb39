/*
 * Callback with a single hook for asking the owner to refresh.
 */
package com.lanlatix.alrivio.moment.adapter

/**
 * 刷新回调
 */
interface OnRefreshListener {
    fun onRefresh()
}
