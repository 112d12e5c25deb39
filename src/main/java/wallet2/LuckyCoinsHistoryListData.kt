/*
 * Wraps one game-coin record as a lucky-coins history list entry.
 */
package wallet2

import billing.GameCoinsRecord

data class LuckyCoinsHistoryListData(
    val luckyCoinsInfo: GameCoinsRecord
    ) : HistoryListItemBase()
