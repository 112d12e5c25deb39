/*
 * Wraps a product as a recharge list entry; diffing treats two entries as the same item when their
 * product ids are equal.
 */
package wallet2

import billing.ProductInfo

data class RechargeListItemData(
    val productInfo: ProductInfo
) : RechargeListItemBase() {

    override fun areItemsTheSame(newItem: Any): Boolean =
        newItem is RechargeListItemData && productInfo.id == newItem.productInfo.id
}
