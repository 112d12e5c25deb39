/*
 * Pairs a user level with a title; items match by type and userLevel alone, ignoring title.
 */
package app.level

import diff.DiffCallback

/**
 * 等级标签item
 */

data class LevelLabelListItemData(
    val userLevel : Int,
    val title : String
): DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LevelLabelListItemData && this.userLevel == newItem.userLevel
    }

}
