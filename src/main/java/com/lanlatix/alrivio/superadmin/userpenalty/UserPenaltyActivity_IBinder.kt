/*
 * Fills UserPenaltyActivity.remainingPenaltyCount from its launch intent, keeping the field's
 * current value when there is no intent.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import com.lanlatix.frame.router.RouterBinder

class UserPenaltyActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as UserPenaltyActivity
        target.remainingPenaltyCount = (
            if (target.intent == null) {
                target.remainingPenaltyCount
            } else {
                // A String extra "3" makes getIntExtra miss its Int lookup and return the parsed
                // default 3, while "abc" keeps the current count.
                target.intent.getIntExtra(
                    "extra_remain_penalty_count",
                    target.intent.getStringExtra("extra_remain_penalty_count")?.toIntOrNull() ?: target.remainingPenaltyCount
                )
            }
        )
    }
}
