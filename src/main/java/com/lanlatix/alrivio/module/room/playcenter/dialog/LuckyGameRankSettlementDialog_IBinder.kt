/*
 * Fills LuckyGameRankSettlementDialog.data from the dialog's arguments, reading the Parcelable
 * stored under "extra_notify".
 */
package com.lanlatix.alrivio.module.room.playcenter.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.room.playcenter.data.LuckyGameRankNotifyData

/**
 * @see LuckyGameRankSettlementDialog
 */
class LuckyGameRankSettlementDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as LuckyGameRankSettlementDialog
        // With no arguments, data keeps its current value; a missing key or a value of another
        // type sets it to null.
        val extras = target.arguments
        /**
         * fieldName: data
         * fieldType: com.lanlatix.alrivio.module.room.playcenter.data.LuckyGameRankNotifyData
         */
        target.data = if (extras == null) target.data else extras.getParcelable<LuckyGameRankNotifyData>("extra_notify") as? LuckyGameRankNotifyData
    }
}
