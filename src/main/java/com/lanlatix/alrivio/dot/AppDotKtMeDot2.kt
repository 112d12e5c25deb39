/*
 * Builds a Dot named "MeDot" whose only child comes from the imported getFansDot function.
 */
package com.lanlatix.alrivio.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.alrivio.follow.dot.getFansDot as followDot

object AppDotKtMeDot2 : () -> Dot {
    override fun invoke(): Dot {
        return Dot(arrayListOf(followDot()), "MeDot")
    }
}
