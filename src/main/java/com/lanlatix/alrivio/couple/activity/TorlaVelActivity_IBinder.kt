/*
 * Sets cpUid from the launch intent: a long extra first, then the same key as a numeric string,
 * and otherwise the existing value when the extra is missing or unparsable or there is no intent.
 */
package com.lanlatix.alrivio.couple.activity

import com.lanlatix.frame.router.RouterBinder

class TorlaVelActivity_IBinder : RouterBinder {
    override fun inject(any: Any) {
        val activity = any as TorlaVelActivity
        activity.cpUid = if (activity.intent == null) activity.cpUid else {
            activity.intent.getLongExtra("extra_cp_uid", activity.intent.getStringExtra("extra_cp_uid")?.toLongOrNull() ?: activity.cpUid)
        }
    }
}
