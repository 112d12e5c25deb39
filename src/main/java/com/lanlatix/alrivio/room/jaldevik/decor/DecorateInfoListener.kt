/*
 * Decor capability told of a seat's decoration change; the info may be null.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import com.lanlatix.alrivio.module.theme.data.RoomDecorateInfo

/**
 * Decor 的装饰信息变更回调。
 */
interface DecorateInfoListener : DecorComponent {
    fun onDecorateInfoChanged(seatIndex: Int, info: RoomDecorateInfo?, type: Int)
}
