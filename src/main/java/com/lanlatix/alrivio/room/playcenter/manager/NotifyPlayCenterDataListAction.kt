/*
 * Holds one data list and, when invoked with a listener, passes that same list to its
 * onPlayCenterDataChanged, so one instance can serve many listeners.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import listener.PlayCenterListener as SearchActiveChangeListener

internal class NotifyPlayCenterDataListAction(private val dataList: List<RoomPlayCenterData>) : (SearchActiveChangeListener) -> Unit {
    override fun invoke(listener: SearchActiveChangeListener) {
        listener.onPlayCenterDataChanged(dataList)
    }
}
