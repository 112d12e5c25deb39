/*
 * Maps integer codes 1 to 4 to interaction gift kinds.
 */
package com.lanlatix.alrivio.module.gift.data

enum class InteractionGiftType(val type: Int) {
    UPGRADEABLE(1),
    SYNTHESIZED(2),
    BLIND_BOX(3),
    EMOTION_UNLOCK(4);

    companion object {
        private val entriesMap = entries.associateBy { it.type }

        /**
         * Looks the code up in a map built once from entries, so unknown codes such as 0 give
         * null.
         */
        fun findByType(type: Int): InteractionGiftType? {
            return entriesMap[type]
        }
    }
}
