/*
 * Wraps one coin consumption record as an entry in the history list.
 */
package wallet2

import billing.CoinConsumeRecord

data class ConsumptionHistoryListItemData(
    val consumeRecordInfo: CoinConsumeRecord
) : HistoryListItemBase()
