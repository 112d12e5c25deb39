/*
 * Wraps a game PK record as one item in a diffed list.
 */
package app.pk.model

import diff.DiffCallback

import pkdata.GamePKRecord

data class GamePKRecordData(
    val pkInfo: GamePKRecord
) : DiffCallback {

    /**
     * Items match on record id alone, even when their other content differs.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is GamePKRecordData && pkInfo.id == newItem.pkInfo.id
    }
}
