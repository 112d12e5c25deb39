/*
 * An empty-state list entry, identified by its empty type.
 */
package app.torlavel

import com.lanlatix.alrivio.couple.data.CoupleShowcaseEmptyType
import diff.DiffCallback

data class CoupleShowcaseEmptyData(val type: CoupleShowcaseEmptyType) : DiffCallback {

    /**
     * Two entries count as the same item only when their types are equal, so switching to another
     * empty type is a different item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return when (newItem) {
            is CoupleShowcaseEmptyData -> return type == newItem.type
            else -> false
        }
    }
}
