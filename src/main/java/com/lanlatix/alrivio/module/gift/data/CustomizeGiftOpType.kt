/*
 * Operations on a customized gift keyed by integer code; findByType gives Postpone for 0, Modify
 * for 1 and null otherwise.
 */
package com.lanlatix.alrivio.module.gift.data

enum class CustomizeGiftOpType(val type: Int) {
    Postpone(0),
    Modify(1);

    companion object {
        fun findByType(type: Int): CustomizeGiftOpType? {
            for (ctp in CustomizeGiftOpType.entries) {
                if (ctp.type == type) {
                    return ctp
                }
            }
            return null
        }
    }
}
