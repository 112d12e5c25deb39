/*
 * Turns a number into four digit images, from thousands to ones, using one drawable per digit 0-9
 * scaled to 50×50 px. getDigitBitmaps splits the number and calls getDigitBitmap for each digit.
 * The scaled bitmaps are not cached here, so each call creates new ones.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.graphics.Bitmap
import androidx.core.graphics.drawable.toBitmap
import com.lanlatix.alrivio.R
import app.view.ResourceUtils

object BigWinNumberBitmaps {
    /**
     * 数字对应的图片资源
     */
    private val NUMBER_BITMAPS: Map<Int, Int> = mapOf(
        0 to R.drawable.lucky_gift_bigwin_num_0,
        1 to R.drawable.lucky_gift_bigwin_num_1,
        2 to R.drawable.lucky_gift_bigwin_num_2,
        3 to R.drawable.lucky_gift_bigwin_num_3,
        4 to R.drawable.lucky_gift_bigwin_num_4,
        5 to R.drawable.lucky_gift_bigwin_num_5,
        6 to R.drawable.lucky_gift_bigwin_num_6,
        7 to R.drawable.lucky_gift_bigwin_num_7,
        8 to R.drawable.lucky_gift_bigwin_num_8,
        9 to R.drawable.lucky_gift_bigwin_num_9
    )

    /**
     * 获取单个数字的 Bitmap
     */
    fun getDigitBitmap(digit: Int): Bitmap? {
        // A digit outside 0-9 has no map entry and yields null, and a drawable that cannot be
        // loaded also yields null, so callers must handle null entries in the array.
        return NUMBER_BITMAPS[digit]?.let { resId ->
            ResourceUtils.getDrawable(resId)?.toBitmap()?.let { Bitmap.createScaledBitmap(it, 50, 50, true) }
        }
    }

    /**
     * 获取从左到右的四个位上的数字 Bitmap，不足四位补零
     * 0-9999
     */
    fun getDigitBitmaps(number: Int): Array<Bitmap?> {
        // Values are clamped, so -5 shows as 0000 and 12345 as 9999. For example, 307 gives digits
        // 0, 3, 0, 7, so a leading zero is always drawn.
        val num = number.coerceIn(0, 9999)
        val d1 = (num / 1000) % 10
        val d2 = (num / 100) % 10
        val d3 = (num / 10) % 10
        val d4 = num % 10

        // 从左到右的顺序：千位、百位、十位、个位
        return arrayOf(
            getDigitBitmap(d1),
            getDigitBitmap(d2),
            getDigitBitmap(d3),
            getDigitBitmap(d4)
        )
    }
}
