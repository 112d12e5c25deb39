/*
 * Fills CallMatchActivity.paidMatch from the extra_paid_match intent extra, keeping the current
 * value when there is no intent.
 */
package com.lanlatix.alrivio.call.match

import com.lanlatix.frame.router.RouterBinder

class CallMatchActivity_IBinder: RouterBinder {
    override fun bind(target: Any) {
        target as CallMatchActivity
        val intentData = if (target.intent == null) {
            target.paidMatch
        } else {
            // A string extra such as "true" becomes the fallback for the boolean read.
            val oldValue = target.intent.getStringExtra("extra_paid_match")
            target.intent.getBooleanExtra("extra_paid_match", oldValue?.toBoolean() ?: target.paidMatch)
        }
        target.paidMatch = intentData
    }
}
