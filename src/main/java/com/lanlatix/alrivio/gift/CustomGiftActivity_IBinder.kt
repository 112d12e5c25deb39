/*
 * Copies the "extra_custom_gift_info" parcelable from the activity's intent into giftInfo. With no
 * intent, giftInfo is kept; a missing or non-GiftInfo extra makes it null.
 */
package com.lanlatix.alrivio.gift

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * Binder implementation for CustomGiftActivity
 */
class CustomGiftActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as CustomGiftActivity
        target.giftInfo = if (target.intent == null)target.giftInfo else target.intent.getParcelableExtra<Parcelable>("extra_custom_gift_info") as? GiftInfo
        
    }
}
