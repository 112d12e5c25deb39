/*
 * Copies the extra_activity_id intent extra into PartyDetailActivity.activityId when Router.inject
 * runs.
 */
package com.lanlatix.alrivio.party.detail

import com.lanlatix.frame.router.RouterBinder

class PartyDetailActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val activity = target as PartyDetailActivity
        // Takes a Long extra first, then a numeric string extra (for example "15" gives 15), then
        // the current value, then 0.
        activity.activityId =
            if (activity.intent == null)  activity.activityId else activity.intent.getLongExtra("extra_activity_id",activity.intent.getStringExtra("extra_activity_id")?.toLongOrNull() ?: activity.activityId ?: 0L)
    }
}
