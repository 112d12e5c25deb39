/*
 * Wraps gift wall data as a diffable row; rows count as the same item whenever their giftCount
 * values are equal.
 */
package app.profile.data

import diff.DiffCallback

data class ProfileGiftWallItemData(
    val giftWallData: GiftWallData
): DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileGiftWallItemData && this.giftWallData.giftCount == newItem.giftWallData.giftCount
    }
}
