/*
 * Copies intent extras into the peerUid and fromScene fields of SessionDetailActivity. Each extra
 * is first read as a typed long or int. If that fails, a string extra of the same key is parsed,
 * and failing that, the field keeps its current value.
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.lanlatix.frame.router.RouterBinder

class SessionDetailActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        (target as SessionDetailActivity).apply {
            // A string extra "42" is not a long, so getLongExtra returns the default, which is the
            // parsed 42. If the key is absent, the field stays as it was.
            peerUid = intent?.getLongExtra(
                "extra_to_uid",
                if (intent == null) {
                    peerUid
                } else{
                    intent.getStringExtra("extra_to_uid")?.toLongOrNull() ?: peerUid
                }
            ) ?: peerUid
            fromScene = intent?.getIntExtra(
                "extra_from_scene",
                if (intent == null) {
                    fromScene
                } else{
                    intent.getStringExtra("extra_from_scene")?.toIntOrNull() ?: fromScene
                }
            ) ?: fromScene
        }
    }
}
