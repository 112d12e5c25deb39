package com.lanlatix.alrivio.module.couple.data

/**
 * The state of a couple's love house, from no partner through the proposal to the wedding and after
 * ([status] is the server's status and the love house type; values chosen, the server stand-in uses
 * the same). A couple counts as married from the accepted proposal on: Marrying (the wedding is
 * being held), IsMarried and AfterMarried.
 */
enum class TorlaVelType(val status: Int) {
    NoCouplePartner(0),
    HasCouplePartner(1),
    Proposed(2),
    Reject(3),
    TimeLimit(4),
    Marrying(5),
    IsMarried(6),
    AfterMarried(7),
    Divorce(8);

    companion object {
        private val married = setOf(Marrying.status, IsMarried.status, AfterMarried.status)

        /** Whether [status] is a married one (the callers' several names for the same question). */
        fun isMarried(status: Int?): Boolean = status in married
        fun isCoupled(status: Int?): Boolean = isMarried(status)
        fun isCoupleStatus(status: Int?): Boolean = isMarried(status)
        fun isMarriedType(status: Int?): Boolean = isMarried(status)
        fun fromValue(status: Int?): Boolean = isMarried(status)
    }
}
