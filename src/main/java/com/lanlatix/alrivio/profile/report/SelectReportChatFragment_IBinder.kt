/*
 * Copies the extra_uid argument into SelectReportChatFragment.uid, and keeps the current value
 * when the fragment has no arguments.
 */
package com.lanlatix.alrivio.profile.report

import com.lanlatix.frame.router.RouterBinder

class SelectReportChatFragment_IBinder: RouterBinder {

    override fun bind(target: Any) {
        this@SelectReportChatFragment_IBinder.run {
            val t = target as  SelectReportChatFragment
            val args = t.arguments
            t.uid = if(args!=null) {
                // If extra_uid was stored as a string such as "42", that string is parsed as the
                // fallback; text that does not parse keeps the old uid.
                args.getLong("extra_uid",args.getString("extra_uid")?.toLongOrNull()?:t.uid)
            } else {
                t.uid
            }
        }
    }
}
