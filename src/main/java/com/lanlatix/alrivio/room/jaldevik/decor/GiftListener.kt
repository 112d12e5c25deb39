/*
 * Decor capability that plays a trick gift from nullable gift info.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import com.lanlatix.alrivio.module.gift.data.GiftInfo

interface GiftListener : DecorComponent {
    fun playTrickGift(giftInfo: GiftInfo?)
}
