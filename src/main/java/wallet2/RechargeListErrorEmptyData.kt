/*
 * Recharge list placeholder for an error or empty state, identified for diffing by its emptyType.
 */
package wallet2

import com.lanlatix.alrivio.wallet.data.RechargeListErrorEmptyType

data class RechargeListErrorEmptyData(
    val emptyType: RechargeListErrorEmptyType
) : RechargeListItemBase() {

    override fun areItemsTheSame(newItem: Any): Boolean =
        newItem is RechargeListErrorEmptyData && newItem.emptyType == emptyType
}
