/*
 * Lists the rank tabs, each paired with a fixed integer position.
 */
package com.lanlatix.alrivio.rank.ranklist.data

enum class TabPosition(val position: Int) {
    PARTY(0),
    GIFT(1),
    STAR(2),
    BILLIONAIRE(3),
    CP(4);
}
