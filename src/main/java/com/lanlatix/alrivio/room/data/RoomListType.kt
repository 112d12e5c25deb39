package com.lanlatix.alrivio.room.data

/**
 * 房间列表类型.
 *
 * @property value 列表类型:0=最热,1=关注
 */
enum class RoomListType(val value: Int) {
    /**
     * Values are explicit, so reordering the constants keeps each list type number.
     */
    HOT(0),
    FOLLOW(1)
}
