/*
 * Selection state of one user on a mic seat; diffing matches items by uid alone.
 */
package com.lanlatix.alrivio.room.jaldevik.view.select.data

import diff.DiffCallback

data class SelectItem(
    var uid: Long,
    var micIndex: Int,
    var select: Boolean
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is SelectItem && uid == newItem.uid
    }
}
