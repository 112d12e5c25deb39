/*
 * History list placeholder carrying which error or empty state to show.
 */
package wallet2

import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType

data class OrderHistoryListErrorEmptyData(
    val emptyType: OrderHistoryListErrorEmptyType,
) : HistoryListItemBase()
