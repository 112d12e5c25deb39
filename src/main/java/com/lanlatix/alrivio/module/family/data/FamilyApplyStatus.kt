package com.lanlatix.alrivio.module.family.data

/**
 * The state of a join application (FamilyApplyRecord.status; numbers chosen here): waiting for the
 * owner, passed, rejected, or expired.
 */
enum class FamilyApplyStatus(val status: Int) {
    TO_HANDLE(0),
    PASSED(1),
    REJECTED(2),
    INVALID(3);

    companion object {
        /** null for a status this app does not know. */
        fun fromValue(status: Int): FamilyApplyStatus? = values().firstOrNull { it.status == status }
    }
}
