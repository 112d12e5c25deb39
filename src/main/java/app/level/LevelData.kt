/*
 * Holds a level, a pair of integers and a mutable selection flag as a diffable list item.
 */
package app.level

data class LevelData(val level: Int, val pair: Pair<Int, Int>, var isSelected: Boolean) : diff.DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return if (newItem is LevelData) {
            // Because isSelected is part of identity, toggling selection makes the row count as a
            // different item.
            level == newItem.level && isSelected == newItem.isSelected
        } else {
            false
        }
    }
}
