/*
 * Fills issueTypeValue from the extra_feedback_type extra, read as an Int, else parsed from a
 * String, else left unchanged.
 */
package com.lanlatix.alrivio.setting.feedback

import com.lanlatix.frame.router.RouterBinder

class FeedbackActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as FeedbackActivity
        target.issueTypeValue = target.intent?.getIntExtra(
            "extra_feedback_type",
            target.intent?.getStringExtra("extra_feedback_type")?.toIntOrNull() ?: target.issueTypeValue
        ) ?: target.issueTypeValue
    }
}
