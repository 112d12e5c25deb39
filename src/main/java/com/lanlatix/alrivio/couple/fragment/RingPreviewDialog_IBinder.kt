/*
 * Fills RingPreviewDialog's ring info, current ring id, ring list and bottom title from its
 * arguments.
 */
package com.lanlatix.alrivio.couple.fragment

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.store.data.RingInfo

class RingPreviewDialog_IBinder : RouterBinder {
    public override fun bind(target: Any) {
        target as RingPreviewDialog
        val extra0 = target.arguments
        if (extra0 != null) {
            // Always overwritten: a missing key or a parcelable that is not a RingInfo leaves
            // null.
            target.ringInfo = extra0.getParcelable<Parcelable>("RingViewRingInfo") as? RingInfo
            // A null current id falls back to 0, so after this pair of lines the field is never
            // null.
            target.currencyCpUsingRingId = extra0.getString("RingViewCurrencyCpUsingRingId")?.toLongOrNull() ?: target.currencyCpUsingRingId ?: 0L
            target.currencyCpUsingRingId = extra0.getLong("RingViewCurrencyCpUsingRingId", target.currencyCpUsingRingId ?: 0L)
            target.ringList = extra0.getParcelableArrayList("RingViewRingList")
            target.bottomTitle = extra0.getString("RingViewBottomTitle") ?: target.bottomTitle
        } else {
            // Without arguments only ringList is reset; the other fields keep their values.
            target.ringList = null
        }
    }
}
