/*
 * Maps each emotion kind to the Int stored in EmotionInfo.type.
 */
package com.lanlatix.alrivio.emotion.data

enum class EmotionType(val value: Int) {
    SVGA(1),
    SLOT_MACHINE(2)
}
