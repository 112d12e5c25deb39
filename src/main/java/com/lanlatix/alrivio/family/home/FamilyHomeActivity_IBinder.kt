package com.lanlatix.alrivio.family.home

import com.lanlatix.frame.router.RouterBinder

// Reads "family_id" from the launch intent, as a long extra or a numeric string extra.
class FamilyHomeActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val activity = target as FamilyHomeActivity
        activity.apply {
            familyId = if (intent == null) {
                familyId
            } else {
                // A long extra wins. Otherwise a numeric string is parsed, and an unparseable one
                // keeps the current familyId.
                intent.getLongExtra("family_id", intent.getStringExtra("family_id")?.toLongOrNull() ?: familyId)
            }
        }
    }
}
