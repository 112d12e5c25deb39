/*
 * Wraps a list of custom IDs and a title as a single diffable list row.
 */
package app.level

data class LevelCustomIDListItemData(
    val customIdList: List<CustomIDListItem>,
    val title: String
) : diff.DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return if (newItem is LevelCustomIDListItemData) {
            // Only the list sizes are compared, so two lists of the same size with different
            // entries count as the same item.
            customIdList.size == newItem.customIdList.size
        } else {
            false
        }
    }
}
