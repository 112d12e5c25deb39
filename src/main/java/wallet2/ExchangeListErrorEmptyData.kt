/*
 * Exchange list placeholder for an error or empty state, identified for diffing by its emptyType.
 */
package wallet2

import com.lanlatix.alrivio.wallet.data.ExchangeListErrorEmptyType

data class ExchangeListErrorEmptyData(
    val emptyType: ExchangeListErrorEmptyType
) : ExchangeListItemBase() {

    override fun areItemsTheSame(newItem: Any): Boolean =
        newItem is ExchangeListErrorEmptyData && newItem.emptyType == emptyType
}
