/*
 * Singleton placeholder row; any two empty rows count as the same item.
 */
package party.list

internal object PartyEmptyItem : PartyListItem() {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is PartyEmptyItem
    }
}
