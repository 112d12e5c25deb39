/*
 * Wraps one Okey101HistoryData so that two wrappers are equal, hash alike and print alike exactly
 * when their records do.
 */
package com.lanlatix.alrivio.okey101.data

class Okey101HistoryItemData(val data: Okey101HistoryData) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Okey101HistoryItemData) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "Okey101HistoryItemData(data=$data)"
    }
}
