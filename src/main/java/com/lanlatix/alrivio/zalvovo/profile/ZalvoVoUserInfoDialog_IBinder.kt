/*
 * Router injection that sets the dialog's uid from the "extra_uid" argument, read as a long or
 * parsed from a string, otherwise keeping the current uid or 0.
 */
package com.lanlatix.alrivio.zalvovo.profile

class ZalvoVoUserInfoDialog_IBinder : com.lanlatix.frame.router.RouterBinder {
    override fun inject(target: Any) {
        target as ZalvoVoUserInfoDialog
        target.uid = target.arguments?.getLong("extra_uid", target.arguments?.getString("extra_uid")?.toLongOrNull() ?: target.uid ?: 0L) ?: target.uid
    }
}
