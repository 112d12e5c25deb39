package com.lanlatix.alrivio.profile.report

import com.lanlatix.frame.router.RouterBinder

class ReportActivity_IBinder: RouterBinder {
    override fun bind(target: Any) {
        with(target as ReportActivity) {
            intent.let {
                // The uid may arrive as a long extra or as a string extra
                targetUid = it?.getLongExtra(
                    "extra_uid",
                    it.getStringExtra("extra_uid")?.toLongOrNull() ?: targetUid
                ) ?: targetUid
            }
        }
    }
}
