/*
 * Wraps one recharge record as an entry in the history list.
 */
package wallet2

import billing.RechargeRecord

data class RechargeHistoryListItemData(
    val rechargeRecordInfo: RechargeRecord
) : HistoryListItemBase()
