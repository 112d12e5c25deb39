/*
 * Singleton loading row; all loading rows count as the same item.
 */
package party.list

object PartyLoadingItem : PartyListItem() {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is PartyLoadingItem
    }
}
