/*
 * Copies launch-intent extras into the fields of UploadReportEvidenceActivity when Router.inject
 * runs. With no intent, each field keeps its current value. Otherwise, numeric extras accept
 * either a native number or a numeric string, and serializable extras are cast with as?.
 */
package com.lanlatix.alrivio.profile.report

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import kotlin.text.toIntOrNull
import kotlin.text.toLongOrNull

class UploadReportEvidenceActivity_IBinder : RouterBinder {

    override fun bind(target: Any) {
        val activity = target as UploadReportEvidenceActivity

        activity.uid = if (null == activity.intent) {
            activity.uid
        } else {
            val stringExtra = activity.intent.getStringExtra("extra_uid")
            if (stringExtra != null) {
                // getLongExtra returns its default when the extra is stored as a String, so a
                // string "42" yields 42 through the parsed default; an unparsable string keeps the
                // current uid.
                activity.intent.getLongExtra("extra_uid", stringExtra.toLongOrNull() ?: activity.uid)
            } else {
                activity.intent.getLongExtra("extra_uid", activity.uid)
            }
        }

        activity.reportType = if (null == activity.intent) {
            activity.reportType
        } else {
            // An absent or wrong-typed extra yields null, which replaces the OTHER default.
            activity.intent.getSerializableExtra("extra_report_type") as? ReportType
        }

        activity.reportFrom = if (null == activity.intent) {
            activity.reportFrom
        } else {
            activity.intent.getSerializableExtra("extra_report_from") as? ReportFrom
        }

        activity.reportReason = if (null == activity.intent) {
            activity.reportReason
        } else {
            val stringExtra = activity.intent.getStringExtra("extra_report_reason")
            if (stringExtra != null) {
                // This uses the same string fallback as uid: "3" becomes 3, and an unparsable
                // string keeps the current reason.
                activity.intent.getIntExtra("extra_report_reason", stringExtra.toIntOrNull() ?: activity.reportReason)
            } else {
                activity.intent.getIntExtra("extra_report_reason", activity.reportReason)
            }
        }
    }
}
