package com.lanlatix.alrivio.module.pk.data

/** The state of a single (one to one) PK as SinglePKInfo.pkStatus carries it (values chosen). */
enum class SinglePKStatus(val status: Int) {
    Matching(0),
    PKing(1),
    PKOver(2),
    PKRejected(3),
    PKCanceled(4);

    companion object {
        /** A null or unknown code gives null. */
        fun fromValue(status: Int?): SinglePKStatus? = entries.firstOrNull { it.status == status }
    }
}
