/*
 * Sets notifyData from the "extra_notify_data" argument. With no arguments it is left unchanged,
 * and with a missing or mistyped value it becomes null.
 */
package com.lanlatix.alrivio.gift.luckygift

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.gift.data.LuckyGiftJackpotNotify

class JackpotRankRewardDialog_IBinder: RouterBinder {
    override fun bind(target: Any) {
        target as JackpotRankRewardDialog
        target.notifyData = if (target.arguments == null) target.notifyData else target.arguments?.getParcelable<Parcelable>("extra_notify_data") as? LuckyGiftJackpotNotify
    }
}
