/*
 * Named values for the integer mark field of an emotion package.
 */
package com.lanlatix.alrivio.module.emotion.data

enum class EmotionPackageMark(val mark: Int) {
    UNKNOWN(0),
    CP(1),
    JACKPOT(2)
}
