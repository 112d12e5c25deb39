/*
 * Decor capability that receives a couple type, which may be null.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import com.lanlatix.alrivio.module.couple.data.CoupleType

interface CoupleListener : DecorComponent {
    fun setCoupleType(type: CoupleType?)
}
