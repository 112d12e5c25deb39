package friend.family

/**
 * A row of the family square list. The square swaps its first row (month or season rewards) only
 * when the new row is not the same item as the shown one.
 */
interface DiffableItem {
    fun areItemsTheSame(newItem: DiffableItem): Boolean
}
