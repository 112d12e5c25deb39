/*
 * Injects SelectPartyCoverActivity's statusInfo and editType from its launch intent. The
 * Parcelable is cast to PartyActivityStatusInfo, and any other type becomes null. editType is read
 * as an int, then from its parsed string form, then from its current value, then 0.
 */
package com.lanlatix.alrivio.party.eidt

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo

class SelectPartyCoverActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as SelectPartyCoverActivity
        val intent = target.intent
        // Unlike editType, this overwrites a previous value with null when the extra is missing.
        target.statusInfo = if (intent == null) target.statusInfo else intent.getParcelableExtra<Parcelable>("extra_activity_status_info") as? PartyActivityStatusInfo
        target.editType = if (intent == null) target.editType else intent.getIntExtra(
            "extra_edit_type",
            intent.getStringExtra("extra_edit_type")?.toIntOrNull() ?: target.editType ?: 0
        )
    }
}
