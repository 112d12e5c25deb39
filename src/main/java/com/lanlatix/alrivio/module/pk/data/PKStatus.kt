/*
 * Maps PK progress codes 0, 1 and 2 to enum states.
 */
package com.lanlatix.alrivio.module.pk.data

enum class PKStatus(val status: Int) {
    NO_START(0),
    IN_PROGRESS(1),
    END(2),
    ;

    companion object {
        @JvmStatic
        fun inProgress(status: PKStatus): Boolean {
            return status == IN_PROGRESS
        }

        /**
         * A null or unknown code, such as 3, returns null.
         */
        fun fromStatus(status: Int?): PKStatus? {
            return entries.firstOrNull { it.status == status }
        }
    }


}
