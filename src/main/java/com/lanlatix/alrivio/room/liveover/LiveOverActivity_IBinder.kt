/*
 * Copies the owner uid and follow flag from the launching intent into LiveOverActivity fields.
 * Each typed extra is read first, with its string form parsed as the default.
 */
package com.lanlatix.alrivio.room.liveover

import com.lanlatix.frame.router.RouterBinder

class LiveOverActivity_IBinder : RouterBinder {
    // Extras may arrive typed or as strings; the current field value is the fallback.
    override fun bind(target: Any) {
        // Throws ClassCastException if bound to any other target.
        val obj = target as LiveOverActivity
        val intent = obj.intent
        obj.ownerUid = (if (intent == null) {
            obj.ownerUid
        } else {
            val valVar = intent.getStringExtra("extra_owner_uid")
            // A string "42" with no long extra yields 42; unparsable text keeps the current
            // ownerUid.
            intent.getLongExtra("extra_owner_uid", valVar?.toLongOrNull() ?: obj.ownerUid)
        })
        obj.followOwner = (if (intent == null) {
            obj.followOwner
        } else {
            val valVar = intent.getStringExtra("extra_is_follow_owner")
            // String.toBoolean is true only for "true" ignoring case, so other text yields false,
            // not the fallback.
            intent.getBooleanExtra("extra_is_follow_owner", valVar?.toBoolean() ?: obj.followOwner)
        })
    }
}
