/*
 * Fills MomentLikeListActivity.topicId from the launching Intent, reading extra_topic_id as a
 * Long, or as a numeric String that serves as the default when the extra is not a Long.
 */
package com.lanlatix.alrivio.moment.usermoment.like

import com.lanlatix.frame.router.RouterBinder

class MomentLikeListActivity_IBinder : RouterBinder {

    override fun bind(target: Any) {
        val targetObj = target as MomentLikeListActivity
        val intent = targetObj.intent
        if (intent == null) {
            targetObj.topicId = targetObj.topicId
        } else {
            var value = intent.getStringExtra("extra_topic_id")?.toLongOrNull() ?: targetObj.topicId ?: 0L
            targetObj.topicId = intent.getLongExtra("extra_topic_id", value)
        }
    }
}
