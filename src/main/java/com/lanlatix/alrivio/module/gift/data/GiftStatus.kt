/*
 * Maps integer status codes 0 to 3 to gift states.
 */
package com.lanlatix.alrivio.module.gift.data

enum class GiftStatus(val status: Int) {
    OFFLINE(0),
    ONLINE(1),
    APPROVED(2),
    APPROVAL_REJECT(3);

    companion object {
        /**
         * Scans every value, so an unknown code such as 4 gives null.
         */
        fun findByStatus(status: Int): GiftStatus? {
            return values().firstOrNull { it.status == status}
        }
    }
}
