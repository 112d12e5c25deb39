/*
 * Custom-gift renewal option with a mutable selection flag and no diff base.
 */
package app.gift

import com.lanlatix.alrivio.module.gift.data.CustomGiftRenewData

data class GiftCustomizeMoneyItemData(
    val renewInfo: CustomGiftRenewData,
    var isSelected: Boolean
)
