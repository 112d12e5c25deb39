/*
 * Wraps one coin sale record as an entry in the history list.
 */
package wallet2

import billing.CoinSellRecord

data class SellOtherHistoryListItemData(
    val sellCoinRecordInfo: CoinSellRecord
) : HistoryListItemBase()
