/*
 * Wraps one game-coin record as a consumption history list entry.
 */
package wallet2

import billing.GameCoinsRecord

data class GameCoinsConsumptionHistoryListItemData(
    val gameCoinsRecordInfo: GameCoinsRecord
) : HistoryListItemBase()
