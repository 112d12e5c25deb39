/*
 * A selectable couple type entry.
 */
package app.torlavel

import com.lanlatix.alrivio.module.couple.data.CoupleType
import diff.DiffCallback

public data class CoupleTypeData(
    val type: CoupleType,
    var selected: Boolean
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return when (newItem) {
            is CoupleTypeData -> {
                // Selection is part of identity, so the same type toggled from unselected to
                // selected counts as a different item.
                return type == newItem.type && selected == newItem.selected
            }
            else -> false
        }
    }
}
