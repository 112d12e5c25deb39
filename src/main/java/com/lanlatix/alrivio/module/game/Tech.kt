/*
 * Lists the game technologies, each with an integer type code; UNKNOWN uses -1, and the known ones
 * start at 0.
 */
package com.lanlatix.alrivio.module.game

enum class Tech(val type: Int) {

    /**
     * 未知
     */
    UNKNOWN(-1),

    /**
     * H5
     */
    H5(0),

    /**
     * BS
     */
    BS(1),

    /**
     * Cocos
     */
    COCOS(2),
}
