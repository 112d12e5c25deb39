/*
 * Decor capability told a seat's decoration info was updated; info may be null.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import com.lanlatix.alrivio.module.theme.data.RoomDecorateInfo

/**
 * 装饰信息更新回调。
 */
interface DecorateInfoUpdateListener : DecorComponent {
    fun onDecorateInfoUpdated(seatIndex: Int, info: RoomDecorateInfo?, type: Int)
}
