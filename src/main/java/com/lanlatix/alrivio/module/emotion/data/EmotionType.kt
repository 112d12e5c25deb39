/*
 * Maps integer emotion type codes to named formats; fromValue returns null for any unlisted code.
 */
package com.lanlatix.alrivio.module.emotion.data

enum class EmotionType(val value: Int) {
    SVGA(1), SLOT_MACHINE(2), WEBP(3), SLOT_MACHINE2(4), TCMP4(5);
    companion object {
        fun fromValue(value: Int): EmotionType? {
            return values().find { it.value == value }
        }
    }
}
