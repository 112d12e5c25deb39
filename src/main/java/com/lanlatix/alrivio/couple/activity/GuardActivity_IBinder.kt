/*
 * Sets profileUid from the launch intent: a long extra comes first, then a numeric string such as
 * "42", which gives 42, and otherwise the current value stays.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.frame.router.RouterBinder

class GuardActivity_IBinder : RouterBinder {
    override fun inject(any: Any) {
        val activity = any as GuardActivity
        activity.profileUid = if (activity.intent == null) activity.profileUid else {
            activity.intent.getLongExtra("extra_cp_uid", activity.intent.getStringExtra("extra_cp_uid")?.toLongOrNull() ?: activity.profileUid)
        }
    }
}
