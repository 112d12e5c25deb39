package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.frame.router.RouterBinder

class ProfileCoverPreviewActivity_IBinder : RouterBinder {

    override fun bind(target: Any) {
        // Any other target type throws ClassCastException. A missing intent or extra leaves uid
        // unchanged.
        target as ProfileCoverPreviewActivity
        // The default falls back to a numeric string extra under the same key
        target.uid = target.intent?.getLongExtra(
            "extra_uid",
            target.intent.getStringExtra("extra_uid")?.toLongOrNull() ?: target.uid
        ) ?: target.uid
    }
}
