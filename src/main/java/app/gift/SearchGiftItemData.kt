/*
 * Singleton gift list entry; areItemsTheSame matches only another SearchGiftItemData, which can
 * only be this object.
 */
package app.gift

data object SearchGiftItemData : BaseGiftItemData() {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is SearchGiftItemData
}
