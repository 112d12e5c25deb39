/*
 * Income history entry pairing a diamond record with its sender and gift icon, either of which may
 * be null.
 */
package wallet2

import billing.DiamondRecord
import com.lanlatix.alrivio.profile.data.UserInfo

data class IncomeHistoryListItemData(
    val diamondRecordInfo: DiamondRecord,
    val senderInfo: UserInfo?,
    /**
     * 礼物图标
     */
    val giftIcon: String?
) : HistoryListItemBase()
