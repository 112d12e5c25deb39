/*
 * Copies launch extras from an EditPartyActivity's intent into its editType, activityType and
 * statusInfo fields, for the router to run on injection. Each int is read directly, then from its
 * string form, then from the field's current value, then 0; with no intent, all three fields keep
 * their values.
 */
package com.lanlatix.alrivio.party.eidt

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo

class EditPartyActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as EditPartyActivity
        val intent = target.intent
        // getIntExtra returns its default when the key is absent or not stored as an int, so a
        // string extra "3" still yields 3, and an unparsable string falls back to the current
        // editType.
        target.editType = if (intent == null) target.editType else intent.getIntExtra(
            "extra_edit_type",
            intent.getStringExtra("extra_edit_type")?.toIntOrNull() ?: target.editType ?: 0
        )
        target.activityType = if (intent == null) target.activityType else intent.getIntExtra(
            "extra_activity_type",
            intent.getStringExtra("extra_activity_type")?.toIntOrNull() ?: target.activityType ?: 0
        )
        // A missing extra, or one of another Parcelable type, sets statusInfo to null rather than
        // keeping the old value.
        target.statusInfo = if (intent == null) target.statusInfo else intent.getParcelableExtra<Parcelable>("extra_activity_status_info") as? PartyActivityStatusInfo
    }
}
