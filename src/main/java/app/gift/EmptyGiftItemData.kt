/*
 * A singleton gift-list entry that matches only other empty entries.
 */
package app.gift

data object EmptyGiftItemData : BaseGiftItemData() {

    override fun areItemsTheSame(newItem: Any): Boolean {
        // Because the object is a singleton, any instance here matches.
        return newItem is EmptyGiftItemData
    }
}
