/*
 * Wraps single PK info as one item in a diffed record list.
 */
package app.pk.model

import com.lanlatix.alrivio.module.pk.data.SinglePKInfo

import diff.DiffCallback

data class SinglePKRecordData(
    val pkInfo: SinglePKInfo
) : DiffCallback {

    /**
     * Identity is pkId alone, so updated info under the same pkId stays the same item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is SinglePKRecordData && pkInfo.pkId == newItem.pkInfo.pkId
    }
}
