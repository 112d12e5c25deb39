/*
 * Holds one PK's info and its remaining seconds as a list item; contents match only when isSame
 * accepts the new info and the seconds are equal.
 */
package com.lanlatix.alrivio.room.roomwidget

import com.lanlatix.alrivio.module.pk.data.SinglePKInfo

data class RoomSinglePKWidget(
    var singlePKInfo: SinglePKInfo,
    val remainSecond: Int
) : RoomWidgetItem {
    override fun areContentsTheSame(newItem: Any): Boolean {
        return newItem is RoomSinglePKWidget && singlePKInfo.isSame(newItem.singlePKInfo) &&
                remainSecond == newItem.remainSecond
    }

    /**
     * Any two PK widgets count as one row, whatever PK they carry.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is RoomSinglePKWidget
    }
}
