package friend.family

/**
 * The "create a family" row of the family square: shown while the user has no family.
 */
data class CreateEntryItem(var isShowCreate: Boolean) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean = newItem is CreateEntryItem
}
