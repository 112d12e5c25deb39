/*
 * Rank levels 1 to 5 as entries, looked up by level with TOP1 as fallback.
 */
package com.lanlatix.alrivio.module.rank.resource

enum class Top(val value: Int) {
    TOP1(1),
    TOP2(2),
    TOP3(3),
    TOP4(4),
    TOP5(5);

    companion object {
        fun fromValue(value: Int): Top {
            // The index is value - 1, so 3 gives TOP3, while 0, 6 or a negative value gives TOP1.
            return entries.getOrElse(value - 1) { TOP1 }
        }
    }
}
