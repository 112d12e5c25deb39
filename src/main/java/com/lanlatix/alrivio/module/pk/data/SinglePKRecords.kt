package com.lanlatix.alrivio.module.pk.data

/** The self user's past single PKs (pk/getUserHistoryPKRecords). */
data class SinglePKRecords(val records: List<SinglePKInfo>) {

    /** The guide that opens single PK is for users who never had one. */
    fun shouldShowGuide(): Boolean = records.isEmpty()
}
