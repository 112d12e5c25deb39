/*
 * Fills MomentPersonalActivity.targetUid from its launch intent.
 */
package com.lanlatix.alrivio.moment.usermoment.personal

import com.lanlatix.frame.router.RouterBinder

class MomentPersonalActivity_IBinder : RouterBinder {

  override fun inject(target: Any) {
    val t = target as com.lanlatix.alrivio.moment.usermoment.personal.MomentPersonalActivity
    t.targetUid = if (t.intent == null) {
       t.targetUid 
    } else {
        // Prefers a long extra, then the same key as a numeric string, then the existing
        // targetUid, then 0.
        t.intent.getLongExtra("extra_target_uid", t.intent.getStringExtra("extra_target_uid")?.toLongOrNull() ?: t.targetUid ?: 0 )
    }
  }

}
