/*
 * Maps the two lucky sports kinds, football and cricket, to integer codes 1 and 2.
 */
package com.lanlatix.alrivio.module.room.data

enum class LuckySportsType(val type: Int) {
    FOOTBALL(1),
    CRICKET(2);

    companion object
}
