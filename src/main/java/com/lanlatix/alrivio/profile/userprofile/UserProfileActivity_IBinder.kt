/*
 * Copies router extras from the launching intent into UserProfileActivity's fields. A field keeps
 * its current value when the key is absent or the intent is null.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.frame.router.RouterBinder

class UserProfileActivity_IBinder : RouterBinder {

    override fun bind(target: Any) {
        target as UserProfileActivity
        // Numeric defaults fall back to a string extra under the same key
        target.uid = target.intent?.getLongExtra(
            "extra_uid",
            target.intent.getStringExtra("extra_uid")?.toLongOrNull() ?: target.uid
        ) ?: target.uid
        // For example, a string extra "2" gives tabIndex 2, while "x" keeps the existing tabIndex.
        target.tabIndex = target.intent?.getIntExtra(
            "extra_tab_index",
            target.intent.getStringExtra("extra_tab_index")?.toIntOrNull() ?: target.tabIndex
        ) ?: target.tabIndex
        target.entryType = target.intent?.getStringExtra("tab") ?: target.entryType
        target.followState = target.intent?.getStringExtra("extra_get_follow") ?: target.followState
    }
}
