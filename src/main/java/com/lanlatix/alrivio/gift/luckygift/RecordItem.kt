package com.lanlatix.alrivio.gift.luckygift

import com.lanlatix.alrivio.module.gift.data.LuckyGiftRecord

/**
 * A row of the lucky gift record lists: a sending record, a ranking record or the empty state.
 */
abstract class RecordItem

/** A lucky gift the user sent that won (LuckyGiftSendingRecordFragment). */
data class SendingRecordItem(val record: LuckyGiftRecord) : RecordItem()

/** The one row a record list shows when it has no records or failed to load. */
class EmptyStateItem private constructor() : RecordItem() {
    companion object {
        val instance = EmptyStateItem()
    }
}
