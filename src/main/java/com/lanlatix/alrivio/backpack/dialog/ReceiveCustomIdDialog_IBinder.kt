/*
 * Copies the gift good passed under the "extra_gift_good_id" argument key into
 * ReceiveCustomIdDialog when the router injects it.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.backpack.GiftGoodId

class ReceiveCustomIdDialog_IBinder : RouterBinder {
    // Takes giftGoodId from the fragment arguments when there are any.
    override fun bind(target: Any) {
        val targetTyped = target as ReceiveCustomIdDialog
        // With no arguments, a value set directly on the dialog is kept. With arguments, a missing
        // key or a non-GiftGoodId value sets it to null.
        targetTyped.giftGoodId = if (targetTyped.arguments == null) targetTyped.giftGoodId else targetTyped.arguments?.getParcelable<Parcelable>("extra_gift_good_id") as? GiftGoodId
    }
}
