/*
 * Combo milestones with their minimum counts.
 */
package com.lanlatix.alrivio.module.gift.data

enum class ComboTarget(val count: Int) {
    Good(7),
    Great(17),
    Perfect(77),
    Amazing(100);

    companion object {
        fun findByCount(count: Int): ComboTarget? {
            // Scans from the largest count down, so 20 gives Great, 100 or more gives Amazing, and
            // below 7 gives null.
            for (ct in ComboTarget.entries.asReversed()) {
                if (count >= ct.count) {
                    return ct
                }
            }
            return null
        }
    }
}
