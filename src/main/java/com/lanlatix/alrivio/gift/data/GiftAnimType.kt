/*
 * Maps each gift animation format to the integer code it carries.
 */
package com.lanlatix.alrivio.gift.data

enum class GiftAnimType(val type: Int) {
    IMAGE(0),
    SVGA(1),
    MP4(2)
}
