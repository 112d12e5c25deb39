/*
 * Wraps one JackpotRankingRecord as a list row whose equality and hash depend only on that record,
 * so two items holding equal records compare equal.
 */
package com.lanlatix.alrivio.gift.luckygift

import com.lanlatix.alrivio.module.gift.data.JackpotRankingRecord

class RankingRecordItem(
    val record: JackpotRankingRecord
) : RecordItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingRecordItem) return false

        if (record != other.record) return false

        return true
    }

    override fun hashCode(): Int {
        return record.hashCode()
    }

    override fun toString(): String {
        return "JackpotRankingRecordData(record=$record)"
    }
}
