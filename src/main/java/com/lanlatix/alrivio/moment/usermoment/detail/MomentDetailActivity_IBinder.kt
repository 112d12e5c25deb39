/*
 * Copies the topic id and selected reply id from the launching Intent into a MomentDetailActivity.
 * Each extra is accepted either as a Long or as a numeric String.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import com.lanlatix.frame.router.RouterBinder

class MomentDetailActivity_IBinder : RouterBinder {

    override fun bind(target: Any) {
        val targetObj = target as MomentDetailActivity
        val intent = targetObj.intent
        if (intent == null) {
            targetObj.topicId = targetObj.topicId
        } else {
            // A String extra such as "42" parses to 42 and becomes the default value. getLongExtra
            // then returns 42 when the extra is not stored as a Long; with neither form present,
            // the current field or 0 is kept.
            var value = intent.getStringExtra("extra_topic_id")?.toLongOrNull() ?: targetObj.topicId ?: 0L
            targetObj.topicId = intent.getLongExtra("extra_topic_id", value)
        }
        if (intent == null) {
            targetObj.selectedReplyId = targetObj.selectedReplyId
        } else {
            var value = intent.getStringExtra("extra_topic_uid")?.toLongOrNull() ?: targetObj.selectedReplyId ?: 0L
            targetObj.selectedReplyId = intent.getLongExtra("extra_topic_uid", value)
        }
    }
}
