package com.lanlatix.alrivio.profile.userprofile.profile

import com.lanlatix.frame.router.RouterBinder

class ProfileFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val instance = (target as ProfileFragment)
        val arguments = target.getArguments()
        // With no arguments, userUid keeps its current value. A long "extra_uid" wins over a
        // string one, and an unparsable string falls back to the current userUid.
        target.userUid = (
                if (arguments == null) {
                    instance.userUid
                } else {
                    // "extra_uid" may also arrive as a string; it then serves as the default
                    arguments.getLong("extra_uid", arguments.getString("extra_uid")?.toLongOrNull()
                        ?: instance.userUid)
                }
                )
    }
}
